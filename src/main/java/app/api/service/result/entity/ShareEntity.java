/*
 * Everything a share action needs: title, summary, SMS text, web and WeChat links, icons for each
 * channel, images, event date and place, and shop name and image; each defaults to "", so a
 * missing field is never null.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareEntity implements Serializable {
	public String shareTitle = "";
	public String shareSummary = "";
	public String sendToSMS = "";
	public String shareWechatUrl = "";
	public String shareWapUrl = "";
	public String qqIconUrl = "";
	public String weiboIconUrl = "";
	public String wechatIconUrl = "";
	public String timelineIconUrl = "";
	public String info_image = "";
	public String posterImage = "";
	public String startDate = "";
	public String location = "";
	public String shopName = "";
	public String shopImg = "";
}
