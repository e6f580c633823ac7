/*
 * A city for the bank branch, grouped under its index letter.
 */
package app.api.service.result.entity;

/**
 * 开户行所在城市
 */
public class SelectBankLocationEntity {
	/** 拼音首字母，热门城市为 "☆" */
	public String firstWord;
	public String city;
}
