/*
 * An invoice type option that inherits the id and text pair and adds content, minimum and money
 * strings.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 可开发票类型
 */
public class InvoiceTypeEntity extends BaseSingleEntity implements Serializable {
	public String invoiceContent;
	public String invoiceLow;
	public String invoiceLowPriceMark;
	public String invoiceMoney;
}
