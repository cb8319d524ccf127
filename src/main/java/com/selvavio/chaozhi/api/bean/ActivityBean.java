/*
 * Holds the id, img, title and subtitle of one activity entry.
 */
package com.selvavio.chaozhi.api.bean;

public class ActivityBean {
    public int id;
    public String img;
    public String title;
    public String subtitle;
}
