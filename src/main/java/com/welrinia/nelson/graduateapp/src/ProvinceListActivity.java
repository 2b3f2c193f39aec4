/*
 * Shows a searchable province list and starts the school lookups made from it. onCreate inflates
 * the layout, registers the activity with FinishActivityManager, wires the toolbar, clear button,
 * search box and list view, then requests provinces through ApiRequests with a
 * ProvinceListCallback. ProvinceAdapter binds each ProvinceBean to a row, and loadAreaList
 * requests schools by typed keyword or by area id, passing that id to ProvinceSchoolCallback. The
 * enterType from the launching intent goes with every school request.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.ProvinceBean;
import com.welrinia.nelson.graduateapp.component.CustomToolBar;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.FinishActivityManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvinceListActivity extends BaseActivity {
    EditText searchInput;
    Context context;
    ListView listView;
    List<ProvinceBean> provinces;
    ProvinceAdapter adapter;

    /**
     * Read from the intent extra enterType, defaulting to AppConstants.invalidTokenCode, and sent
     * as the type parameter of each school request.
     */
    int enterType;
    private CustomToolBar toolBar;
    private int titleResId = R.string.postgraduate_enter;
    private ImageView clearButton;
    final String TAG = ProvinceListActivity.class.getSimpleName();

    /**
     * Only shows bad_network when SignUtils reports no network; otherwise the request's
     * ProgressObserver gets context, so initViews must have set it already.
     */
    private void loadProvinces() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(this.context, R.string.bad_network);
            return;
        }
        ApiRequests.fetchProvinces(new ProgressObserver(new ProvinceListCallback(this), this.context));
    }

    /**
     * Only sortAscending selects the postgraduate_enter title, and every other value, including
     * the default for a missing extra, selects undergraduate_enter. It also gives provinces an
     * empty list and always returns true.
     */
    private Boolean initEnterType() {
        this.enterType = getIntent().getIntExtra("enterType", AppConstants.invalidTokenCode);
        if (this.enterType == AppConstants.sortAscending) {
            this.titleResId = R.string.postgraduate_enter;
        } else {
            this.titleResId = R.string.undergraduate_enter;
        }

        this.provinces = new ArrayList();
        return true;
    }

    private void initViews() {
        // context is set first because loadProvinces and loadAreaList pass it to their requests.
        this.context = this;
        this.toolBar = findViewById(R.id.custom_tool);
        this.toolBar.setOnClickListener(new ProvinceBackClickListener(this));

        if (!initEnterType()) {
            return;
        }

        this.toolBar.setTitleText(getResources().getString(this.titleResId));

        this.clearButton = findViewById(R.id.iv_clear_text);
        this.clearButton.setOnClickListener(new ClearTextClickListener(this));

        this.searchInput = findViewById(R.id.et_key_word);
        this.searchInput.setOnEditorActionListener(new ProvinceSearchListener(this));

        this.listView = findViewById(R.id.lv_province);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews, which finds every view by id, and initViews
        // before loadProvinces, which needs context.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_layout);
        FinishActivityManager.getInstance().pushActivity(this);
        initViews();
        loadProvinces();
    }

    /**
     * peekDecorView returns null while the window has no decor view, and then the keyboard is left
     * alone.
     */
    protected void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Binds a fixed list of ProvinceBean rows; count is taken once in the constructor, so getCount
     * only reflects a changed list after a new adapter is built.
     */
    public class ProvinceAdapter extends BaseAdapter {
        private List<ProvinceBean> items;
        private LayoutInflater inflater;
        private int count;
        final ProvinceListActivity activity = ProvinceListActivity.this;

        public ProvinceAdapter(List<ProvinceBean> items, Context context) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            this.count = items.size();
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProvinceViewHolder holder;
            // Row views are inflated once and reused, and the ViewHolder kept in the tag lets
            // later binds skip the findViewById lookups.
            if (convertView == null) {
                holder = new ProvinceViewHolder();
                convertView = this.inflater.inflate(R.layout.item_province_layout, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_arrow);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.divider = convertView.findViewById(R.id.divider);
                convertView.setTag(holder);
            } else {
                holder = ((ProvinceViewHolder) convertView.getTag());
            }
            ProvinceBean item = this.items.get(position);
            if (item != null) {
                holder.title.setText(item.getTitle());
                // The arrow icon shows only for items whose have value equals resultOne.
                if (item.getHave() == AppConstants.resultOne) {
                    holder.icon.setVisibility(View.VISIBLE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                }
                // The last row hides its divider: with count 5, position 4 hides it and positions
                // 0 to 3 show it.
                if (position == this.count - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
                // A new listener is set on each bind so a recycled row's listener gets the item
                // that row now shows.
                convertView.setOnClickListener(new ProvinceClickListener(this, item));
            }
            return convertView;
        }

        public class ProvinceViewHolder {
            public ImageView icon;
            public TextView title;
            public View divider;
        }
    }

    /**
     * keyType resultNone means a keyword search, where id only decides whether an empty keyword is
     * allowed; any other keyType sends id as area_id.
     */
    final void loadAreaList(int keyType, int id) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(this.context, R.string.bad_network);
            return;
        }
        Map<String, Object> params = new HashMap();
        params.put("type", this.enterType);
        // search by the typed keyword, otherwise list the given area
        if (keyType == AppConstants.resultNone) {
            String keyWord = this.searchInput.getText().toString().trim();
            // The request is stopped only when the keyword is empty and id is 0; an empty keyword
            // with a non-zero id is still sent as word.
            if (TextUtils.isEmpty(keyWord) && id == 0) {
                ToastUtils.show(this.context, R.string.key_word_empty_hint);
                return;
            }
            params.put("word", keyWord);
        } else {
            params.put("area_id", Integer.valueOf(id));
        }
        ApiRequests.fetchSchools(params, new ProgressObserver(new ProvinceSchoolCallback(this, id), this.context));
    }
}
