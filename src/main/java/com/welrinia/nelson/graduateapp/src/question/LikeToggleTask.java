/*
 * Background job that flips the current user's like on one comment through CommentApi. It then
 * mirrors the change in the local item, posts a screen refresh to the UI thread and marks the
 * activity result as changed. If the API call does not report success, nothing local changes.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.app.Activity;
import app.comment.api.CommentApi;
import app.comment.api.CommentInfo;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;

class LikeToggleTask implements Runnable {
    final CommentReplyDetailActivity activity;
    final CommentInfo item;
    /**
     * Chooses which refresh AdapterRefreshTask runs: true updates the like count, false redraws
     * the list adapter.
     */
    final boolean needsRefresh;

    LikeToggleTask(CommentReplyDetailActivity commentreplydetailactivity, CommentInfo commentinfo, boolean flag) {
        activity = commentreplydetailactivity;
        item = commentinfo;
        needsRefresh = flag;
    }

    @Override
    public void run() {
        // An isUp of 0 means not yet liked, so the call adds a like; any other value removes it.
        // The user id and expiry are sent in their string forms along with the comment id.
        if ((item.getIsUp() == 0 ? (new CommentApi()).incrCommentUp((new StringBuilder()).append("").append(UserDataManager.getInstance().getUid()).toString(), (new StringBuilder()).append("").append(UserDataManager.getInstance().getExpires()).toString(), item.getCommentId()) : (new CommentApi()).decrCommentUp((new StringBuilder()).append("").append(UserDataManager.getInstance().getUid()).toString(), (new StringBuilder()).append("").append(UserDataManager.getInstance().getExpires()).toString(), item.getCommentId())).isSuccess()) {
            // Flips isUp: 1 becomes 0, and any other value, such as 0, becomes 1.
            item.setIsUp(item.getIsUp() != 1 ? 1 : 0);
            if (item.getIsUp() == 1) {
                item.setUp(1 + item.getUp());
            } else if (item.getUp() > 0) {
                item.setUp(item.getUp() - 1);
            }
            activity.runOnUiThread(new AdapterRefreshTask(this));
            // -1 is Activity.RESULT_OK and tells the caller the data changed; like the editor's
            // result it carries type 1, which the caller reads.
            activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("type", 1));
        }
    }
}
