/*
 * Form field definition with public fields for direct parsing; the three-argument constructor
 * creates one in code.
 */
package com.belnevex.pro.hudongba.entity;

/**
 * 报名时填写的一项信息
 */
public class JoinOptionEntity {

    /** "1" 必填 */
    public String isRequired;
    public String propertyName;
    /** 填写方式，如 "text" */
    public String inputType;

    /**
     * Kept next to the filling constructor so that parsers can create an empty instance.
     */
    public JoinOptionEntity() {
    }

    public JoinOptionEntity(String isRequired, String propertyName, String inputType) {
        this.isRequired = isRequired;
        this.propertyName = propertyName;
        this.inputType = inputType;
    }
}
