/*
 * Read-only holder for the gold-member privilege text: a title, the privilege lines, the button
 * label and the goods id. descList has the List<String> form that PartyPrivilegeAdapter takes.
 */
package com.belnevex.pro.hudongba.entity;

import java.util.List;

/**
 * 金牌会员的拼团特权介绍（配置 pintuan_huiyuan_privilege）
 */
public class JinpaiEntity {

    private String title;
    /** 特权说明，一项一格 */
    private List<String> descList;
    private String button;
    /** 开通会员的商品 id */
    private String goodsId;

    public String getTitle() {
        return title;
    }

    public List<String> getDescList() {
        return descList;
    }

    public String getButton() {
        return button;
    }

    public String getGoodsId() {
        return goodsId;
    }
}
