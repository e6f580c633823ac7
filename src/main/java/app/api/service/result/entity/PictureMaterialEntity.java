/*
 * One image material of a live room, with its upload state and whether it came from the device.
 */
package app.api.service.result.entity;

/**
 * 直播间的图片素材
 */
public class PictureMaterialEntity {

	public String materialId36;
	public String imgUrl;
	/** 上传状态，5 为已上传 */
	public int upLoadState;
	/** 是否本地上传的 */
	public boolean isFromLocal;
}
