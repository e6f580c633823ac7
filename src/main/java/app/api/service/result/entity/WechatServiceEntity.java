package app.api.service.result.entity;

/**
 * 微信客服
 */
public class WechatServiceEntity {

	/** 客服二维码 */
	public static class QrCodeListBean {
	}
}
