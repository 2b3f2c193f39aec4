/*
 * Pages a fixed list of prebuilt views. instantiateItem adds the view for a position to the
 * container and returns that same view as the page key, so isViewFromObject is an identity check
 * and destroyItem removes the view by its position.
 */
package com.welrinia.nelson.graduateapp.component;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuideViewPageAdapter extends PagerAdapter {

    private List<View> views = null;

    public GuideViewPageAdapter(List<View> views) {
        this.views = views;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
