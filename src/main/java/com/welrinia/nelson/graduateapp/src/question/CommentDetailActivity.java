/*
 * Shows the root comments of one question in a pull-to-load list, each followed by a reply row
 * when it has replies. onCreate reads the system and question id from the intent, builds the
 * views, resets paging state and starts a background page load. showComments then rebuilds the
 * parallel items and itemTypes lists and the per-row expand states before refreshing the adapter.
 * Row clicks read the row index from view tags to open the reply editor, toggle a like or open
 * CommentReplyDetailActivity. Any result of type 1 from those screens clears the list and reloads
 * page 1, and avatar bitmaps are cached by string key and recycled on destroy.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.comment.api.CommentApi;
import app.comment.api.CommentInfo;
import app.comment.api.CommentReplyRequest;
import app.comment.api.RootReply;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.EditActivity;
import com.welrinia.nelson.graduateapp.src.holder.ExpandableItemViewHolder;
import com.dorvavan.ui.widget.RefreshLayoutListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Value of the "system" intent extra, or -1 when it is absent; it is passed to the editor and
     * to the page request.
     */
    private int system;

    String questionId;

    RefreshLayoutListView refreshLayout;

    BaseAdapter adapter;

    ArrayList<RootReply> threads = new ArrayList<>();

    /**
     * Rows in display order; index i here matches index i in itemTypes and key i in expandStates.
     */
    ArrayList<CommentInfo> items = new ArrayList<>();

    // 1 for a root comment row, 0 for a reply row
    ArrayList<Integer> itemTypes = new ArrayList<>();

    /**
     * Avatar bitmaps keyed by string; each bitmap not yet recycled is recycled and the map is
     * emptied in onDestroy.
     */
    HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    private ArrayList<View> cachedViews;
    
    /**
     * Expanded flag per row index, read and written by the expandable text views; showComments
     * starts every row as true.
     */
    SparseBooleanArray expandStates = new SparseBooleanArray();

    private ListView listView;

    /**
     * Holds the target comment id only while onClick opens the editor.
     */
    private String replyCommentId = null;

    /**
     * Current page number, set back to 1 by resetList.
     */
    int page;

    int totalCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 2 is used for both the editor and the reply-detail screen, so a new post
        // from either one refreshes this list.
        if (resultCode == RESULT_OK && requestCode == 2) {
            // A missing type extra counts as 1.
            int type = data.getIntExtra("type", 1);
            if (type == 1) {
                // Passes type 1 back to whatever started this activity so that screen can refresh
                // in turn.
                setResult(RESULT_OK, getIntent().putExtra("type", 1));
                // resetList sets page to 1, so the reload below always fetches the first page.
                resetList();
                loadComments(page);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply:
                // The tag is the row index stored when the row was bound.
                int pos = ((Integer) v.getTag()).intValue();
                replyCommentId = items.get(pos).getCommentId();
                openReplyEditor();
                // Cleared right after openReplyEditor has copied the value into the intent extras.
                replyCommentId = null;
                break;
            case R.id.like:
            case R.id.action:
                int pos2 = ((Integer) v.getTag()).intValue();
                likeComment(items.get(pos2));
                break;
            case R.id.comment_reply_action:
                // the reply row opens the replies of the comment right above it
                int pos3 = ((Integer) v.getTag()).intValue();
                Intent intent = new Intent();
                intent.putExtra("comment_id", items.get(pos3 - 1).getCommentId());
                intent.setClass(this, CommentReplyDetailActivity.class);
                // Uses request code 2 so replies posted on the detail screen trigger the reload in
                // onActivityResult.
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        system = getIntent().getIntExtra("system", -1);
        questionId = getIntent().getStringExtra("id");
        // initViews must run before resetList, because resetList calls setEnableLoadMore on the
        // refreshLayout that initViews assigns.
        initViews();
        resetList();
        loadComments(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bitmaps are recycled after super.onDestroy has run.
        recycleBitmaps();
    }

    /**
     * Runs the page fetch on a new thread and returns at once; the runnable gets this activity and
     * the requested page.
     */
    final void loadComments(int targetPage) {
        CommentPageFetchRunnable task = new CommentPageFetchRunnable(this, targetPage);
        Thread thread = new Thread(task);
        thread.start();
    }

    private void recycleBitmaps() {
        if (bitmapCache != null) {
            Iterator<Map.Entry<String, Bitmap>> iterator = bitmapCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Bitmap> entry = iterator.next();
                Bitmap icon = entry.getValue();
                // Skips null values and bitmaps that are already recycled, and the map is cleared
                // afterwards, so a second call finds nothing to do.
                if (icon != null && !icon.isRecycled()) {
                    icon.recycle();
                }
            }
            bitmapCache.clear();
        }
    }

    final void openReplyEditor() {
        Intent intent = new Intent();
        intent.setClass(this, EditActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("system", system);
        intent.putExtra("id", questionId);
        intent.putExtra("reply_comment_id", replyCommentId);
        intent.putExtra("content", "");
        startActivityForResult(intent, 2);
    }

    private void resetList() {
        page = 1;
        // Dropping the adapter makes the next showComments create and attach a fresh
        // CommentDetailAdapter.
        adapter = null;
        itemTypes.clear();
        items.clear();
        expandStates.clear();
        // Turns load-more back on for the fresh first page.
        refreshLayout.setEnableLoadMore(true);
    }

    private void initViews() {
        setToolbarTitle("评论详情");
        refreshLayout = (RefreshLayoutListView) findViewById(R.id.list_view);
        // Load-more callbacks go through CommentLoadMoreListener, which gets this activity.
        refreshLayout.init(new CommentLoadMoreListener(this));
        listView = refreshLayout.getListView();
        ((TextView) findViewById(R.id.act_retry)).setOnClickListener(new CommentRefreshClickListener(this));
    }

    void showComments(ArrayList<RootReply> comments) {
        // Null or empty input hides the list and leaves the old rows in place.
        if (comments != null && comments.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            items.clear();
            itemTypes.clear();
            expandStates.clear();
            // each root comment is followed by its reply row when it has replies
            for (RootReply reply : comments) {
                items.add(reply.getComment());
                itemTypes.add(Integer.valueOf(1));
                // append works here because the keys grow by one per row. Example: two roots where
                // only the first has replies give rows 0 root, 1 reply, 2 root, itemTypes [1, 0,
                // 1], and all three keys set to true.
                expandStates.append(items.size()-1, true);
                if (reply.getComment().getChildCount() > 0) {
                    items.add(reply.getReply());
                    itemTypes.add(Integer.valueOf(0));
                    expandStates.append(items.size()-1, true);
                }
            }
            // A new empty list sized to the row count replaces any views kept from the previous
            // load.
            cachedViews = new ArrayList<>(items.size());
            if (adapter == null) {
                adapter = new CommentDetailAdapter(this);
                listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    final CommentReplyRequest buildCommentRequest(String linkId, int targetPage) {
        // uid and expires are turned into strings by concatenation, then sent with system, the
        // link id and the page.
        String uid = "" + UserDataManager.getInstance().getUid();
        String expires = "" + UserDataManager.getInstance().getExpires();
        return new CommentApi().getCommentRootList(uid, expires, system, linkId, targetPage);
    }

    /**
     * Fills the root-comment part of a shared holder: it shows noteContainer, hides the reply
     * container, and stores the row index in tags so onClick can find the item.
     */
    final void bindCommentView(int pos, CommentInfo info, Bitmap iconResource, ExpandableItemViewHolder holder) {
        holder.noteContainer.setVisibility(View.VISIBLE);
        holder.container.setVisibility(View.GONE);
        holder.position = 1;
        if(iconResource != null) {
            holder.noteIcon.setImageBitmap(iconResource);
        } else {
            holder.noteIcon.setImageResource(R.mipmap.default_icon_avatar);
        }
        // An official flag of 1 adds the 官方回复 label and the official color; any other value uses
        // the normal date color.
        if(1 == info.getIsOfficial()) {
            holder.noteDate.setText(info.getOperatorNickname() + "(官方回复)");
            holder.noteDate.setTextColor(getResources().getColor(R.color.official_color));
        } else {
            holder.noteDate.setText(info.getOperatorNickname());
            holder.noteDate.setTextColor(getResources().getColor(R.color.comment_detail_create_date_color));
        }
        holder.noteContent.setTag(Integer.valueOf(pos));
        if(info.getAt() != null && !"".equals(info.getAt())) {
            SpannableString ss = new SpannableString("回复@" + info.getAt() + ":" + info.getContent());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#5481EA"));
            // The span covers the @ and the name. Example: at "Tom" gives "回复@Tom:..." and the
            // range 2 to 6 colors exactly "@Tom".
            ss.setSpan(span, 2, info.getAt().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The row index lets the text view read and store its expand state in expandStates.
            holder.noteContent.setText(ss, expandStates, pos);
        } else {
            holder.noteContent.setText(info.getContent(), expandStates, pos);
        }
        holder.noteContent.setOnExpandStateChangeListener(new CommentExpandListener(this, pos));
        holder.noteTitle.setOnClickListener(this);
        holder.noteTitle.setTag(Integer.valueOf(pos));
        // A count of zero or less shows the 赞 label instead of a number.
        if(info.getUp() > 0) {
            holder.noteTime.setText(String.valueOf(info.getUp()));
        } else {
            holder.noteTime.setText("赞");
        }
        holder.noteActions.setOnClickListener(this);
        holder.noteActions.setTag(Integer.valueOf(pos));
        // A filled heart when isUp is 1, an outline otherwise.
        if(1 == info.getIsUp()) {
            holder.noteArrow.setImageResource(R.drawable.ic_favorite);
        } else {
            holder.noteArrow.setImageResource(R.drawable.ic_favorite_border);
        }
    }

    /**
     * Same steps as bindCommentView, but for the reply-row views, plus the create time and the
     * dividers.
     */
    final void bindReplyView(int pos, CommentInfo info, Bitmap iconResource, ExpandableItemViewHolder holder) {
        holder.container.setVisibility(View.VISIBLE);
        holder.noteContainer.setVisibility(View.GONE);
        holder.position = 1;
        if(iconResource != null) {
            holder.iconImage.setImageBitmap(iconResource);
        } else {
            holder.iconImage.setImageResource(R.mipmap.default_icon_avatar);
        }
        if(1 == info.getIsOfficial()) {
            holder.dateText.setText(info.getOperatorNickname() + "(官方回复)");
            holder.dateText.setTextColor(getResources().getColor(R.color.official_color));
        } else {
            holder.dateText.setText(info.getOperatorNickname());
            holder.dateText.setTextColor(getResources().getColor(R.color.comment_detail_create_date_color));
        }
        holder.timeText.setText(info.getCreateTime());
        holder.contentText.setTag(Integer.valueOf(pos));
        if(info.getAt() != null && !"".equals(info.getAt())) {
            SpannableString ss = new SpannableString("回复@" + info.getAt() + ":" + info.getContent());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#5481EA"));
            ss.setSpan(span, 2, info.getAt().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentText.setText(ss, expandStates, pos);
        } else {
            holder.contentText.setText(info.getContent(), expandStates, pos);
        }
        holder.contentText.setOnExpandStateChangeListener(new ReplyExpandListener(this, pos));
        holder.titleText.setOnClickListener(this);
        holder.titleText.setTag(Integer.valueOf(pos));
        if(info.getUp() > 0) {
            holder.typeText.setText(String.valueOf(info.getUp()));
        } else {
            holder.typeText.setText("赞");
        }
        // With child comments only the bottom divider shows; otherwise only the top one shows.
        if (info.getChildCount() > 0) {
            holder.dividerBottom.setVisibility(View.VISIBLE);
            holder.dividerTop.setVisibility(View.GONE);
        } else {
            holder.dividerTop.setVisibility(View.VISIBLE);
            holder.dividerBottom.setVisibility(View.GONE);
        }
        holder.answerLayout.setOnClickListener(this);
        holder.answerLayout.setTag(Integer.valueOf(pos));
        if(1 == info.getIsUp()) {
            holder.answerArrow.setImageResource(R.drawable.ic_favorite);
        } else {
            holder.answerArrow.setImageResource(R.drawable.ic_favorite_border);
        }
    }

    /**
     * Loads avatars for the given threads on a new thread through CommentBitmapLoader.
     */
    void preloadAvatars(ArrayList<RootReply> tasks) {
        CommentBitmapLoader run = new CommentBitmapLoader(this, tasks);
        Thread thread = new Thread(run);
        thread.start();
    }

    /**
     * The like toggle runs on its own thread with the tapped item.
     */
    private void likeComment(CommentInfo info) {
        FavoriteToggler runnable = new FavoriteToggler(this, info);
        Thread thread = new Thread(runnable);
        thread.start();
    }
}
