/*
 * Plain data holder with public fields. Only keywords starts as an empty list; every other
 * reference starts null. min_price is a string, while the phone and video prices are doubles.
 */
package com.selvavio.chaozhi.api.bean;

import java.util.ArrayList;

public class TeacherBean {
    public int id;
    public String name;
    public String img;
    public String photo;
    public String title;
    public String info;
    public double rate;
    public int review_num;
    public String min_price;
    public double min_phone_price;
    public double min_video_price;
    public ArrayList<String> keywords = new ArrayList<>();
    public int status;
}
