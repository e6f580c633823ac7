/*
 * Plain holder; textSize stays a string and has to be converted before it is used as a size.
 */
package com.belnevex.pro.hudongba.entity;

/**
 * 模板卡片上的一行说明（配置 publish_custom_activity）
 */
public class NewApplyLotteryTextEntity {

    public String content;
    /** 字号（sp） */
    public String textSize;
}
