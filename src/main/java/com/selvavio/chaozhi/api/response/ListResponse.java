package com.selvavio.chaozhi.api.response;

import java.util.ArrayList;

/**
 * A paged list: data holds one page of rows and the total over all pages.
 */
public class ListResponse<T> extends BaseResponse {
    public Page<T> data;

    public static class Page<T> {
        public ArrayList<T> rows = new ArrayList<>();
        public int total;
    }
}
