/*
 * Edit entry of the manage dialog for a type "1" party: it opens the bean's edit URL in the
 * fragment's activity with code "4", then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class PartyEditDialogListener implements View.OnClickListener {
	final PartyOperationClickListener outer;
	/**
	 * The bean is captured when the dialog is built, so a later list refresh does not change which
	 * party gets edited.
	 */
	final AllPartyDataEntity.PartyListBean bean;

	PartyEditDialogListener(PartyOperationClickListener partyOperationClickListener, AllPartyDataEntity.PartyListBean bean) {
		this.outer = partyOperationClickListener;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openUrl(
				outer.fragment.getActivity(),
				bean.getEditUrl(), "4");
		DialogUtils.dismissDialog();
	}
}
