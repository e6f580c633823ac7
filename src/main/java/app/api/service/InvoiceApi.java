/*
 * Submits an invoice request built from an InvoiceEntity, and lists earlier requests through the
 * nested History request; both are signed-in calls. Submitting returns the raw result string.
 * History names "invoiceList" as its list key, so its callback gets a list of InvoiceEntity.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.InvoiceEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交开票申请
 */
public class InvoiceApi extends CallbackRequest<String> {

	public InvoiceApi() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	public void submit(InvoiceEntity invoice, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("invoiceType", invoice.invoiceType);
		params.put("content", invoice.content);
		params.put("money", invoice.money);
		params.put("invoicePerson", invoice.invoicePerson);
		params.put("title", invoice.title);
		params.put("taxpayerNum", invoice.taxpayerNum);
		params.put("invoiceMaterial", invoice.invoiceMaterial);
		params.put("personEmail", invoice.personEmail);
		params.put("recipient", invoice.recipient);
		params.put("mobile", invoice.mobile);
		params.put("address", invoice.address);
		// The three area levels are joined with commas; for example "1", "2" and "3" become
		// "1,2,3".
		params.put("areaIds", invoice.areaLev1Id + "," + invoice.areaLev2Id + "," + invoice.areaLev3Id);
		post("api.open.managerinfo.invoice_submit", params, "2", AppConfig.token, callback);
	}

	/** 申请过的发票 */
	public static class History extends CallbackRequest<InvoiceEntity> {

		public History() {
			super(ApiConfig.apiUrl, InvoiceEntity.class, "invoiceList");
		}

		public void request(ApiCallback<InvoiceEntity> callback) {
			post("api.open.managerinfo.invoice_list", new HashMap<>(), "2", AppConfig.token, callback);
		}
	}
}
