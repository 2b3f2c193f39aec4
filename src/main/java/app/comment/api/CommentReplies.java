/*
 * Result of a reply-list request: the code and message from Result plus the parent comment in
 * detail and its replies. replies is null, not empty, when the server sent no reply_list entries.
 */
package app.comment.api;

import java.util.ArrayList;

import app.result.Result;

public class CommentReplies extends Result {
    public ArrayList<CommentInfo> replies;
    public CommentInfo detail;

    public CommentReplies(int code) {
        super(code);
    }

    public void setReplies(ArrayList<CommentInfo> replies) {
        this.replies = replies;
    }

    public ArrayList<CommentInfo> getReplies() {
        return this.replies;
    }

    public CommentInfo getDetail() {
        return this.detail;
    }

    public CommentReplies(int code, String msg) {
        super(code, msg);
    }

    public void setDetail(CommentInfo commentInfo) {
        this.detail = commentInfo;
    }
}
