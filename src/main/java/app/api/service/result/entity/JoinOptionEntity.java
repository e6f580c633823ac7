package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 报名时填写的一项（如姓名、手机、性别）
 */
public class JoinOptionEntity implements Serializable {

	public String id;
	public String name;
	/** 填写方式 */
	public String type;
	public boolean isSelect;
	public int sort;
	/** 可选项，每项后接 "^"，如 "男^女^" */
	public String options;
	/** 服务器给出时是否选中 */
	public boolean isFromServer;
}
