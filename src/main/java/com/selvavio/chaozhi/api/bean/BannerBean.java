package com.selvavio.chaozhi.api.bean;

/**
 * flag is "url" (param is a page address) or "course" (param is a course id).
 */
public class BannerBean {
    public String img;
    public String flag;
    public String param;
    public String title;
    public String code;

    public String getImg() {
        return img;
    }

    public String getParam() {
        return param;
    }

    public String getTitle() {
        return title;
    }
}
