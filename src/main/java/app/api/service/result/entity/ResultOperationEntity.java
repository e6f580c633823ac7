/*
 * Result of opening or closing sign-up: a state code and a message.
 */
package app.api.service.result.entity;

/**
 * 开启、关闭报名的结果
 */
public class ResultOperationEntity {
	public String state = "";
	public String msg = "";
}
