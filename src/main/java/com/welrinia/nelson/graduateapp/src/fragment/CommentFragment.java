/*
 * Shows a short list of comments for one subject, identified by systemType and subjectId.
 * setSubject clears the list when the subject changes, and loadOnce or forceLoad start a
 * CommentLoadTask on a background thread. renderComments flattens each root comment and its
 * optional reply into parallel lists indexed by row position. Taps either start a like/reply
 * request on a worker thread or open editor and detail activities with request code 2. A
 * successful return from any of those activities clears the list and reloads it. Cached bitmaps
 * are recycled when the view is destroyed.
 */
package com.welrinia.nelson.graduateapp.src.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.EditActivity;
import com.welrinia.nelson.graduateapp.src.question.CommentDetailActivity;
import com.welrinia.nelson.graduateapp.src.question.CommentReplyDetailActivity;
import com.dorvavan.ui.util.ListViewUtils;
import com.dorvavan.ui.widget.BaseListView;
import app.comment.api.CommentApi;
import app.comment.api.CommentInfo;
import app.comment.api.CommentReplyRequest;
import app.comment.api.RootReply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 评论列表 Fragment。
 * 负责评论的加载、点赞、回复等交互。
 *
 *  []  onCreateView()：加载布局文件
 *  []  bindViews()：绑定 ListView、EmptyView、刷新按钮
 *  []  loadComments()：子线程请求评论列表
 *  []  reloadComments()：清空列表，并在 UI 线程通知刷新
 *  []  renderComments()：数据渲染到 ListView
 *  []  releaseBitmaps()：释放 Bitmap 资源
 *  []  onClick()：处理评论项与点赞/回复点击
 *  []  onActivityResult()：编辑页面返回后刷新数据
 *  []  onDestroyView()：释放 Bitmap 资源
 */
public class CommentFragment extends BaseMitiFragment implements View.OnClickListener {

    // ================== 列表数据 ==================
    ArrayList<CommentInfo> displayItems = new ArrayList<>();     // 评论 + 回复
    /**
     * Row type per position: 1 is a root comment, 0 is a reply shown under it, and -1 is the
     * trailing "more" row. It always has the same length as displayItems.
     */
    ArrayList<Integer> itemTypes = new ArrayList<>();            // 类型：1 评论 / 0 回复 / -1 更多
    ArrayList<Integer> itemParentIds = new ArrayList<>();
    ArrayList<RootReply> pendingComments;

    // ================== 视图组件 ==================
    TextView emptyView;
    BaseListView listView;
    BaseAdapter adapter;

    // ================== 缓存数据 ==================
    HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Every rendered position is marked true here; it is cleared together with the other row
     * lists.
     */
    SparseBooleanArray selectedItems = new SparseBooleanArray();

    // ================== 页面参数 ==================
    private int systemType = -1;       // 模块类型
    /**
     * Empty means no subject has been set, and loadComments does nothing while it stays empty.
     */
    String subjectId = "";         // 内容ID
    private String defaultLabel = "评论";

    /**
     * Set only while openReplyEditor runs, so the editor intent carries the comment being replied
     * to. A null value starts a top-level comment.
     */
    private String replyCommentId = null; // 回复 ID
    /**
     * Guards loadOnce; reloadComments resets it so that the next loadOnce fetches again.
     */
    boolean loaded = false;


    /**
     * 界面返回回调，刷新数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every activity this fragment starts uses request code 2, so any successful return clears
        // the rows and fetches the list again.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            reloadComments();
            loadComments();
        }
    }

    /**
     * 页面点击事件处理
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 点赞 & 回复
            case R.id.menu_comment_option:
                // Likes and replies need a logged-in user, and other taps are ignored. The row
                // position travels in the view's tag.
                if (UserDataManager.getInstance().isLoggedIn()) {
                    int position = (int) view.getTag();
                    fetchReplies(displayItems.get(position));
                }
                break;

            // 评论项点击：回复评论 / 查看回复详情 / 查看全部评论
            case R.id.menu_comment_key:
                int position = (int) view.getTag();
                if (1 == itemTypes.get(position)) {
                    // openReplyEditor reads replyCommentId, which is cleared right afterwards so
                    // later editor launches are not tied to this comment.
                    replyCommentId = displayItems.get(position).getCommentId();
                    openReplyEditor();
                    replyCommentId = null;
                } else if (itemTypes.get(position) == 0) {
                    // 回复项：打开所属评论的回复详情
                    Intent intent = new Intent();
                    // renderComments always adds a reply row directly after its root comment, so
                    // position - 1 holds that comment's id.
                    intent.putExtra("comment_id", displayItems.get(position - 1).getCommentId());
                    intent.setClass(hostActivity, CommentReplyDetailActivity.class);
                    startActivityForResult(intent, 2);
                } else {
                    // 其它跳评论列表
                    Intent intent = new Intent();
                    intent.putExtra("system", systemType);
                    intent.putExtra("id", subjectId);
                    intent.setClass(hostActivity, CommentDetailActivity.class);
                    startActivityForResult(intent, 2);
                }
                break;
        }
    }

    /**
     * 页面创建
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 加载视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The root view is inflated once and reused, but the views are bound again on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        }

        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseBitmaps();   // 释放图片
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        if (!"".equals(subjectId)) {
            Thread thread = new Thread(new CommentLoadTask(this));
            thread.start();
        }
    }

    /**
     * Opens the editor in type 1 mode with empty content; the result comes back through
     * onActivityResult with request code 2.
     */
    final void openReplyEditor() {
        Intent intent = new Intent();
        intent.setClass(hostActivity, EditActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("system", systemType);
        intent.putExtra("id", subjectId);
        intent.putExtra("reply_comment_id", replyCommentId);
        intent.putExtra("content", "");
        this.startActivityForResult(intent, 2);
    }

    /**
     * 重新加载评论
     */
    private void reloadComments() {
        // All row lists are cleared together so positions stay aligned, and the adapter refresh is
        // posted to the UI thread.
        loaded = false;
        itemParentIds.clear();
        itemTypes.clear();
        displayItems.clear();
        selectedItems.clear();
        this.postToUiThread(new CommentNotifyTask(this));
    }

    /**
     * 回收 Bitmap 内存
     */
    private void releaseBitmaps() {
        // Recycles each cached bitmap not already recycled, then empties the map so no recycled
        // bitmap stays reachable.
        if (this.bitmapCache != null) {
            Set<Map.Entry<String, Bitmap>> entries = bitmapCache.entrySet();

            for (Map.Entry<String, Bitmap> entry : entries) {
                Bitmap bitmap = entry.getValue();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            bitmapCache.clear();
        }
    }

    // ===================== 外部可调用 =====================

    /**
     * 只加载一次
     */
    public void loadOnce() {
        // Only the first call after construction or after a reload starts a request.
        if (!this.loaded) {
            this.loaded = true;
            this.loadComments();
        }
    }

    /**
     * 强制加载
     */
    public void forceLoad() {
        this.loaded = true;
        this.loadComments();
    }

    /**
     * 设置当前评论对象
     */
    public void setSubject(int type, String id, String label) {
        // If both type and id are unchanged nothing happens, so repeated calls do not wipe the
        // list.
        if (systemType != type || !subjectId.equals(id)) {
            systemType = type;
            subjectId = id;
            reloadComments();
        }
    }

    /**
     * 渲染评论列表（核心渲染逻辑）
     */
    final void renderComments(ArrayList<RootReply> list) {
        int count = 0;

        // A null or empty list shows the empty view instead of the list.
        if (list != null && list.size() > 0) {
            // 显示列表，隐藏空视图
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            listView.setOnItemClickListener(new CommentItemClickListener(this));

            // All four position-indexed collections are rebuilt from scratch so they keep the same
            // length.
            displayItems.clear();
            itemTypes.clear();
            itemParentIds.clear();
            selectedItems.clear();

            Iterator<RootReply> iterator = list.iterator();

            while (iterator.hasNext()) {
                RootReply data = iterator.next();

                // 添加评论
                this.displayItems.add(data.getComment());
                itemTypes.add(1);  // item 类型 1
                this.itemParentIds.add(-1);
                this.selectedItems.append(this.displayItems.size() - 1, true);

                // 若有回复，添加回复项
                if (data.getComment().getChildCount() > 0) {
                    displayItems.add(data.getReply());
                    itemTypes.add(0);  // item 类型 0
                    itemParentIds.add(-1);
                    selectedItems.append(displayItems.size() - 1, true);
                }

                // 满 3 条评论且条目多于 3 条时，追加“更多”项并停止
                ++count;
                // Stops after the third root comment if any reply row was added. For example,
                // comment, reply, comment, comment gives 4 rows plus "more". With no replies the
                // check first passes at the fourth comment. Fewer than three root comments never
                // get a "more" row.
                if (count >= 3 && displayItems.size() > 3) {
                    CommentInfo moreItem = new CommentInfo();
                    moreItem.setCommentId("-1");  // 特殊 item: 更多评论
                    displayItems.add(moreItem);
                    itemTypes.add(-1);
                    itemParentIds.add(-1);
                    selectedItems.append(displayItems.size() - 1, true);
                    break;
                }
            }

            // 初始化适配器
            if (adapter == null) {
                // The adapter is created on the first non-empty render and reused afterwards.
                adapter = new CommentAdapter(this);
                listView.setAdapter(adapter);
            }

            ListViewUtils.setListViewHeightByChildren(listView); // 重新计算高度
            adapter.notifyDataSetChanged();

        } else {
            // 无数据 - 显示空视图
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    // ===================== 视图绑定 =====================

    private void bindViews(View view) {
        emptyView = view.findViewById(R.id.load_text);
        listView = view.findViewById(R.id.load_list);

        // 刷新按钮
        TextView refreshBtn = hostActivity.findViewById(R.id.comment_refresh_btn);
        // The refresh button is looked up in the host activity, not in this fragment's layout, so
        // the activity must contain comment_refresh_btn.
        refreshBtn.setOnClickListener(new CommentRefreshClickListener(this));
    }

    // ===================== 接口请求 =====================

    /**
     * 构建评论请求对象
     */
    final CommentReplyRequest buildCommentRequest(String cursor, int type) {
        CommentApi commentApi = new CommentApi();
        return commentApi.getCommentRootList("" + UserDataManager.getInstance().getUid(),
                "" + UserDataManager.getInstance().getExpires(), systemType, cursor, type);
    }

    /**
     * 异步加载图片等资源
     */
    void processComments(ArrayList<RootReply> list) {
        // A null list is ignored; otherwise BitmapLoadTask loads the images on a new thread.
        if (list == null) {
            return;
        }
        Thread thread = new Thread(new BitmapLoadTask(this, list));
        thread.start();
    }

    /**
     * 点赞/回复请求
     */
    private void fetchReplies(CommentInfo info) {
        // Each tap starts its own thread running CommentLikeTask.
        Thread thread = new Thread(new CommentLikeTask(this, info));
        thread.start();
    }
}
