/*
 * One cell of the data overview: title, total and today's numbers, selection, animation flag and
 * progress bar resource.
 */
package app.api.service.result.entity;

/**
 * 数据概述的一格
 */
public class OverviewItemEntity {
	public String title = "";
	public String allNum = "";
	public String dayNum = "";
	public boolean isSelect;
	/** 进度条动画已播放 */
	public boolean isAnim;
	public int progressBarResId;
}
