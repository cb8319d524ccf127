/*
 * Adds nothing to BaseResponse, so a caller reads only code, msg and isSuccess.
 */
package com.selvavio.chaozhi.api.response;

public class RegisterResponse extends BaseResponse {
}
