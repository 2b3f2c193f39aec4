/*
 * Shows one comment at the top and its replies in a pull-to-load list below. onCreate reads the
 * comment id from the intent, sets up the views, resets paging with that id as the default reply
 * target and starts a background load of page 1. showCommentDetail fills the header and starts an
 * avatar fetch, and showReplies copies the replies into items with one expand flag per index.
 * updateLikeCount redraws the header like state from the comment field. Tapping a reply opens the
 * editor aimed at that reply and its author, and an editor result of type 1 clears and reloads the
 * list.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.comment.api.CommentApi;
import app.comment.api.CommentInfo;
import app.comment.api.CommentReplies;

import com.welrinia.nelson.graduateapp.R;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.src.EditActivity;
import com.dorvavan.ui.widget.ExpandableTextView;
import com.dorvavan.ui.widget.RefreshLayoutListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CommentReplyDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Header comment whose system and link id feed the editor; openReplyEditor does nothing while
     * it is null.
     */
    CommentInfo comment;

    /**
     * Header avatar, recycled and set to null in onDestroy.
     */
    Bitmap avatarBitmap;

    String commentId;

    RefreshLayoutListView refreshLayout;

    BaseAdapter adapter;

    HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    private ListView listView;

    int page;

    /**
     * Cleared by resetList; showReplies fills items, not this list.
     */
    ArrayList<CommentInfo> replyList = new ArrayList<>();

    /**
     * Reply rows in display order; index i matches key i in expandStates and the tags set on row
     * views.
     */
    ArrayList<CommentInfo> items = new ArrayList<>();
    
    SparseBooleanArray expandStates = new SparseBooleanArray();

    /**
     * Nickname sent as the "at" extra; it is set only while onClick opens the editor.
     */
    private String atName;

    /**
     * Comment id that a new reply targets: commentId after resetList, a tapped reply's id while
     * onClick opens the editor, and null after that.
     */
    String replyToId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK && requestCode == 2) {
            // A missing type extra counts as 1, the same as a successful post.
            int type = data.getIntExtra("type", 1);
            if (type == 1) {
                // Passes type 1 to the caller, so a caller such as CommentDetailActivity reloads
                // its own list.
                setResult(RESULT_OK, getIntent().putExtra("type", 1));
                resetList();
                loadReplies(page);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_comment_key:
                int pos2 = ((Integer) v.getTag()).intValue();
                // The row index comes from the tag set when the row was bound.
                replyToId = items.get(pos2).getCommentId();
                atName = items.get(pos2).getOperatorNickname();
                openReplyEditor();
                // Both are cleared once the editor intent holds them.
                replyToId = null;
                atName = null;
                break;
            case R.id.menu_comment_option:
                int pos3 = ((Integer) v.getTag()).intValue();
                // Reply rows pass false as the userPUT flag.
                likeReply(false, items.get(pos3));
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail_reply);
        commentId = getIntent().getStringExtra("comment_id");
        initViews();
        resetList();
        loadReplies(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycleBitmaps();
    }

    final void loadReplies(int targetPage) {
        PageLoadTask task = new PageLoadTask(this, targetPage);
        Thread thread = new Thread(task);
        thread.start();
    }

    private void recycleBitmaps() {
        // The header avatar is set to null after recycling, so a second call skips it.
        if(avatarBitmap != null && !avatarBitmap.isRecycled()) {
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
        if(bitmapCache != null) {
            Iterator<Map.Entry<String, Bitmap>> iterator = bitmapCache.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry<String, Bitmap> entry = iterator.next();
                Bitmap icon = entry.getValue();
                if (icon != null && !icon.isRecycled()) {
                    icon.recycle();
                }
            }
            bitmapCache.clear();
        }
    }

    final void openReplyEditor() {
        if (comment != null) {
            Intent intent = new Intent();
            intent.setClass(this, EditActivity.class);
            intent.putExtra("type", 1);
            // System and link id come from the loaded comment, not from intent extras.
            intent.putExtra("system", comment.getSystem());
            intent.putExtra("id", comment.getLinkId());
            intent.putExtra("reply_comment_id", replyToId);
            intent.putExtra("content", "");
            intent.putExtra("at", atName);
            startActivityForResult(intent, 2);
        }
    }

    private void resetList() {
        page = 1;
        // The root comment is the default target, so a reply posted before any row tap goes to it.
        replyToId = commentId;
        atName = null;
        adapter = null;
        replyList.clear();
        items.clear();
        expandStates.clear();
        refreshLayout.setEnableLoadMore(true);
    }

    private void initViews() {
        setToolbarTitle("评论详情");
        ((TextView) findViewById(R.id.act_retry)).setOnClickListener(new ButtonClickListener(this));
        refreshLayout = (RefreshLayoutListView) findViewById(R.id.list_view);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.init(new LoadMoreListener(this));
        listView = refreshLayout.getListView();
    }

    void showCommentDetail(CommentInfo comment) {
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.top_layout);
        ImageView avatar = (ImageView) topLayout.findViewById(R.id.avatar);
        // The avatar is fetched on a background thread while the text fields below are filled at
        // once.
        ImageFetchTask run = new ImageFetchTask(this, comment, avatar);
        Thread thread = new Thread(run);
        thread.start();
        TextView name = (TextView) topLayout.findViewById(R.id.share_person_name);
        name.setText(comment.getOperatorNickname());
        TextView time = (TextView) topLayout.findViewById(R.id.time);
        time.setText(comment.getCreateTime());
        ExpandableTextView content = (ExpandableTextView) topLayout.findViewById(R.id.content);
        content.setText(comment.getContent());
        TextView options = (TextView) topLayout.findViewById(R.id.comment_reply);
        options.setOnClickListener(new OptionClickListener(this));
        LinearLayout like = (LinearLayout) topLayout.findViewById(R.id.comment_like);
        // The like handler gets the comment passed in here.
        like.setOnClickListener(new ReplyLikeClickListener(this, comment));
        // updateLikeCount reads the comment field, not the argument.
        updateLikeCount();
    }

    final void updateLikeCount() {
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.top_layout);
        TextView likeCount = (TextView) topLayout.findViewById(R.id.comment_like_count);
        // When the count is 0, the text goes back to 赞, so a drop to zero removes the old count.
        if (comment.getUp() > 0) {
            likeCount.setText(String.valueOf(comment.getUp()));
        } else {
            likeCount.setText(R.string.cmt_up);
        }
        ImageView likeIcon = (ImageView) topLayout.findViewById(R.id.comment_value_icon);
        // A filled heart when isUp is 1, an outline otherwise.
        if (1 == comment.getIsUp()) {
            likeIcon.setImageResource(R.drawable.ic_favorite);
        } else {
            likeIcon.setImageResource(R.drawable.ic_favorite_border);
        }
    }

    void showReplies(ArrayList<CommentInfo> replies) {
        if (replies != null && replies.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            // Click and scroll listeners are set again on each non-empty load.
            listView.setOnItemClickListener(new ReplyItemClickListener(this));
            listView.setOnScrollListener(new ReplyScrollListener(this));
            expandStates.clear();
            items.clear();
            // Keys 0 to n-1 all start expanded; for example, three replies give keys 0, 1 and 2
            // set to true.
            int n = 0;
            for (CommentInfo reply : replies) {
                expandStates.append(n++, true);
            }
            items.addAll(replies);
            // resetList sets the adapter to null, so the first show after a reset attaches a new
            // ReplyListAdapter.
            if (adapter == null) {
                adapter = new ReplyListAdapter(this);
                listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Null or empty input hides the list and keeps the previous items.
            listView.setVisibility(View.GONE);
        }
    }

    CommentReplies buildReplyRequest(String cachePath, int targetPage) {
        String inceptId = "" + UserDataManager.getInstance().getUid();
        String userIdentifier = "" + UserDataManager.getInstance().getExpires();
        // The uid and expires values go in as strings, together with cachePath and the page.
        return new CommentApi().getCommentReplyList(inceptId, userIdentifier, cachePath, targetPage);
    }

    void preloadAvatars(ArrayList<CommentInfo> tasks) {
        ImageLoadTask run = new ImageLoadTask(this, tasks);
        Thread thread = new Thread(run);
        thread.start();
    }

    void likeReply(boolean userPUT, CommentInfo reply) {
        // userPUT is handed to LikeToggleTask unchanged, and the task runs on a new thread.
        LikeToggleTask task = new LikeToggleTask(this, reply, userPUT);
        Thread thread = new Thread(task);
        thread.start();
    }
}
