/*
 * Holds one category's String id, img and name, with no behavior.
 */
package com.selvavio.chaozhi.api.bean;

public class CategoryBean {
    public String id;
    public String img;
    public String name;
}
