package com.selvavio.chaozhi.api.response;

/**
 * The token comes at the top level or inside data.
 */
public class LoginResponse extends BaseResponse {
    public String token;
    public Data data;

    public String getToken() {
        return token;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        public String token;
    }
}
