/*
 * Share-capable variant of BaseAppCompatActivity that keeps its own ShareHelper in shareUtils2.
 * The helper is created in onCreate and used by resume, stop, destroy, onActivityResult and
 * showSharePop. Because showSharePop is overridden, the inherited lazily created shareUtils is not
 * created through it, and the parent's null-checked calls on that field are skipped while it stays
 * null.
 */
package com.belnevex.hdb.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.api.service.result.entity.ShareEntity;

import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.share.ShareHelper;
import com.belnevex.hdb.view.ShareDialog;

/**
 * 此Activity用于让所有的Activity都继承这个Activity，方便设置统一的state
 */

public class BaseShareAppCompatActivity extends BaseAppCompatActivity {

    public ShareHelper shareUtils2;

    @Override
    protected void onResume() {
        super.onResume();
        // shareUtils2 is used here and in the later lifecycle methods without null checks, so
        // onCreate must already have run.
        AppConfig.currentShareEntity = shareUtils2.shareEntity;
        dismissLoadingDialog();
        shareUtils2.dismissPopup();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissLoadingDialog();
        shareUtils2.dismissPopup();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        shareUtils2.unregisterRx();
        shareUtils2.dismissPopup();
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareUtils2 = new ShareHelper(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Events whose raw action value is 261 are consumed here; others go to the parent's
        // filter.
        if (action != 261) {
            return super.dispatchTouchEvent(ev);
        } else {
            return true;
        }
    }


    @Override
    public ShareDialog showSharePop(View view, ShareEntity entity, String type, String shareType) {
        if (null == entity)
            return null;
        return shareUtils2.showSharePopup(view, entity, type, shareType);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // shareUtils2 receives the result first. super then forwards it to the inherited
        // shareUtils only if that field is set.
        shareUtils2.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
