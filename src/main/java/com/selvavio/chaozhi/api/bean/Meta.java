package com.selvavio.chaozhi.api.bean;

import java.util.ArrayList;

/**
 * The title and tags offered for one star rating.
 */
public class Meta {
    public String title;
    public ArrayList<String> tag = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getTag() {
        return tag;
    }
}
