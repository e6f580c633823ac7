/*
 * Data holder for the result of a verification submission; every field starts as an empty string
 * or list rather than null.
 */
package app.api.service.result.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交认证的结果（接口 900）：认证类型、审核费、支付说明、提交成功页的文案，支付用的商品
 */
public class AuditPayEntity implements Serializable {

	public String applyTypeName = "";
	/** 审核费，如 "¥49" */
	public String applyFee = "";
	public List<ApplyTipEntity> applyTips = new ArrayList<>();
	public String applySuccessDesc = "";
	public String applySuccessDescForMember = "";
	public List<String> applySuccessTips = new ArrayList<>();
	public String goodsId36 = "";
	public String goodsType = "";
}
