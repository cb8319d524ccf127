/*
 * Holds one file's int file_id and its file_name, file_url and file_localurl strings.
 */
package com.selvavio.chaozhi.api.bean;

public class DataLibraryBean {
    public int file_id;
    public String file_name;
    public String file_url;
    public String file_localurl;
}
