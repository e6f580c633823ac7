/*
 * One vote option with its vote count and join count, both numeric strings that default to "0".
 */
package app.api.service.result.entity;

/**
 * 投票的一个选项与票数
 */
public class VoteOptionEntity {
	public String option = "";
	public String counts = "0";
	public String joinCounts = "0";
	/** "0" 匿名投票 */
	public String is_anonymous = "0";
}
