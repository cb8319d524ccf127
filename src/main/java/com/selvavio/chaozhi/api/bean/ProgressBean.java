/*
 * Holds a single int progress value, which is zero until it is assigned.
 */
package com.selvavio.chaozhi.api.bean;

public class ProgressBean {
    public int progress;
}
