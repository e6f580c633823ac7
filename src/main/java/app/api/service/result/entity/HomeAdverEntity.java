/*
 * One ad slot's id, code, title, image and link, all held as strings.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 广告位
 */
public class HomeAdverEntity implements Serializable {
	public String adId;
	/** 广告位编码，如 appzbfxf、appfblx */
	public String adCode;
	public String adTitle;
	/** 广告图片 */
	public String adImg;
	/** 点击链接 */
	public String clickLink;
}
