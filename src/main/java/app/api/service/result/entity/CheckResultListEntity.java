/*
 * One ticket in a check result; isSelect is a boolean flag beside the string fields.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 验票结果中的一张票
 */
public class CheckResultListEntity implements Serializable {

	public String bigName;
	public String mobile;
	public String payItemName;
	public String price;
	/** 场次 */
	public String partyFrequency;
	public boolean isSelect;
}
