/*
 * Plain data holder: a list of nested entries, each with ids, image, name and end time, plus the
 * int has_more_svip.
 */
package com.selvavio.chaozhi.api.bean;

import java.util.ArrayList;

public class SVip {
    public ArrayList<UserSvipListBean> user_svip_list;
    public int has_more_svip;

    public static class UserSvipListBean {
        public int svip_id;
        public String svip_img;
        public String svip_name;
        public String end_time;
        public int upgrade_svip_id;
    }
}
