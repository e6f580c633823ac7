/*
 * One SMS package option: message count, level and level number as strings, plus a selection flag.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 短信套餐
 */
public class SmsPackageItemEntity implements Serializable {
	/** 短信条数 */
	public String number;
	/** 档位 */
	public String level;
	public String levelNumber;
	public boolean isSelect;
}
