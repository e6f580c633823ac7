/*
 * Withdrawal account data as one flat record: personal card fields, a matching set of company card
 * fields ending in _company, balances and income, identity and licence verification data, invoice
 * settings, and the lists of invoice types and withdrawal cards. Every string defaults to "" and
 * both lists start empty, so a field the response leaves out reads as empty rather than null.
 */
package app.api.service.result.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现账户信息
 */
public class ResultAccountBaseEntity implements Serializable {
	/**
	 * Personal card and account summary; cardState and checkStatus are state codes kept as
	 * strings.
	 */
	public String cardNum = "";
	public String accountBalance = "";
	public String totalIncome = "";
	public String cardState = "";
	public String bankName = "";
	public String bankIcon = "";
	public String checkStatus = "";
	public String limitCount = "";
	public String rate = "";
	public String mobileState = "";
	public String remark = "";
	public String registDate = "";
	public String withdrawcount = "";
	public String apply_type = "";
	public String applyUserName = "";
	public String divided = "";
	public String billing_price = "";
	public String billing_text = "";
	public String has_bind_mobile = "";
	public String sms_quantity = "";
	public String party_invoice = "";
	public String company_contact_name = "";
	public String card_number_full = "";
	public String card_province = "";
	public String card_city = "";
	public String card_branch = "";
	/**
	 * Company card block: has_company_card flags it, and the remaining fields repeat the personal
	 * card fields above with a _company suffix.
	 */
	public String has_company_card = "";
	public String card_number_company = "";
	public String card_state_company = "";
	public String check_status_company = "";
	public String bank_of_deposit_company = "";
	public String bank_ico_company = "";
	public String card_number_full_company = "";
	public String card_province_company = "";
	public String card_city_company = "";
	public String card_branch_company = "";
	/**
	 * Amounts are strings, so any arithmetic must parse them first.
	 */
	public String money_receivable = "";
	public String money_remaining = "";
	public String money_freeze = "";
	public String apply_tips = "";
	/**
	 * Identity and licence verification data: names, ID and code strings, image URIs, apply time
	 * and audit_status.
	 */
	public String deputy_name = "";
	public String code_uri = "";
	public String apply_name = "";
	public String identity_str = "";
	public String apply_time = "";
	public String identity_back_uri = "";
	public String identity_uri = "";
	public String code_str = "";
	public String lisence_uri = "";
	public String audit_status = "";
	public String lisence_code = "";
	public String carryPrice = "";
	public String confirmedPrice = "";
	public String withdrawalPrice = "";
	public String documentType = "";
	public String documentName = "";
	public String isFirstAuthentication = "";
	public String authenticationGrade = "";
	public String taxpayer_invoice = "";
	public String withdrawalBlance = "";
	public String invoiceMark = "";
	public String invoiceMarkBlue = "";
	public String isVip = "";
	public String userApplyMark = "";
	public String applyValidateState = "";
	public String carryTotalPrice = "";
	public String totalPrice = "";
	public String withdrawalPurchasePrice = "";
	public String purchasePrice = "";
	public String purchaseTotalPrice = "";
	public String hasPurchaseOrder = "";
	public String withdrawMoneyMin = "";
	/** 可开发票类型 */
	public List<InvoiceTypeEntity> invoiceTypes = new ArrayList<>();
	/** 提现方式 */
	public List<CardListEntity> cardList = new ArrayList<>();
}
