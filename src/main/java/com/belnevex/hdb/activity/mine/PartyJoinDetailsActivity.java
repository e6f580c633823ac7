/*
 * Shows a registration's e-ticket and lets the user contact the organiser or save the ticket as a
 * PNG. onCreate reads the ids from the intent, wires the contact and save buttons, and requests
 * the join detail by infoId. The reply is parsed into detailEntity and filled into the ticket
 * views, and only then is the ticket layout made visible. savePoster depends on that order: it
 * does nothing until detailEntity is set, and it hands the bitmap and the write outcome to
 * PosterSaveObserver.
 */
package com.belnevex.hdb.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.api.service.MineApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PartyJoinDetailsEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscription;

/**
 * 报名详情（电子票）：联系主办方，把电子票存成图片
 */
public class PartyJoinDetailsActivity extends BaseActivity {
    String infoId;
    String infoId36;
    String infoType;
    String partyType;
    String payOrderNum;
    Context context = this;
    /**
     * Null until the detail request succeeds; savePoster checks it so nothing is saved before the
     * ticket has content.
     */
    PartyJoinDetailsEntity detailEntity;
    /** 电子票，保存时画成图片 */
    View contentView;
    boolean isSaved;
    /**
     * Non-null once a save has started; savePoster returns early while it is set, so repeated taps
     * start only one save.
     */
    Subscription saveSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_join_details);
        initTitleBar("", "报名详情", "");
        infoId = getIntent().getStringExtra("infoId");
        infoId36 = getIntent().getStringExtra("infoId36");
        infoType = getIntent().getStringExtra("infoType");
        partyType = getIntent().getStringExtra("party_type");
        payOrderNum = getIntent().getStringExtra("payOrderNum");
        contentView = findViewById(R.id.layout_ticket);
        // Each tap builds a new dialog bound to this activity.
        findViewById(R.id.tv_contact).setOnClickListener(v -> new ContactDialog(this).show());
        findViewById(R.id.tv_save_ticket).setOnClickListener(v -> savePoster());
        new MineApi().requestJoinDetail(infoId, new ApiCallback<String>() {
            @Override
            public void onComplete(String result) {
                // fastjson maps the raw reply string onto PartyJoinDetailsEntity fields by name.
                detailEntity = JSON.parseObject(result, PartyJoinDetailsEntity.class);
                ((TextView) findViewById(R.id.tv_ticket_title)).setText(detailEntity.title);
                ((TextView) findViewById(R.id.tv_ticket_time)).setText("时间：" + detailEntity.start_date);
                ((TextView) findViewById(R.id.tv_ticket_location)).setText("地点：" + detailEntity.location);
                ((TextView) findViewById(R.id.tv_ticket_code)).setText("电子票号：" + detailEntity.payOrderNum);
                ((TextView) findViewById(R.id.tv_ticket_shop)).setText("主办方：" + detailEntity.shopName);
                // Revealed only after every field is filled, so the ticket never shows half-filled
                // labels.
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                showErrorDialog(errorEntity);
            }

            @Override
            public void onNetError(String msg) {
                // Network failures get a generic try-later hint instead of the server's error
                // text.
                showHintDialog(R.string.send_error_later);
            }
        });
    }

    /**
     * 把电子票画到图片上，存到相册目录
     */
    private void savePoster() {
        // Nothing is saved before the detail arrives, and a tap while a save subscription exists
        // is ignored.
        if (detailEntity == null || saveSubscription != null) {
            return;
        }
        showUploadLoading(false, "正在保存");
        // The file goes in the app's own external Pictures directory and is named after the
        // payOrderNum extra, so saving the same order again overwrites it.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ticket_" + payOrderNum + ".png");
        saveSubscription = Observable.create(subscriber -> {
            // The bitmap takes the ticket view's current pixel size, and ARGB_8888 keeps full
            // colour and alpha for the PNG.
            Bitmap bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
            // The bitmap is emitted before it is written, so the observer receives it even if the
            // write then fails.
            subscriber.onNext(bitmap);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                subscriber.onCompleted();
            } catch (IOException e) {
                // Write failures reach the observer through onError instead of being thrown, and
                // try-with-resources closes the stream in either case.
                subscriber.onError(e);
            }
        }).subscribe(new PosterSaveObserver(this));
    }

    /**
     * 联系主办方：打电话、在线聊天、取消
     */
    static class ContactDialog extends Dialog {

        /**
         * Gives PartyJoinDetailsContactClickListener, which is built with the dialog, a way to
         * reach the owning activity.
         */
        final PartyJoinDetailsActivity detailsActivity;

        ContactDialog(PartyJoinDetailsActivity detailsActivity) {
            super(detailsActivity, R.style.TipDialog);
            this.detailsActivity = detailsActivity;
            // Must run before setContentView, because requesting a window feature after content is
            // added throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_join_contact);
            PartyJoinDetailsContactClickListener listener = new PartyJoinDetailsContactClickListener(this);
            // The phone, chat and cancel buttons share one listener, which receives the clicked
            // view.
            for (int id : new int[]{R.id.btn_export_phone, R.id.btn_export_email, R.id.btn_pop_cancel}) {
                findViewById(id).setOnClickListener(v -> {
                    // Every button, cancel included, dismisses the dialog before the listener
                    // runs.
                    dismiss();
                    listener.onClick(v);
                });
            }
        }
    }
}
