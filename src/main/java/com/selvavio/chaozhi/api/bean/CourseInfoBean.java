/*
 * Holds the detail fields of one course and its video_list of VideoListBean entries. Each entry
 * has its own id, the course_id it belongs to, a name, and several flag and status fields.
 */
package com.selvavio.chaozhi.api.bean;

import java.util.ArrayList;

public class CourseInfoBean {
    public int id;
    public String name;
    public String img;
    public String price;
    public int is_order;
    public int view_num;
    public String teacher_name;
    public String teacher_img;
    public String teacher_des;
    public String content;
    /**
     * This has no initializer, so it stays null until it is assigned.
     */
    public ArrayList<VideoListBean> video_list;

    public static class VideoListBean {
        public int id;
        public int course_id;
        public String name;
        public int duration_sec;
        public int audition;
        public boolean isAliyun;
        public boolean isAudio;
        public String media_st;
        public int media_live_type;
        public int media_live_scene;
        public int live_status;
    }
}
