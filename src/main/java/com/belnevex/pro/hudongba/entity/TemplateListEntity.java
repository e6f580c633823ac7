/*
 * Template entry parsed from the list array; price and vipPrice are ints, so missing values stay
 * 0.
 */
package com.belnevex.pro.hudongba.entity;

/**
 * 活动模板
 */
public class TemplateListEntity {

    /** 为空时是“创建自定义”一项 */
    public String templateId;
    public String name;
    public String image;
    /** 模板预览地址 */
    public String appUrl;
    public String promotiontype;
    /** 使用人数 */
    public String use;
    /** 价格（互豆），0 为免费 */
    public int price;
    /** 会员价，0 为会员免费 */
    public int vipPrice;
}
