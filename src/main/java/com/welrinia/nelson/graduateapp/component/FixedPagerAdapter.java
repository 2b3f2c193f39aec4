/*
 * Wraps each fragment from FragmentStatePagerAdapter in an ItemHolder that also records the
 * subclass's key for its position. getItemPosition compares that key with the current key at the
 * position to find pages whose data moved. items mirrors instantiated pages by position:
 * instantiateItem fills a slot, destroyItem clears it, and each override unwraps the holder to its
 * fragment for the base class.
 */
package com.welrinia.nelson.graduateapp.component;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FixedPagerAdapter<T> extends FragmentStatePagerAdapter {

    private List<FixedPagerAdapter<T>.ItemHolder> items = new ArrayList<>();

    protected FixedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract T getItemKey(int position);

    public abstract boolean isSameItem(T item1, T item2);

    public abstract int findItemPosition(T item);

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        items.set(position, null);
        super.destroyItem(container, position, ((FixedPagerAdapter.ItemHolder)object).fragment);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A holder that is not in items stays unchanged, and so does one whose key still matches
        // the key at its index. Otherwise findItemPosition decides the result. Example: a holder
        // at index 2 keeps key b while getItemKey(2) is now c; if findItemPosition(b) returns 0
        // the page moves to 0, and if it returns -1 the result is POSITION_NONE and the page is
        // destroyed.
        FixedPagerAdapter<T>.ItemHolder item = (FixedPagerAdapter<T>.ItemHolder)object;
        int position = POSITION_UNCHANGED;
        if(items.contains(item)){
            T key = item.item;
            if(isSameItem(key, getItemKey(items.indexOf(item)))){
                position = POSITION_UNCHANGED;
            }else{
                int np = findItemPosition(key);
                position = np<0?POSITION_NONE:np;
            }
        }
        return position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The list is padded with nulls so set(position) works. Example: size 1 and position 3 add
        // three nulls.
        while(items.size()<=position){
            items.add(null);
        }
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        FixedPagerAdapter<T>.ItemHolder item = new ItemHolder(fragment, getItemKey(position));
        items.set(position, item);
        return item;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return super.isViewFromObject(view, ((FixedPagerAdapter<T>.ItemHolder)object).fragment);
    }

    public class ItemHolder{

        public Fragment fragment;
        public T item;

        public ItemHolder(Fragment fragment, T item) {
            this.fragment = fragment;
            this.item = item;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, ((FixedPagerAdapter<T>.ItemHolder)object).fragment);
    }
}
