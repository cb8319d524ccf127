/*
 * Plain data holder with a single public keyword string field.
 */
package com.selvavio.chaozhi.api.bean;

public class SearchHistoryBean {
    public String keyword;
}
