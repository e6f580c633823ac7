/*
 * One activity's check record; the two counts are strings, so callers must parse them before doing
 * arithmetic.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 一个活动的验票记录
 */
public class CheckedTicketsRecordEntity implements Serializable {

	public String info_id;
	public String info_title;
	public String info_party_image;
	/** 已验票人数 */
	public String complete_count;
	/** 待验票人数 */
	public String unfinished_count;
}
