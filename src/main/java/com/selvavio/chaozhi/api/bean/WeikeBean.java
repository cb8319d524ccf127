/*
 * Plain data holder: int id and play_num, plus three strings.
 */
package com.selvavio.chaozhi.api.bean;

public class WeikeBean {
    public int id;
    public String title;
    public String cover;
    public String teacher_name;
    public int play_num;
}
