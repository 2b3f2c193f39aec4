/*
 * Shows the majors held in AppDataCache for one type and lets the user search them on the server.
 * onCreate sets the layout, registers with FinishActivityManager and runs initViews, which reads
 * type and major_id from the intent, takes the list from AppDataCache.getMajors and binds it
 * through MajorAdapter; no request is sent on create. loadMajors sends a request, and
 * Major2ResultListener opens Major3ListActivity for result with request code 1 when rows come
 * back. onActivityResult passes a successful result from that screen straight back to this
 * screen's caller and closes this screen.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.MajorBean;
import com.welrinia.nelson.graduateapp.component.CustomToolBar;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.FinishActivityManager;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Major2ListActivity extends BaseActivity {
    final String TAG = "Major2ListActivity";

    Context context;

    /**
     * Same row binding as in the other major lists, with the check icon following getHave() and a
     * row click going to MajorItemClickListener.
     */
    public class MajorAdapter extends BaseAdapter {
        /**
         * Fixed from the list size at construction; getCount and the last-row divider test both
         * use this value even if the list changes afterwards.
         */
        private int count;
        private LayoutInflater inflater;
        private List<MajorBean> majors;
        final Major2ListActivity host = Major2ListActivity.this;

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
         * The list comes from AppDataCache here, so it must be non-null when the screen opens or
         * the size call throws.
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
            // Inflates and caches child views only when no recycled row is offered; otherwise the
            // holder comes back from the tag.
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
            // A null bean leaves the row unbound, so a recycled row keeps its previous contents
            // and listener.
            if (majorBean != null) {
                viewHolder.titleView.setText(majorBean.getTitle());
                if (majorBean.getHave() == AppConstants.resultOne) {
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkIcon.setVisibility(View.GONE);
                }
                // The divider is hidden only under the last row, for example row 4 of 5, and shown
                // again when a row is reused elsewhere.
                if (i == this.count - 1) {
                    viewHolder.divider.setVisibility(View.GONE);
                } else {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }
                // The listener is replaced on each bind so the click always matches the bean now
                // shown.
                view.setOnClickListener(new MajorItemClickListener(this, majorBean));
            }
            return view;
        }
    }

    private ListView listView;
    private MajorAdapter adapter;
    /**
     * Read from the major_id extra, defaulting to 0 when the caller passes none.
     */
    private int majorId;
    private List<MajorBean> majors;
    int type;
    private String title = "";
    private CustomToolBar toolBar;
    EditText searchEdit;
    private ImageView searchButton;

    /**
     * Builds the title from the type just as the first list screen does but with the major_school
     * suffix, takes the rows from the shared cache instead of starting empty, and returns true on
     * every path.
     */
    private Boolean initArguments() {
        Intent intent = this.getIntent();
        this.type = intent.getIntExtra("type", AppConstants.defaultTabIndex);
        this.majorId = intent.getIntExtra("major_id", 0);
        if (this.type == AppConstants.stateIdle) {
            this.title = getResources().getString(R.string.major_init);
        } else if (this.type == AppConstants.stateLoading) {
            this.title = getResources().getString(R.string.major_preview);
        } else if (this.type == AppConstants.stateSuccess) {
            this.title = getResources().getString(R.string.major_success);
        } else if (this.type == AppConstants.stateError) {
            this.title = getResources().getString(R.string.major_error);
        }
        this.title += this.getResources().getString(R.string.major_school);
        this.majors = AppDataCache.getInstance().getMajors();
        return true;
    }

    private void initViews() {
        CustomToolBar customToolBar;

        this.context = this;
        this.toolBar = (CustomToolBar) this.findViewById(R.id.toolbar);
        // Wired before initArguments so the back action is in place regardless of how setup
        // continues.
        this.toolBar.setOnClickListener(new Major2BackClickListener(this));

        if (!this.initArguments().booleanValue()) {
            return;
        }
        customToolBar = this.toolBar;
        customToolBar.setTitleText(this.title);
        this.searchButton = (ImageView) this.findViewById(R.id.search_button);
        this.searchButton.setOnClickListener(new Major2ClearClickListener(this));

        this.searchEdit = (EditText) this.findViewById(R.id.search_edittext);
        this.searchEdit.setOnEditorActionListener(new Major2EditorActionListener(this));

        this.listView = (ListView) this.findViewById(R.id.listview);
        // The adapter is built once with the cached list, so later cache changes need a new
        // adapter before they show.
        this.adapter = new MajorAdapter(this.majors, this.context);
        this.listView.setAdapter(this.adapter);
    }

    protected void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        View peekDecorView = this.getWindow().peekDecorView();
        if (peekDecorView != null) {
            inputMethodManager.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
        }
    }

    /**
     * Request code 1 is the one Major2ResultListener uses to open Major3ListActivity, and -1 is
     * the value of RESULT_OK. A successful result is forwarded with its data to whoever opened
     * this screen and this screen finishes, so the choice travels back up the chain; any other
     * result only reaches the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1 && -1 == resultCode) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_major_select);
        FinishActivityManager.getInstance().pushActivity(this);
        this.initViews();
    }

    /**
     * Same rules as in the first list screen: no network gives a toast, resultTwo sends the
     * trimmed search word and stops on a blank field, and any other action sends major_id.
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
        // Only the action reaches Major2ResultListener; the major id is used for the request
        // alone.
        ApiRequests.fetchMajors(hashMap, new ProgressObserver(new Major2ResultListener(this, action), this.context));
    }
}
