/*
 * Runnable that toggles a comment's up vote through CommentApi. After the server accepts, it
 * updates the CommentInfo in place and posts CommentRefresher so the activity's list redraws on
 * the UI thread.
 */
package com.welrinia.nelson.graduateapp.src.question;

import android.app.Activity;

import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import app.comment.api.CommentApi;
import app.comment.api.CommentInfo;

class FavoriteToggler implements Runnable {
    final CommentInfo comment;
    final CommentDetailActivity activity;

    FavoriteToggler(final CommentDetailActivity activity, final CommentInfo comment) {
        super();
        this.activity = activity;
        this.comment = comment;
    }

    // Toggles the up vote of the comment on the server, then updates the local count
    @Override
    public void run() {
        final CommentApi api = new CommentApi();
        // isUp 0 sends an increment and any other value a decrement; both send the user's uid and
        // expires as strings.
        if(( this.comment.getIsUp() == 0 ? api.incrCommentUp(UserDataManager.getInstance().getUid() + "", UserDataManager.getInstance().getExpires() + "", this.comment.getCommentId()) : api.decrCommentUp(UserDataManager.getInstance().getUid() + "", UserDataManager.getInstance().getExpires() + "", this.comment.getCommentId()) ).isSuccess()){
            // The flag flips only after the server call succeeds; a failed call leaves the comment
            // unchanged.
            this.comment.setIsUp(( ( this.comment.getIsUp() == 1 ) ? 0 : 1 ));
            if(this.comment.getIsUp() == 1){

                this.comment.setUp(this.comment.getUp() + 1);
            }else if(this.comment.getUp() > 0){

                this.comment.setUp(this.comment.getUp() - 1);
            }
            this.activity.runOnUiThread(new CommentRefresher(this));
            // RESULT_OK is set only after a successful vote.
            this.activity.setResult(Activity.RESULT_OK);
        }
    }
}
