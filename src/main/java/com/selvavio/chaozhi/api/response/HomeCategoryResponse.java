/*
 * Plain holder of four lists: products, teachers, videos and weikes. None is initialized, so any
 * list never assigned stays null and must be checked before use.
 */
package com.selvavio.chaozhi.api.response;

import com.selvavio.chaozhi.api.bean.ProductBean;
import com.selvavio.chaozhi.api.bean.TeacherBean;
import com.selvavio.chaozhi.api.bean.VideoBean;
import com.selvavio.chaozhi.api.bean.WeikeBean;

import java.util.ArrayList;

public class HomeCategoryResponse {
    public ArrayList<ProductBean> products;
    public ArrayList<TeacherBean> teachers;
    public ArrayList<VideoBean> videos;
    public ArrayList<WeikeBean> weikes;
}
