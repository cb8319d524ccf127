/*
 * Holds the summary fields of one course. keywords starts as an empty list, not null.
 */
package com.selvavio.chaozhi.api.bean;

import java.util.ArrayList;

public class CourseBean {
    public int id;
    public String name;
    public String img;
    public String teacher_name;
    public int is_order;
    public int view_num;
    public ArrayList<String> keywords = new ArrayList<>();
}
