package com.selvavio.chaozhi.api.response;

/**
 * agreement is the HTML text of the order agreement; zhang_url the image of its seal.
 */
public class ProtocolResponse {
    public String agreement;
    public String zhang_url;
}
