/*
 * Lets the user pick a previously studied major from one of two lists, selected by mode, and
 * passes the child screen's result back to the caller. onCreate builds the views and calls
 * showList. showList binds a cached list through CurMajorAdapter, or calls loadMajors to fetch it
 * from the server when that cache is null or empty. The tab and search listeners are built with
 * this activity, row listeners get the adapter and their item, and requestMajors lets listeners
 * start further loads. A RESULT_OK result for request code 1 is forwarded unchanged and closes
 * this screen.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.component.SerachTextView;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCurMajorActivity extends BaseActivity {
    ListView listView;
    TextView leftButton;
    TextView rightButton;
    CurMajorAdapter listAdapter;

    /**
     * Selects the list that showList works on. 1 uses primaryMajors and request type 1, 2 uses
     * secondaryMajors and type 2, and any other value makes showList do nothing.
     */
    int mode = 1;
    String keyword;
    /**
     * showList reuses these lists only when they are non-null and hold at least one item;
     * otherwise it requests the matching type again.
     */
    List<MajorBean> primaryMajors;
    List<MajorBean> secondaryMajors;
    /**
     * Binds MajorBean rows to the drawer_item layout. The row count is read once from items.size()
     * in the constructor, so later changes to the list do not show until a new adapter is set, as
     * showList does.
     */
    public class CurMajorAdapter extends BaseAdapter {
        final ChooseCurMajorActivity activity = ChooseCurMajorActivity.this;
        private List<MajorBean> items;
        private LayoutInflater inflater;
        private int count;
        public CurMajorAdapter(List<MajorBean> items, Context context){
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            count = items.size();
        }
        @Override
        public int getCount(){
            return this.count;
        }
        @Override
        public Object getItem(int p1){
            return items.get(p1);
        }
        @Override
        public long getItemId(int p1){
            return p1;
        }
        @Override
        public View getView(int p1, View p2, ViewGroup p3){
            CurMajorViewHolder cvh;
            View view;
            if (p2 == null){
                cvh = new CurMajorViewHolder();
                view = inflater.inflate(R.layout.drawer_item, null);
                cvh.flagView = view.findViewById(R.id.item_flag);
                cvh.titleView = view.findViewById(R.id.item_title);
                cvh.dividerView = view.findViewById(R.id.item_divider);
                view.setTag(cvh);
            }
            else{
                cvh = (CurMajorViewHolder)p2.getTag();
                view = p2;
            }

            MajorBean pm = items.get(p1);
            // A null item leaves a recycled row with its previous text, flag, divider and click
            // listener.
            if(pm != null){
                cvh.titleView.setText(pm.getTitle());

                // The flag icon shows only when getHave() equals AppConstants.resultOne. The else
                // branch is needed because a recycled row may still show the flag from another
                // item.
                if (pm.getHave() == AppConstants.resultOne){
                    cvh.flagView.setVisibility(View.VISIBLE);
                }else{
                    cvh.flagView.setVisibility(View.GONE);
                }
                // Only the last row hides its divider; with 5 items, only position 4 does. Both
                // branches set the visibility because rows are recycled.
                if (p1 == count -1){
                    cvh.dividerView.setVisibility(View.GONE);
                }
                else{
                    cvh.dividerView.setVisibility(View.VISIBLE);
                }
                // A new listener is bound on each call, so a recycled row acts on the item it now
                // shows.
                view.setOnClickListener(new MajorClickListener(this, pm));
            }
            return view;
        }
        public class CurMajorViewHolder{
            public ImageView flagView;
            public TextView titleView;
            public View dividerView;
        }
    }
    /**
     * Both tab buttons get listeners built with this activity, and the search box handles its
     * editor action through MajorSearchActionListener.
     */
    private void initViews(){
        setToolbarTitle("本(专)科专业选择");
        leftButton = findViewById(R.id.flm_left_btn);
        leftButton.setOnClickListener(new MajorTabClickListener(this));
        rightButton = findViewById(R.id.flm_right_btn);
        rightButton.setOnClickListener(new MajorTabClickListener2(this));
        listView = findViewById(R.id.flm_list_view);

        SerachTextView searchEdit = findViewById(R.id.flm_major_action);
        searchEdit.setOnEditorActionListener(new MajorSearchActionListener(this));
        searchEdit.setSearch_text("请输入专业名称");
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_cur_majors);
        initViews();
        // Must run after initViews, because showList uses listView, which initViews looks up.
        showList();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        // Only request code 1 with RESULT_OK is handled. The child's data intent becomes this
        // activity's result and the screen closes; every call still reaches the superclass.
        if (1 == requestCode && RESULT_OK == resultCode){
            this.setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    final void showList(){
        if (1 == mode){
            if (primaryMajors != null && primaryMajors.size() > 0){
                listAdapter = new CurMajorAdapter(primaryMajors, this);
                listView.setAdapter(listAdapter);
            }
            else{
                loadMajors(1, 0, null);
            }
        }else if (2 == mode){
            if (secondaryMajors != null && secondaryMajors.size() > 0){
                listAdapter = new CurMajorAdapter(secondaryMajors, this);
                listView.setAdapter(listAdapter);
            }
            else{
                loadMajors(2, 0, null);
            }
        }
    }

    // Lets the listener classes of this package start a major request.
    static void requestMajors(ChooseCurMajorActivity activity, int type, int majorId, String word) {
        activity.loadMajors(type, majorId, word);
    }

    /**
     * Checks the network first and stops with a toast when it is unavailable. Otherwise it sends
     * type and major_id, and adds word only when it is non-null and non-empty. For example,
     * showList's call (1, 0, null) sends only type 1 and major_id 0.
     */
    void loadMajors(int type, int majorId, String word) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(ChooseCurMajorActivity.this, R.string.network_fail);
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("major_id", majorId);
        if (word != null && !"".equals(word)) {
            params.put("word", word);
        }
        // The ProgressObserver wraps a MajorLoadCallback that gets this activity and the same
        // word, majorId and type that were used for the request.
        ApiRequests.fetchMajors(params, new ProgressObserver(new MajorLoadCallback(this, word, majorId, type), ChooseCurMajorActivity.this));
    }

}
