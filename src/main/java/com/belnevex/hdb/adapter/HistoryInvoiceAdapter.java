/*
 * Binds invoice rows: content, amount with a ¥ prefix, and one line combining the payer and the
 * invoice form.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.widget.TextView;

import app.api.service.result.entity.InvoiceEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

/**
 * 历史发票：发票内容、金额，抬头（个人或单位名称）与电子或纸质
 */
public class HistoryInvoiceAdapter extends BaseRecyclerAdapter<InvoiceEntity, HistoryInvoiceAdapter.InvoiceViewHolder> {

	public HistoryInvoiceAdapter(Context context) {
		super(context);
	}

	@Override
	protected InvoiceViewHolder onBindView(CommonViewHolder holder) {
		return new InvoiceViewHolder(holder);
	}

	@Override
	protected void onBindViewHolder(InvoiceViewHolder holder, int position, InvoiceEntity invoice) {
		holder.contentText.setText(invoice.content);
		// money is shown as given, with no number formatting.
		holder.moneyText.setText("¥" + invoice.money);
		holder.titleText.setText(("1".equals(invoice.invoicePerson) ? invoice.title : "个人") + "　"
				+ ("1".equals(invoice.invoiceMaterial) ? "电子发票" : "纸质发票"));
	}

	@Override
	protected int setLayoutId() {
		return R.layout.item_history_invoice;
	}

	class InvoiceViewHolder extends ItemHolder {
		TextView contentText;
		TextView moneyText;
		TextView titleText;

		InvoiceViewHolder(CommonViewHolder holder) {
			super(holder);
			contentText = (TextView) holder.getView(R.id.tv_invoice_content);
			moneyText = (TextView) holder.getView(R.id.tv_invoice_money);
			titleText = (TextView) holder.getView(R.id.tv_invoice_title);
		}
	}
}
