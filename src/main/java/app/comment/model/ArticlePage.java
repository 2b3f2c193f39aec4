/*
 * Holds a paging position as a string cursor and an int index, both plain fields with unchecked
 * accessors.
 */
package app.comment.model;

public class ArticlePage {
    public String cursor;
    public int index;

    public String getCursor() {
        return cursor;
    }

    public int getIndex() {
        return index;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
