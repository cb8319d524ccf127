/*
 * Plain holder of two banner lists and an activity list, each null until assigned, with no code or
 * msg.
 */
package com.selvavio.chaozhi.api.response;

import com.selvavio.chaozhi.api.bean.ActivityBean;
import com.selvavio.chaozhi.api.bean.BannerBean;

import java.util.ArrayList;

public class HomeResponse {
    public ArrayList<BannerBean> banners;
    public ArrayList<BannerBean> splashs;
    public ArrayList<ActivityBean> activitys;
}
