/*
 * Plain data holder of one category list and two banner lists; each list starts null until
 * assigned.
 */
package com.selvavio.chaozhi.api.bean;

import java.util.ArrayList;

public class ServiceBean {
    public ArrayList<CategoryBean> category_list;
    public ArrayList<BannerBean> block_list;
    public ArrayList<BannerBean> header_list;
}
