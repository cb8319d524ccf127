/*
 * Holds two int counters, msg_unread and service_num, both zero until they are assigned.
 */
package com.selvavio.chaozhi.api.bean;

public class NotifyBean {
    public int msg_unread;
    public int service_num;
}
