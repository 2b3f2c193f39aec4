/*
 * Holds one banner record: id, title, image URL, link, integer position, sort and type values, and
 * start, end, update and create times. The class only stores and returns what it is given.
 * toString prints every field, with strings in single quotes, so an empty title shows as ''.
 */
package com.welrinia.nelson.graduateapp.bean;

/*横幅*/
public class BannerBean {
    private int id;
    private String title;
    private String img_url;
    private String link;
    /**
     * pos, sort and type are stored as given, with no range check made here.
     */
    private int pos;
    /**
     * The class does not implement Comparable, so ordering banners by sort needs an explicit
     * Comparator.
     */
    private int sort;
    private int type;
    /**
     * All four time fields stay raw strings and nothing here parses them, so testing whether a
     * banner falls between start_time and end_time means parsing them first.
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
        // A null string field prints as 'null' in quotes, which looks the same as the literal text
        // null.
        return "BannerBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", img_url='" + img_url + '\'' +
                ", link='" + link + '\'' +
                ", pos=" + pos +
                ", sort=" + sort +
                ", type=" + type +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
