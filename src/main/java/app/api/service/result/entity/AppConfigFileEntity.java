package app.api.service.result.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 应用配置文件（保存在设置中）
 */
public class AppConfigFileEntity implements Serializable {
	/** 频道配置 */
	public List<ChannelPageServiceEntity> channelPageServiceList;
	/** "1" 时显示保单入口 */
	public String policyShow;
	/** 可打开的网页域名 */
	public List<String> whiteList;
	/** 信息上传系统升级的服务邮箱 */
	public String mailAddress;
}
