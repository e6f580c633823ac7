/*
 * One function entry on the management page; the three-argument constructor sets id, name and icon
 * and leaves ShowHide at "0", so the item is shown.
 */
package app.api.service.result.entity;

/**
 * 管理页的一个功能项
 */
public class ManagerOperateItemEntity {
	public int id;
	public String NameItem = "";
	public int ImageItemId;
	/** "1" 时隐藏 */
	public String ShowHide = "0";
	public String redNum = "";

	public ManagerOperateItemEntity() {
	}

	public ManagerOperateItemEntity(int id, String name, int imageId) {
		this.id = id;
		NameItem = name;
		ImageItemId = imageId;
	}
}
