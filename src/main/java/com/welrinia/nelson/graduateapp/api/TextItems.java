/*
 * Pairs one text with a list of strings; QuestionDetail keeps three of these as option slots.
 */
package com.welrinia.nelson.graduateapp.api;

import java.util.ArrayList;

public class TextItems {
    private String text;
    private ArrayList<String> items;

    public void setText(String text) {
        this.text = text;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }
}
