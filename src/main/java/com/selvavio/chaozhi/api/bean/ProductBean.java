/*
 * Holds one product's id, img, its price and original_price as strings, name, review_num and float
 * review_star.
 */
package com.selvavio.chaozhi.api.bean;

public class ProductBean {
    public int id;
    public String img;
    public String price;
    public String original_price;
    public String name;
    public int review_num;
    public float review_star;
}
