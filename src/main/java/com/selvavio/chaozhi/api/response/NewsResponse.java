/*
 * Rows of NewBean plus an int total, without code or msg.
 */
package com.selvavio.chaozhi.api.response;

import com.selvavio.chaozhi.api.bean.NewBean;

import java.util.ArrayList;

public class NewsResponse {
    public ArrayList<NewBean> rows;
    public int total;
}
