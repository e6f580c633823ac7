package com.belnevex.hdb.utils.photopicker;

/**
 * 点了相册中的一张图片
 */
public interface PhotoItemCallback {

	/**
	 * @param isSelected 点之前是否已选中
	 * @param count      点之前已选的张数
	 * @return 是否改变这张图片的选中状态
	 */
	boolean onItemSelect(int position, PhotoItem photoItem, boolean isSelected, int count);
}
