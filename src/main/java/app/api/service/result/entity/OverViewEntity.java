/*
 * Event statistics overview: five per-day lists holding dates, joins, hits, shares and money, all
 * empty by default, plus today's new hits, shares, joins and money as strings defaulting to "0".
 */
package app.api.service.result.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动数据概述：近几日每日的报名、浏览、分享、收入，与今日新增
 */
public class OverViewEntity {
	public List<String> dateArray = new ArrayList<>();
	public List<Integer> dailyJoin = new ArrayList<>();
	public List<Integer> dailyHits = new ArrayList<>();
	public List<Integer> dailyShare = new ArrayList<>();
	public List<Double> dailyMoney = new ArrayList<>();
	public String hit = "0";
	public String share = "0";
	public String join = "0";
	public String money = "0";
}
