/*
 * Holds one purchase record and a nested newest_info block. That block groups a list of
 * learn-course entries, a list of live entries and one exam_month entry. None of the nested lists
 * or objects has an initializer, so each reads as null until it is assigned, and readers have to
 * check for null.
 */
package com.selvavio.chaozhi.api.bean;

import java.util.ArrayList;

/**
 * A purchase: id is the order id, product_id the product bought.
 */
public class PurchProduct {
    public int id;
    public int product_id;
    public String product_name;
    public String product_sub_name;
    public String product_img;
    public int term_status;
    public int is_agreement_confirm;
    public NewestInfoBean newest_info;

    public static class NewestInfoBean {
        public ArrayList<LearnCourseListBean> learn_course_list;
        public ArrayList<LiveListBean> live_list;
        public ExamMonthBean exam_month;

        /**
         * One learn-course entry. Its live_id is a String, the same as in LiveListBean.
         */
        public static class LearnCourseListBean {
            public String img;
            public String name;
            public int live_type;
            public int live_score;
            public String ut;
            public int type;
            public int status;
            public String live_id;
            public boolean isAliyun;
            public boolean isMt;
        }

        public static class LiveListBean {
            public String img;
            public int type;
            public int score;
            public String live_st;
            public String teacher;
            public int status;
            public String live_id;
            public String live_name;
        }

        /**
         * One exam entry. Its id is an int, while year and month are Strings.
         */
        public static class ExamMonthBean {
            public int id;
            public int status;
            public String name;
            public String year;
            public String month;
            public int score;
        }
    }
}
