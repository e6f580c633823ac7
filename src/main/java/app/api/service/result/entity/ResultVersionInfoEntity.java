/*
 * Latest app version data: server time, version number, change log, download link and force flag;
 * isForce defaults to false.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 最新版本信息
 */
public class ResultVersionInfoEntity implements Serializable {
	public String serverTime;
	/** 最新版本号 */
	public String spportApiCode;
	public String appVersionLog;
	/** 下载地址 */
	public String appUrl;
	/** 是否强制更新 */
	public boolean isForce;
}
