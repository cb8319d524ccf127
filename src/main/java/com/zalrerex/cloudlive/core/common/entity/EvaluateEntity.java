package com.zalrerex.cloudlive.core.common.entity;

import com.selvavio.chaozhi.api.bean.Meta;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rating of a lesson: asked for (productId, videoId), answered with the rating texts (info),
 * sent with star and tags, and told back through success and error.
 */
public class EvaluateEntity {
    public int productId;
    public int videoId;
    public HashMap<String, Meta> info;
    public int star;
    public ArrayList<String> tags = new ArrayList<>();
    public boolean success;
    public String error;

    public EvaluateEntity(int productId, int videoId) {
        this.productId = productId;
        this.videoId = videoId;
    }
}
