/*
 * Starts CreationFormPartyActivity for a new form with an empty promotion id, marked with isNew
 * "1" and type "7"; PublishActivityDialog attaches it to its new-form entry.
 */
package com.belnevex.hdb.activity.publish.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.publish.CreationFormPartyActivity;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class CreateFormClickListener implements View.OnClickListener {
    private final PublishActivityDialog dialog;
    private final Context context;

    CreateFormClickListener(PublishActivityDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle2 = new Bundle();
        bundle2.putString("isNew", "1");
        bundle2.putString("type", "7");
        bundle2.putString("promotionId36", "");
        // The context is cast to Activity, so it must be one; the dialog stays open after the new
        // screen starts.
        IntentUtils.startActivity((Activity) context, CreationFormPartyActivity.class, bundle2);

    }
}
