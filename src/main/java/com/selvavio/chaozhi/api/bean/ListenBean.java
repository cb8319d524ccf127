/*
 * Holds a list of BannerBean entries and a list of blocks. Each block has a code, title, content
 * and img.
 */
package com.selvavio.chaozhi.api.bean;

import java.util.ArrayList;

public class ListenBean {
    public ArrayList<BannerBean> banner_list;
    public ArrayList<BlockBean> block_list;

    public static class BlockBean {
        public String code;
        public String title;
        public String content;
        public String img;
    }
}
