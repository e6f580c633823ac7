package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 可开发票类型
 */
public class InvoiceTypeEntity implements Serializable {
	public String object_id;
	public String object_desc;
	public String invoiceContent;
	public String invoiceLow;
	public String invoiceLowPriceMark;
	public String invoiceMoney;
}
