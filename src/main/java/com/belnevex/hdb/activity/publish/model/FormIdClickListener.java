/*
 * Opens CreationFormPartyActivity from a template id typed into the dialog's query field, after
 * checking that the field is not blank.
 */
package com.belnevex.hdb.activity.publish.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.hdb.view.ClearEditText;
import com.belnevex.pro.hudongba.activity.publish.CreationFormPartyActivity;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class FormIdClickListener implements View.OnClickListener {
    private final PublishActivityDialog dialog;
    private final ClearEditText textField;
    private final Context context;

    FormIdClickListener(PublishActivityDialog dialog, ClearEditText text, Context context) {
        this.dialog = dialog;
        this.textField = text;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed for this check and again when sent, so input "  abc " goes out as
        // "abc", while spaces-only input is refused with a toast saying the template ID cannot be
        // empty.
        if (CommonUtils.isEmpty(textField.getText().toString().trim())) {
            ToastUtils.show(context, "模板ID不能为空");
            return;
        }
        // Same extras as the create-form entry, except type "5" and the trimmed id as
        // promotionId36.
        Bundle bundle2 = new Bundle();
        bundle2.putString("isNew", "1");
        bundle2.putString("type", "5");
        bundle2.putString("promotionId36", textField.getText().toString().trim());
        IntentUtils.startActivity((Activity) context, CreationFormPartyActivity.class, bundle2);

    }
}
