package com.selvavio.chaozhi.api.response;

/**
 * The envelope of every API reply: code 200 is success; any other code carries msg.
 */
public class BaseResponse {
    public int code;
    public String msg;

    public boolean isSuccess() {
        return code == 200;
    }
}
