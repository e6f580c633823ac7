/*
 * Receives the results of the contact or supplier edit dialog and copies the returned strings into
 * the edit fragment's partyEntity, then redraws the screen; the only state it holds is the
 * fragment it writes to.
 */
package com.belnevex.hdb.activity.manage.party;

import com.belnevex.hdb.activity.publish.ContactEditDialog;

/**
 * 联系方式编辑或报价编辑完成回调
 */
class ContactEditListener implements ContactEditDialog.OnEditFinishListener {

	final PartyEditFragment parent;
	ContactEditListener(PartyEditFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onContactEdited(final String contactMobile,
				  final String optionRemark) {
		//用于提交数据后的结果
		parent.partyEntity.supplierMobile = optionRemark;
		parent.partyEntity.contactMobile = contactMobile;
		// refreshView runs after every field is assigned, so the redrawn view reads the new
		// values.
		parent.refreshView();
	}

	@Override
	public void onSupplierEdited(String classIds, String demand, String budget,
				  String optionRemark) {
		//用于提交数据后的结果
		parent.partyEntity.supplierCode = classIds;
		parent.partyEntity.demandRemark = demand;
		parent.partyEntity.budget = budget;
		parent.partyEntity.contactMobile = optionRemark;
		parent.refreshView();
	}
}
