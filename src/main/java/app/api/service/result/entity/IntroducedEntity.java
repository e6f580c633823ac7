/*
 * One verification type or statement item, used for AuditMessageEntity's applyTypeList and
 * statementList; all fields start empty, not null, until reassigned.
 */
package app.api.service.result.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 认证类型或认证说明的一项：图片、标题、说明
 */
public class IntroducedEntity implements Serializable {

	/** 认证类型："1" 个人，"2" 企业，"3" 组织 */
	public String applyTypeSub = "";
	public String applyUrl = "";
	public String applyTitle = "";
	public String applyDetail = "";
	/** 会员权益说明，有时显示在说明后面 */
	public String vipRight = "";
	public List<String> applyFuncList = new ArrayList<>();

	public List<String> getApplyFuncList() {
		return applyFuncList;
	}
}
