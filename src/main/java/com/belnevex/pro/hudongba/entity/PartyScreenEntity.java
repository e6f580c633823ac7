/*
 * Immutable pair built in code: a title to display and the id sent as the filter value.
 */
package com.belnevex.pro.hudongba.entity;

/**
 * 列表的一个筛选项：名称与发给列表接口的值
 */
public class PartyScreenEntity {

    private String title;
    private String id;

    public PartyScreenEntity(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
