/*
 * Describes one sign-up field an organizer can require: its id, name, type, display order and
 * whether it is selected now.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 报名要填的一项信息
 */
public class JoinOptionEntity implements Serializable {
	public String id = "";
	public String name = "";
	public String type = "";
	public boolean isSelect;
	public int sort;
	/** 选项，每项后跟 "^" */
	public String options = "";
	/** 服务器给的初始是否选中 */
	public boolean isFromServer;
}
