/*
 * One page of comment notices plus the server's total count. A failed request sets only the code
 * and message, leaving items null and total 0.
 */
package app.comment.api;

import java.util.ArrayList;

import app.result.Result;

public class NoticeList extends Result {
    public ArrayList<NoticeItem> items;
    public int total;

    public void setTotal(int count) {
        this.total = count;
    }

    public int getTotal() {
        return this.total;
    }

    public ArrayList<NoticeItem> getItems() {
        return this.items;
    }

    public NoticeList(int code) {
        super(code);
    }

    public NoticeList(int code, String msg) {
        super(code, msg);
    }

    public void setItems(ArrayList<NoticeItem> items) {
        this.items = items;
    }
}
