/*
 * Binds the bottom dialog that lists document types. Cancel closes it, and picking a row records
 * that type on the activity and closes the dialog.
 */
package com.belnevex.hdb.activity.auth;

import android.view.View;

import app.api.service.result.entity.CertificationTypeEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.uiview.BottomChooseDialog;

import java.util.regex.Pattern;

/**
 * 证件类型弹窗：列出证件类型，选中后换用它的号码格式
 */
class CertificateTypeListener implements BottomChooseDialog.ViewListener {

	final ApplyAuthenticationActivity activity;

	CertificateTypeListener(ApplyAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bindView(View view) {
		view.findViewById(R.id.tv_cancel).setOnClickListener(v -> activity.typeChooseDlg.dismiss());
		activity.typeListView = view.findViewById(R.id.lv_certificate_type);
		activity.typeListView.setAdapter(activity.new CertificationTypeAdapter());
		// position indexes lisTypeEntity, so the adapter must list the types in the same order as
		// that list.
		activity.typeListView.setOnItemClickListener((parent, item, position, id) -> {
			CertificationTypeEntity type = activity.lisTypeEntity.get(position);
			activity.selectTypePosition = position;
			activity.id_type_now = type.documentId;
			activity.id_type_now_name = type.documentName;
			// identityPattern is replaced by the chosen type's compiled documentReg, so the
			// accepted number format switches along with the type id and name.
			activity.identityPattern = Pattern.compile(type.documentReg);
			activity.certificateItemView.setContent(type.documentName, false);
			activity.typeChooseDlg.dismiss();
		});
	}
}
