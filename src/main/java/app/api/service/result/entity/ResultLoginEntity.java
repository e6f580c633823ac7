/*
 * Login result: user id, token, state, nickname and avatar; all fields start null.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 登录结果
 */
public class ResultLoginEntity implements Serializable {
	public String userId;
	/** 登录凭证 */
	public String token;
	public String userState;
	public String userNick;
	public String headImg;
}
