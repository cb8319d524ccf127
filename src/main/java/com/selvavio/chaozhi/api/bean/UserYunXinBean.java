/*
 * Plain data holder of two strings, accid and token.
 */
package com.selvavio.chaozhi.api.bean;

public class UserYunXinBean {
    public String accid;
    public String token;
}
