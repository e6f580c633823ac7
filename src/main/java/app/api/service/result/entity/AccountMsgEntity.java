/*
 * Plain data holder for the account's linked email, mobile and third-party logins, all kept as
 * strings.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 账户信息（绑定的邮箱、手机、第三方账号）
 */
public class AccountMsgEntity implements Serializable {
	public String headImg;
	/** "1" plus 会员 */
	public String userPlusType;
	public String shopUrl;
	public String loginEmail;
	/** 邮箱状态：0、1 已绑定，2 已申请未验证 */
	public String emailState;
	public String emailLoginUrl;
	public String loginMobile;
	/** "0" 没有设置密码 */
	public String isPass;
	public String upKey;
	/**
	 * Each third-party login comes as a pair of data id and display name.
	 */
	public String weixinDataId;
	public String weixinName;
	public String qqDataId;
	public String qqName;
	public String weiboDataId;
	public String weiboName;
}
