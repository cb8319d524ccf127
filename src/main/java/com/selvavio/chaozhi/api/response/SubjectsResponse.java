/*
 * Plain holder: id, name, an image string and an isSelect boolean that starts false.
 */
package com.selvavio.chaozhi.api.response;

public class SubjectsResponse {
    public int id;
    public String name;
    public String img;
    public boolean isSelect;
}
