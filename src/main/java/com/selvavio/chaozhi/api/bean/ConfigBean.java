/*
 * Configuration data in nested holders: an agreement with two strings, two lists of filter groups,
 * and a listen price pair. Each filter group has a name, a condition and a list of options. Each
 * option has its own name, value and condition.
 */
package com.selvavio.chaozhi.api.bean;

import java.util.ArrayList;

public class ConfigBean {
    public AgreementBean agreement;
    public ArrayList<FilterBean> service_teacher_filter;
    public ArrayList<FilterBean> course_filter;
    public ListenPriceBean listen;

    public static class AgreementBean {
        public String user_privacy;
        public String user_service;
    }

    public static class ListenPriceBean {
        public String listen_price;
        public String listen_time;
    }

    /**
     * condition is the request key the group filters on, e.g. "category_id".
     */
    public static class FilterBean {
        public String name;
        public String condition;
        public ArrayList<FilterChildBean> filter = new ArrayList<>();
    }

    public static class FilterChildBean {
        public String name;
        public String value;
        public String condition;
    }
}
