/*
 * Adds a typed data payload to the code and msg that BaseResponse carries.
 */
package com.selvavio.chaozhi.api.response;

public class HttpResponse<T> extends BaseResponse {
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
