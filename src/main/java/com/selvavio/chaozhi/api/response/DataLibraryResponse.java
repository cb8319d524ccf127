/*
 * Rows of library beans plus an int total, without BaseResponse's code or msg.
 */
package com.selvavio.chaozhi.api.response;

import com.selvavio.chaozhi.api.bean.DataLibraryBean;

import java.util.ArrayList;

public class DataLibraryResponse {
    public ArrayList<DataLibraryBean> rows;
    public int total;
}
