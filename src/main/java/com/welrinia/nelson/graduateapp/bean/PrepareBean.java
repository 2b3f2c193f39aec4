/*
 * Holds one preparation item as an id and a title; it is Serializable, so an instance can go
 * through Java serialization, for example inside an Android Bundle.
 */
package com.welrinia.nelson.graduateapp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure.
 */
public class PrepareBean implements Serializable {
    private int pre_id;
    private String title;

    public int getPre_id() {
        return pre_id;
    }
    public String getTitle() {
        return title;
    }

    public void setPre_id(int pre_id) {
        this.pre_id = pre_id;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "PrepareBean{" +
                "pre_id=" + pre_id +
                ", title='" + title + '\'' +
                '}';
    }
}
