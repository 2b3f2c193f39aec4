/*
 * Plain holder for an article entry: title, name, link, summary, author, tag, image link, an int
 * count and a date kept as a string. Every field is public and has a getter and a setter with no
 * checks, so null or empty values pass through unchanged.
 */
package app.comment.model;

public class ArticleInfo {
    public String title;
    public String name;
    public String url;
    public String summary;
    /**
     * The date is kept as text, with no parsing or format applied here.
     */
    public String date;
    public String author;
    public String tag;
    /**
     * count stays 0 until setCount is called.
     */
    public int count;
    public String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getDate() {
        return date;
    }

    public String getAuthor() {
        return author;
    }

    public String getTag() {
        return tag;
    }

    public int getCount() {
        return count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
