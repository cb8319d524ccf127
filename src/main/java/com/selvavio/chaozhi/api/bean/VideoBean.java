/*
 * Plain data holder: a boolean isMt plus five string fields.
 */
package com.selvavio.chaozhi.api.bean;

public class VideoBean {
    public boolean isMt;
    public String live_id;
    public String access_token;
    public String img;
    public String title;
    public String teacher;
}
