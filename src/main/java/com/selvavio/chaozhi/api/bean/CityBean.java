/*
 * A named, coded node whose children list starts empty and holds further CityBean nodes.
 */
package com.selvavio.chaozhi.api.bean;

import java.util.ArrayList;

public class CityBean {
    public String name;
    public String code;
    public ArrayList<CityBean> children = new ArrayList<>();
}
