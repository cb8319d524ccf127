/*
 * Holds the vid, play_auth and access_token strings of one course video.
 */
package com.selvavio.chaozhi.api.bean;

public class CourseVideoBean {
    public String vid;
    public String play_auth;
    public String access_token;
}
