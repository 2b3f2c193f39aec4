/*
 * Holds a post's title and url, read only through getters.
 */
package com.welrinia.nelson.graduateapp.bean;

/*经验贴*/
public class ExperiencePost {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
