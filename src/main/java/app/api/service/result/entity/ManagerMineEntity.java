package app.api.service.result.entity;

/**
 * 主办方中心菜单项
 */
public class ManagerMineEntity {
	/** 菜单标识，点击时按它区分 */
	public int id;
	/** 图标资源 */
	public int imageItemId;
	/** 名称 */
	public String nameItem = "";
	/** 红点数 */
	public String redNum = "0";
}
