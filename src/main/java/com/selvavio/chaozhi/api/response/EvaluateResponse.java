package com.selvavio.chaozhi.api.response;

import com.selvavio.chaozhi.api.bean.Meta;

import java.util.HashMap;

/**
 * is_review is 0 while the live has not been rated; meta is keyed by star count ("1" to "5").
 */
public class EvaluateResponse {
    public int is_review;
    public HashMap<String, Meta> meta = new HashMap<>();

    public int getIs_review() {
        return is_review;
    }

    public HashMap<String, Meta> getMeta() {
        return meta;
    }
}
