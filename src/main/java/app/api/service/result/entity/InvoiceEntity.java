/*
 * Form state for an invoice request, with buyer, delivery and three-level area fields. The
 * defaults describe a personal electronic invoice with empty strings elsewhere. Unlike the
 * InvoiceTypeEntity it holds, it is not Serializable.
 */
package app.api.service.result.entity;

/**
 * 开票申请，本地也存一份（下次开票时填上）
 */
public class InvoiceEntity {
	/** 选中的申请类型 */
	public InvoiceTypeEntity selectInvoiceType;
	public String invoiceType = "";
	public String content = "";
	public String money = "";
	/** "0" 个人，"1" 单位 */
	public String invoicePerson = "0";
	public String title = "";
	public String taxpayerNum = "";
	/** "1" 电子发票，"0" 纸质发票 */
	public String invoiceMaterial = "1";
	public String personEmail = "";
	public String recipient = "";
	public String mobile = "";
	public String address = "";
	public String provinceName = "";
	public String cityName = "";
	public String districtName = "";
	public String areaLev1Id = "";
	public String areaLev2Id = "";
	public String areaLev3Id = "";
}
