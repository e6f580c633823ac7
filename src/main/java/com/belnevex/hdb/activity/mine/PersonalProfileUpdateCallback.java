/*
 * Reports a profile update on PersonalProfileActivity: a loading dialog while connecting, then on
 * each outcome the dialog is dismissed before the result is handed on or an error toast is shown.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ProfileUpdateCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultUpdateProfileEntivity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;

class PersonalProfileUpdateCallback implements ProfileUpdateCallback {

    private final PersonalProfileActivity activity;
    /**
     * The submitted value, kept so onProfileUpdated receives it along with the server result.
     */
    private final String value;

    @Override
    public void onBeginConnect() {
        activity.showLoadingDialog(false);
    }



    @Override
    public void onComplete(ResultUpdateProfileEntivity result) {
        activity.dismissLoadingDialog();
        activity.onProfileUpdated(result, value);
    }

    @Override
    public void onDataError(ResultErrorEntity errorMessage) {
        activity.dismissLoadingDialog();
        // The server's errorDescribe text is shown as it is; a null errorDescribe would throw
        // here.
        CommonUtils.showToast(activity, errorMessage.errorDescribe.toString(), 0);
    }

    @Override
    public void onNetError(String errorMessage) {
        activity.dismissLoadingDialog();
        activity.showToast(R.string.send_error_later, 0);
    }

    PersonalProfileUpdateCallback(PersonalProfileActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }
}
