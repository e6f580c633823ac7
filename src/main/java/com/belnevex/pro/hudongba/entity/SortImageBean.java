/*
 * Single-field holder for an image address, filled by parsing and read through getImg.
 */
package com.belnevex.pro.hudongba.entity;

/**
 * 可排序的一张图片
 */
public class SortImageBean {

    private String img;

    public String getImg() {
        return img;
    }
}
