/*
 * Filled from the filterList array; PlayTypeActivity uses only name as the filter value.
 */
package com.belnevex.pro.hudongba.entity;

/**
 * 模板的行业或标签
 */
public class PlayTwoIndustryEntity {

    public String name;
    /** "0" 未选中 */
    public String isSelect;
    public String unselectedIcon;
    public String selectedIconHdb;
}
