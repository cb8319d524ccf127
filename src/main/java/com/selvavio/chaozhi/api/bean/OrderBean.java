/*
 * Holds a single order_no string, which is null until it is assigned.
 */
package com.selvavio.chaozhi.api.bean;

public class OrderBean {
    public String order_no;
}
