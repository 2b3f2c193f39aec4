package app.comment.api;

import java.util.ArrayList;

import app.result.Result;

/**
 * Result of getCommentRootList (a page of root comments, each with its first reply). On failure
 * items is null and total 0. On success total is the server "count", not the list length.
 */
public class CommentReplyRequest extends Result {
    public ArrayList<RootReply> items;
    public int total;

    public CommentReplyRequest(int code) {
        super(code);
    }

    public CommentReplyRequest(int code, String msg) {
        super(code, msg);
    }

    public void setItems(ArrayList<RootReply> items) {
        this.items = items;
    }

    public ArrayList<RootReply> getList() {
        return this.items;
    }

    public void setTotal(int count) {
        this.total = count;
    }

    public int getTotal() {
        return this.total;
    }
}
