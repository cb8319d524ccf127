/*
 * Holds the id, img, ct, title and subtitle fields of one NewBean entry.
 */
package com.selvavio.chaozhi.api.bean;

public class NewBean {
    public int id;
    public String img;
    public String ct;
    public String title;
    public String subtitle;
}
