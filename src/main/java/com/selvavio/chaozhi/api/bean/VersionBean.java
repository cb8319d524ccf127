/*
 * Plain data holder of four strings and an int grade.
 */
package com.selvavio.chaozhi.api.bean;

public class VersionBean {
    public String url;
    public String title;
    public String note;
    public String version;
    public int grade;
}
