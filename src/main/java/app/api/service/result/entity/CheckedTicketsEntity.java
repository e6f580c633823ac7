/*
 * Pairs the per-activity check records with the checked-in participants; both lists start empty,
 * not null.
 */
package app.api.service.result.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动的验票记录与谁签到了
 */
public class CheckedTicketsEntity {

	public List<CheckedTicketsRecordEntity> record_list = new ArrayList<>();
	public List<CheckedTicketsListEntity> join_list = new ArrayList<>();
}
