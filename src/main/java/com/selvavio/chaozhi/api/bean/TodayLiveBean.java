/*
 * Plain data holder: an int product id plus four string fields.
 */
package com.selvavio.chaozhi.api.bean;

public class TodayLiveBean {
    public int product_id;
    public String live_id;
    public String live_name;
    public String live_st;
    public String teacher;
}
