/*
 * Holds one carousel image record with the same eleven fields as BannerBean: id, title, image URL,
 * link, integer type, position and sort, and four time strings. The two types are not related, so
 * moving data between them means copying field by field. toString prints every field, with strings
 * in single quotes.
 */
package com.welrinia.nelson.graduateapp.bean;

/*轮播图*/
public class CarouselBean {
    private int id;
    private String title;
    private String img_url;
    private String link;
    /**
     * type, pos and sort are plain ints taken as given, with no range check.
     */
    private int type;
    private int pos;
    /**
     * Without Comparable, sorting carousel items by sort needs an explicit Comparator.
     */
    private int sort;
    /**
     * Start and end times are raw strings, so any check that an item is inside its window must
     * parse them first.
     */
    private String start_time;
    private String end_time;
    private String update_time;
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLink() {
        return link;
    }

    public int getPos() {
        return pos;
    }

    public int getSort() {
        return sort;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        // Field order in the output follows the declarations, so type comes before pos here, while
        // BannerBean prints pos first.
        return "CarouselBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", img_url='" + img_url + '\'' +
                ", link='" + link + '\'' +
                ", type=" + type +
                ", pos=" + pos +
                ", sort=" + sort +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
