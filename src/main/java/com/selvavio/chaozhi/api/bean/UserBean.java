package com.selvavio.chaozhi.api.bean;

/**
 * The user info call returns either the user itself or {user: ...}.
 */
public class UserBean {
    public int id;
    public UserBean user;
    public String cn_name;
    public String nickname;
    public String phone;
    public String head_img;
    public String head_img_url;
}
