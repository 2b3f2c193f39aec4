/*
 * Shows a list of majors for one type taken from the intent and fetches its data from the server.
 * onCreate sets the layout, registers the activity with FinishActivityManager, runs initViews and
 * then calls loadMajors with resultNone and id 0. initViews reads the intent through initArguments
 * and wires the toolbar, the search button and the search field. loadMajors sends the type plus
 * either a major id or the trimmed search word, and hands the reply to Major1ResultCallback
 * through a ProgressObserver. The inner MajorAdapter turns a list of MajorBean into rows with a
 * title, an optional check icon and a divider.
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
import com.welrinia.nelson.graduateapp.bean.MajorBean;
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

public class Major1ListActivity extends BaseActivity {
    final String TAG = "Major1ListActivity";

    Context context;

    /**
     * Binds MajorBean entries to listitem_major rows and keeps each row's child views in a
     * ViewHolder stored as the view's tag, so a recycled row skips the findViewById calls.
     */
    public class MajorAdapter extends BaseAdapter {
        /**
         * Taken once from the list size in the constructor, so getCount and the last-row test in
         * getView do not follow later changes to the list; a changed list needs a new adapter.
         */
        private int count;
        private LayoutInflater inflater;
        private List<MajorBean> majors;
        final Major1ListActivity activity = Major1ListActivity.this;

        /**
         * The position doubles as the id, so an id only names the same bean while the list order
         * stays the same.
         */
        @Override // android.widget.Adapter
        public long getItemId(int i) {
            return i;
        }

        public class ViewHolder {
            public ImageView checkIcon;
            public View divider;
            public TextView titleView;

            public ViewHolder() {
            }
        }

        /**
         * The list must not be null, since its size is read here; the adapter keeps the caller's
         * list reference rather than its own.
         */
        public MajorAdapter(List<MajorBean> list, Context context) {
            this.majors = list;
            this.inflater = LayoutInflater.from(context);
            this.count = this.majors.size();
        }

        @Override // android.widget.Adapter
        public int getCount() {
            return this.count;
        }

        @Override // android.widget.Adapter
        public Object getItem(int i) {
            return this.majors.get(i);
        }

        @Override // android.widget.Adapter
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A null view means no recycled row is offered, so a row is inflated and its children
            // are looked up once; a recycled row gets them back from its tag instead.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = this.inflater.inflate(R.layout.listitem_major, (ViewGroup) null);
                viewHolder.checkIcon = (ImageView) view.findViewById(R.id.check_icon_imageview);
                viewHolder.titleView = (TextView) view.findViewById(R.id.title_textview);
                viewHolder.divider = view.findViewById(R.id.divider);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            MajorBean majorBean = this.majors.get(i);
            // A null entry skips all binding, so a recycled row keeps the text, icon and listener
            // of whatever it showed before.
            if (majorBean != null) {
                viewHolder.titleView.setText(majorBean.getTitle());
                // The check icon shows only when getHave() equals resultOne; both branches are set
                // because a recycled row may carry the other state.
                if (majorBean.getHave() == AppConstants.resultOne) {
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkIcon.setVisibility(View.GONE);
                }
                // Only the last row hides its divider: with a count of 3, rows 0 and 1 show one
                // and row 2 does not.
                if (i == this.count - 1) {
                    viewHolder.divider.setVisibility(View.GONE);
                } else {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }
                // A new listener is set on every bind so that a recycled row clicks through to the
                // bean it now shows.
                view.setOnClickListener(new MajorClickListener2(this, majorBean));
            }
            return view;
        }
    }

    int type;
    List<MajorBean> majors;
    private int selectedIndex;
    private String title = "";
    private CustomToolBar toolBar;
    MajorAdapter adapter;
    ListView listView;
    EditText searchEdit;
    private ImageView searchButton;

    /**
     * Reads type from the intent, falling back to defaultTabIndex, and picks a title prefix for
     * the four known states; any other type leaves the prefix empty, so the title is just the
     * major suffix. It also starts an empty list with selection 0 and returns true on every path.
     */
    private Boolean initArguments() {
        this.type = getIntent().getIntExtra("type", AppConstants.defaultTabIndex);
        if (this.type == AppConstants.stateIdle) {
            this.title = getResources().getString(R.string.major_init);
        } else if (this.type == AppConstants.stateLoading) {
            this.title = getResources().getString(R.string.major_preview);
        } else if (this.type == AppConstants.stateSuccess) {
            this.title = getResources().getString(R.string.major_success);
        } else if (this.type == AppConstants.stateError) {
            this.title = getResources().getString(R.string.major_error);
        }
        this.title += this.getResources().getString(R.string.major);
        this.majors = new ArrayList<>();
        this.selectedIndex = 0;
        return true;
    }

    private void initViews() {
        CustomToolBar customToolBar;

        this.context = this;
        this.toolBar = (CustomToolBar) this.findViewById(R.id.toolbar);
        // The toolbar listener is set before the intent is read, so going back works even if the
        // rest of setup stops early.
        this.toolBar.setOnClickListener(new Major1BackClickListener(this));
        if (!this.initArguments().booleanValue()) {
            return;
        }
        customToolBar = this.toolBar;
        customToolBar.setTitleText(this.title);
        this.searchButton = (ImageView) this.findViewById(R.id.search_button);
        this.searchButton.setOnClickListener(new Major1ClearClickListener(this));
        this.searchEdit = (EditText) this.findViewById(R.id.search_edittext);
        this.searchEdit.setOnEditorActionListener(new Major1SearchEditorListener(this));
        this.listView = (ListView) this.findViewById(R.id.listview);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_major_select);
        FinishActivityManager.getInstance().pushActivity(this);
        this.initViews();
        // The first load uses resultNone with id 0, so the request carries major_id 0 rather than
        // a search word.
        this.loadMajors(AppConstants.resultNone, 0);
    }

    /**
     * peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
     */
    protected void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        View peekDecorView = this.getWindow().peekDecorView();
        if (peekDecorView != null) {
            inputMethodManager.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
        }
    }

    /**
     * Stops with a toast when there is no network. For every action except resultTwo the request
     * carries major_id; for resultTwo it carries the trimmed search text instead, and an empty or
     * all-blank field stops with a hint toast and sends nothing. The callback receives both the
     * action and the major id.
     */
    final void loadMajors(int action, int majorId) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.show(context, R.string.no_network);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", this.type);
        if (action != AppConstants.resultTwo) {
            hashMap.put("major_id", majorId);
        } else {
            String trim = this.searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.show(context, R.string.major_search_hint);
                return;
            }
            hashMap.put("word", trim);
        }
        ApiRequests.fetchMajors(hashMap, new ProgressObserver(new Major1ResultCallback(this, action, majorId), this.context));
    }
}
