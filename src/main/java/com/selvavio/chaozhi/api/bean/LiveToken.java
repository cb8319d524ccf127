/*
 * Holds a single access_token string, which is null until it is assigned.
 */
package com.selvavio.chaozhi.api.bean;

public class LiveToken {
    public String access_token;
}
