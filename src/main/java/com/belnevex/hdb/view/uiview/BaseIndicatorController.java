/*
 * Base for loading-indicator controllers; it holds only the AnimStatus states.
 */
package com.belnevex.hdb.view.uiview;

/**
 * 加载指示动画的控制
 */
public abstract class BaseIndicatorController {

	/** 动画状态：开始、结束（回到静止）、暂停 */
	public enum AnimStatus {
		START, END, CANCEL
	}
}
