package com.zalrerex.cloudlive.core.common.entity;

import com.selvavio.chaozhi.api.bean.Meta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A lesson rating: which lesson, and once the home screen has asked the server, the rating
 * texts per star (info); on submitting, the stars and tags given and how the submit went.
 */
public class EvaluateEntity {
    public int productId;
    public int videoId;
    public int star;
    public ArrayList<String> tags = new ArrayList<>();
    public Map<String, Meta> info = new HashMap<>();
    public boolean success;
    public String error;
}
