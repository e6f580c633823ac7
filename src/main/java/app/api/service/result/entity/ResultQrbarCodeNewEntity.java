package app.api.service.result.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 验票结果
 */
public class ResultQrbarCodeNewEntity implements Serializable {

	/** 验票状态："1" 验票成功，其他为失败 */
	public String qrcode_state;
	/** 提示显示信息 */
	public String qrcode_state_content;
	/** 验票成功时所属的模块及其 id，如 "party" → 活动 id；失败时为空 */
	public HashMap<String, String> qrcode_entities;
	/** 活动id */
	public String infoId;
	/** 参与ID */
	public String joinPartyId;
	/** 报名是否已通过审核 */
	public String isAccept;
	/** 参与者姓名 */
	public String join_name;
	/** 参与者手机号 */
	public String mobile;
}
