/*
 * Edits one ticket or fee item (a JoinFeeEntity) and returns it to the caller through setResult
 * with code 10011, together with its list position. initArgs reads the entity, the position and a
 * joined string of all item names. initView binds the views and the focus listeners, initData
 * copies entity values into the fields and attaches text watchers, and rightClick validates the
 * item and finishes. The entity is the shared state: the pickers and popup menus write sale times,
 * the audit flag and the purchase limits straight into it. The hintText and topView views are
 * swapped to show or hide a suggested member-price hint depending on the entered price.
 */
package com.belnevex.hdb.activity.publish;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.BaseSingleEntity;
import app.api.service.result.entity.JoinFeeEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.base.BaseAbsActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.ExportPopupWindow;
import com.belnevex.hdb.view.CountPickerPopup;
import com.belnevex.hdb.view.DateTimePickerPopup;
import com.belnevex.hdb.view.uiview.LineEditText;
import com.belnevex.hdb.view.uiview.SwitchButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SetJoinFeeItemActivity extends BaseAbsActivity {


    private EditText nameEdit;
    private EditText priceEdit;
    private EditText numEdit;
    EditText plusPriceEdit;
    private LinearLayout itemContentLayout;
    private TextView ticketEndText;
    private TextView ticketStartText;
    private TextView setTicketTimeText;
    private LinearLayout ticketTimeLayout;
    private TextView moreText;
    private LinearLayout moreLayout;
    private ImageView moreArrow;
    private SwitchButton auditSwitch;
    private TextView auditText;
    private TextView joinCountText;
    /**
     * Index of this item among the names in titles; the duplicate-name check skips this index, and
     * the value is echoed back in the result.
     */
    private int position;
    /**
     * All item names joined into one string; rightClick splits it on a fixed delimiter literal.
     */
    private String titles;
    /**
     * Entity mutated in place by the whole screen and sent back as the joinFeeItem result extra.
     */
    JoinFeeEntity feeItem;
    private TextView zhiText;

    /**
     * Alias of priceEdit, assigned in initData; the price focus listener reads it, so that
     * listener relies on initData having run first.
     */
    EditText priceWatchEdit;

    /**
     * hintText and topView are shown alternately: the hint is visible while a member-price
     * suggestion applies, otherwise topView is.
     */
    TextView hintText;
    TextView topView;
    private final String priceRegex = "^\\d+($|(\\.\\d{1,2}$))";
    private final String decimalRegex = "^\\d+\\.\\d{3,}$";
    private LineEditText minLimitEdit;
    private LineEditText maxLimitEdit;

    /**
     * Read from preferences once, when the activity instance is constructed, with the text "10000"
     * as the default.
     */
    String maxFeeLimit = PreferenceUtils.getString(MainApplication.context, "acache.inputfee_max_limit", "10000");


    @Override
    protected void initArgs(Intent args) {
        // The item arrives as a Serializable extra; the rest of the activity dereferences it
        // without null checks.
        feeItem = (JoinFeeEntity) args.getSerializableExtra("joinFeeItem");
        // Defaults to 0 when the caller passes no position.
        position = args.getIntExtra("position", 0);
        titles = args.getStringExtra("titles");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_set_join_fee_item;
    }

    @Override
    protected void initListenter() {

    }

    @Override
    protected void rightClick() {
        // Each failed check shows a hint and returns, so only the first problem is reported and no
        // result is set. The name and price are read from the entity, not from nameEdit or
        // priceEdit.
        if (CommonUtils.isEmpty(feeItem.name)) {
            showHintText("费用名称不能为空");
            return;
        }

        // The delimiter is passed as a regex, so its square brackets are escaped to match
        // literally.
        String[] titles=this.titles.split("\\[HDB￥~-~￥HDB\\]");
        for(int i=0;i<titles.length;i++){
            // A match counts as a duplicate only at a different index, so saving this item with
            // its unchanged name passes.
            if(TextUtils.equals(titles[i],feeItem.name)&&i!=position){
                showHintText("费用名称不能重复");
                return;
            }
        }

        if(getStringLength(feeItem.name) > 40) {
            showHintText("费用名称20字以内");
            return;
        }
        // The price field text and the entity price are checked separately; both must be non-empty
        // to continue.
        if (!CommonUtils.isNotEmpty(priceEdit.getText().toString().trim())) {
            showHintText("票价不能为空");
            return;
        }
        if(!CommonUtils.isNotEmpty(feeItem.price)){
            showHintText("金额不能为空");
            return;
        }

        // Custom sale-time mode ("0") with neither a start nor an end time is turned back into the
        // unrestricted mode "1" before saving.
        if (TextUtils.equals("0", feeItem.saleTimeLimit) && CommonUtils.isEmpty(feeItem.getTicketStartTime())
                && CommonUtils.isEmpty(feeItem.getTicketEndTime())) {
            feeItem.saleTimeLimit = "1";
        }

        // The member price is copied from its field here, so the comparisons below use what the
        // user typed.
        feeItem.plusPrice = plusPriceEdit.getText().toString().trim();
        if(!CommonUtils.isEmpty(feeItem.plusPrice) && Double.valueOf(feeItem.plusPrice)>Double.valueOf(feeItem.price)){
            showHintText("会员价不可大于售票价");
            return;
        }

        // For prices above 2 the member price must be at least 1 lower. For example, price 10 with
        // member price 9.5 gives a gap of 0.5, which is rejected, while 9 passes. An empty member
        // price makes Double.valueOf throw, and the catch lets validation continue.
        try {
            Double price = Double.valueOf(priceEdit.getText().toString().trim());
            Double plusPrice = Double.valueOf(plusPriceEdit.getText().toString().trim());
            if(price > 2 && price - plusPrice < 1){
                showHintText("尊享会员价与票价的差价不可小于1元");
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Plain text equality rejects a member price typed exactly the same as the price.
        if(TextUtils.equals(feeItem.plusPrice,feeItem.price)){
            showHintText("会员价必须小于售票价");
            return;
        }

        // The limits are stored as the trimmed field text without further checks.
        feeItem.minLimit = minLimitEdit.getText().toString().trim();
        feeItem.maxLimit = maxLimitEdit.getText().toString().trim();


        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("joinFeeItem", feeItem);
        // The caller identifies this result by code 10011 and uses position to replace the right
        // item.
        setResult(10011, intent);
        finishAnimRightOut();
    }

    @Override
    protected void initView() {
        // isAutoCreateFromFree equal to "0" selects the "new ticket type" title; any other value,
        // including null, selects the edit title.
        if (TextUtils.equals("0", feeItem.isAutoCreateFromFree)) {
            initTitleBtnBar("返回", "新增票种", "完成");
        } else {
            initTitleBtnBar("返回", "编辑票种", "完成");
        }

        nameEdit = (EditText) findViewById(R.id.et_set_joinfee_name);
        priceEdit = (EditText) findViewById(R.id.et_set_joinfee_price);
        numEdit = (EditText) findViewById(R.id.et_set_joinfee_num);
        plusPriceEdit = (EditText) findViewById(R.id.et_set_plus_price);
        itemContentLayout = (LinearLayout) findViewById(R.id.layout_set_joinfee_item_content);
        joinCountText = (TextView) findViewById(R.id.tv_join_count);
        auditText = (TextView) findViewById(R.id.tv_join_audit);
        auditSwitch = (SwitchButton) findViewById(R.id.switch_join_audit);
        moreLayout = (LinearLayout) findViewById(R.id.layout_more);
        ticketTimeLayout = (LinearLayout) findViewById(R.id.layout_set_ticket_time);
        setTicketTimeText = (TextView) findViewById(R.id.tv_set_ticket_time);
        ticketEndText = (TextView) findViewById(R.id.tv_ticket_end_time);
        ticketStartText = (TextView) findViewById(R.id.tv_ticket_start_time);
        zhiText = (TextView) findViewById(R.id.tv_zhi);
        moreText = (TextView) findViewById(R.id.tv_more);
        moreArrow = (ImageView) findViewById(R.id.iv_more);
        minLimitEdit = findViewById(R.id.tv_min_limit);
        maxLimitEdit = findViewById(R.id.tv_max_limit);
        hintText = findViewById(R.id.text_hint);
        topView = findViewById(R.id.top_view);

        initLimitEdit(minLimitEdit);
        initLimitEdit(maxLimitEdit);

        maxLimitEdit.setOnClickListener(this);
        minLimitEdit.setOnClickListener(this);

        ticketEndText.setOnClickListener(this);
        ticketTimeLayout.setOnClickListener(this);
        setTicketTimeText.setOnClickListener(this);
        findViewById(R.id.layout_ticket_start_time).setOnClickListener(this);
        findViewById(R.id.layout_show_more).setOnClickListener(this);
        findViewById(R.id.iv_option_arrow).setOnClickListener(this);
        findViewById(R.id.iv_plus_hint).setOnClickListener(this);
        findViewById(R.id.iv_audit_hint).setOnClickListener(this);

        // When the member-price field gains focus: with no price entered, the hint is hidden and
        // topView shown; otherwise the suggested member price for the current price is computed
        // and displayed.
        plusPriceEdit.setOnFocusChangeListener((v, hasFocus) -> {
            String priceData = priceEdit.getText().toString().trim();
            if (hasFocus) {
                try {
                    if(!CommonUtils.isNotEmpty(priceData)) {
                        hintText.setVisibility(View.GONE);
                        topView.setVisibility(View.VISIBLE);
                    }else{
                        topView.setVisibility(View.GONE);
                        updateSuggestedPlusPrice();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // Focusing the quantity field always hides the member-price hint.
        numEdit.setOnFocusChangeListener((v, hasFocus) ->  {
                    if (hasFocus) {
                        hintText.setVisibility(View.GONE);
                        topView.setVisibility(View.VISIBLE);
                    }
        });

        // When the price field gains focus and the price is at least 6, an existing member price
        // gets the computed suggestion. An empty member price instead gets the generic tip with a
        // clickable link that opens the explanation dialog. Prices below 6, or an empty price,
        // hide the hint.
        priceEdit.setOnFocusChangeListener((v, hasFocus) ->  {
                    if (hasFocus) {
                        try {
                            if (CommonUtils.isNotEmpty(priceWatchEdit.getText().toString().trim())) {
                                if (Double.valueOf(priceWatchEdit.getText().toString().trim()) >= 6) {

                                    if (CommonUtils.isNotEmpty(plusPriceEdit.getText().toString().trim())) {
                                        updateSuggestedPlusPrice();
                                    }else{
                                        topView.setVisibility(View.GONE);
                                        // Two spaces separate the tip text from the clickable link
                                        // text.
                                        String tips = tipText + "  ";
                                        CommonUtils.setClickableText(SetJoinFeeItemActivity.this, hintText, tips, "查看推荐位", v1 -> showPlusHintDialog(v1));
                                        hintText.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    topView.setVisibility(View.VISIBLE);
                                    hintText.setVisibility(View.GONE);
                                }
                            } else {
                                topView.setVisibility(View.VISIBLE);
                                hintText.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    private void showPlusHintDialog(View v1) {
        // Opens the same member-price dialog as the info icon, with a null second argument.
        DialogUtils.showPlusPriceDialog(this, null);
    }

    /**
     * Initialised at construction, so the tip is ready whenever the price focus listener runs.
     */
    String tipText = "设置尊享会员价，共享互动吧500万尊享会员流量推荐\n" +
            "查看推荐位";
    @Override
    protected void initData() {
        nameEdit.setText(feeItem.name);
        priceEdit.setText(feeItem.price);
        // Moves the cursor to the end of the loaded price.
        priceEdit.setSelection(priceEdit.getText().length()); //设置光标的位置
        plusPriceEdit.setText(feeItem.plusPrice);

        maxLimitEdit.setText(feeItem.maxLimit);
        minLimitEdit.setText(feeItem.minLimit);

        // A quantity of "0" is shown as an empty field. num must be non-null here because equals
        // is called on it.
        if (feeItem.num.equals("0")) {
            numEdit.setText("");
        } else {
            numEdit.setText(feeItem.num);
        }

        // Once anyone has signed up (join_num is a positive integer), the price and member price
        // can no longer be focused, and tapping them only shows a locked-price hint.
        if (StringUtils.isInteger(feeItem.join_num) && Integer.valueOf(feeItem.join_num) > 0) {
            joinCountText.setVisibility(View.VISIBLE);
            joinCountText.setText("已有" + feeItem.join_num + "人报名");

            priceEdit.setFocusable(false);
            priceEdit.setOnClickListener(v -> showPriceLockedHint(v));

            plusPriceEdit.setFocusable(false);
            plusPriceEdit.setOnClickListener(v -> showMemberPriceLockedHint(v));

        } else {
            joinCountText.setVisibility(View.GONE);
        }

        // The watchers are attached after the fields are filled, so the initial setText calls
        // above do not trigger them.
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        numEdit.addTextChangedListener(new NumTextWatcher(this, numEdit));
        priceWatchEdit = priceEdit;
        priceEdit.addTextChangedListener(new PriceTextWatcher(this));
        plusPriceEdit.addTextChangedListener(new PlusPriceTextWatcher(this, plusPriceEdit));

        // In custom mode ("0") the time layout is shown, and the "to" label appears only when a
        // start time exists. In any other mode the stored times are cleared so a stale range is
        // not saved.
        if (TextUtils.equals("0", feeItem.saleTimeLimit)) {
            setTicketTimeText.setVisibility(View.GONE);
            ticketTimeLayout.setVisibility(View.VISIBLE);
            if (!CommonUtils.isEmpty(feeItem.getTicketStartTime())) { //有设置开始
                zhiText.setVisibility(View.VISIBLE);
                ticketStartText.setText(feeItem.getTicketStartTime());
            }
            ticketEndText.setText(feeItem.getTicketEndTime());
        } else {
            feeItem.setTicketStartTime("");
            ticketStartText.setText("");
            feeItem.setTicketEndTime("");
            ticketEndText.setText("");
            setTicketTimeText.setVisibility(View.VISIBLE);
            ticketTimeLayout.setVisibility(View.GONE);
        }

        // Both branches set the same label; only the switch state follows isAudit, which is
        // checked against "1".
        if ("1".equals(feeItem.isAudit)) {
            auditSwitch.setChecked(true);
            auditText.setText("购买后需要我审核");
        } else {
            auditSwitch.setChecked(false);
            auditText.setText("购买后需要我审核");
        }

        auditSwitch.setOnSwitchListener((v, isChecked) -> {
                    // The warning uses isAudit as it stood before this toggle, so it fires only
                    // when auditing was on and signups already exist.
                    if (TextUtils.equals("1", feeItem.isAudit) && StringUtils.isInteger(feeItem.join_num) && Integer.valueOf(feeItem.join_num) > 0) {
                        showHintText(ConfigUtils.getString("set_pay_audit"));
                    }

                    // The entity flag is updated immediately, and a statistics event records the
                    // direction of the change.
                    if (isChecked) {
                        feeItem.isAudit = "1";
                        auditText.setText("购买后需要我审核");
                        StatisticsUtils.onEvent("parter_check");
                    } else {
                        feeItem.isAudit = "0";
                        auditText.setText("购买后需要我审核");
                        StatisticsUtils.onEvent("parter_uncheck");
                    }
                });
    }

    private void showPriceLockedHint(View v) {
        showHintText("已有报名的票价不能修改金额");
    }

    private void showMemberPriceLockedHint(View v) {
        showHintText("已有报名的会员价不能修改金额");
    }

    @Override
    public void onClick(View v) {
        // Each picker case first hides the soft keyboard so the popup is not covered.
        switch (v.getId()) {
            case R.id.layout_set_ticket_time:
            case R.id.tv_set_ticket_time:
            case R.id.iv_option_arrow:
                DialogUtils.hideSoftInput(this);
                showSaleTimeMenu(); // 售票时间--自定义时间
                break;
            case R.id.layout_ticket_start_time:
                DialogUtils.hideSoftInput(this);
                showDateTimePicker(R.id.tv_ticket_start_time, feeItem.getTicketStartTime());
                break;
            case R.id.layout_show_more:
                // Toggles the extra-options section; the arrow is rotated 0 degrees when it is
                // open and 180 degrees when it is closed.
                if (moreLayout.getVisibility() == View.GONE) {
                    moreLayout.setVisibility(View.VISIBLE);
                    moreText.setText("收起");
                    moreArrow.setRotation(0f);
                } else {
                    moreLayout.setVisibility(View.GONE);
                    moreText.setText("更多");
                    moreArrow.setRotation(180f);
                }

                break;
            case R.id.tv_min_limit:
            case R.id.tv_max_limit:
                DialogUtils.hideSoftInput(this);
                showCountPicker(v.getId());
                break;
            case R.id.tv_ticket_end_time:
                DialogUtils.hideSoftInput(this);
                // With no end time but a start time set, the end picker opens five minutes after
                // the start. For example, a start of 10:00 opens the picker at 10:05. A start time
                // that cannot be parsed leaves the picker unopened.
                if (TextUtils.equals("", feeItem.getTicketEndTime()) && !TextUtils.equals("", feeItem.getTicketStartTime())) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date d = sdf.parse(feeItem.getTicketStartTime());
                        long newTime = d.getTime() + 5 * 60 * 1000;
                        d.setTime(newTime);
                        String newTimeStr = sdf.format(d);
                        showDateTimePicker(R.id.tv_ticket_end_time, newTimeStr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    showDateTimePicker(R.id.tv_ticket_end_time, feeItem.getTicketEndTime());
                }

                break;

            case R.id.iv_audit_hint:
                showHintText(ConfigUtils.getString("fee_item_audit_hint"));
                break;

            case R.id.iv_plus_hint:
                DialogUtils.showPlusPriceDialog(this, null);
                break;
            default:
                break;
        }
    }


    private void showSaleTimeMenu() {
        // Shows a three-item bottom menu; onSaleTimeOptionClick handles the choice by button id.
        ExportPopupWindow saveMenu = new ExportPopupWindow(this, this::onSaleTimeOptionClick);
        saveMenu.setItems("活动结束前均可报名", "自定义售票时间", "取消");
        saveMenu.setItemColors(R.color.theme_color_one, R.color.theme_color_one, R.color.theme_color_three);
        saveMenu.getBackground().setAlpha(0);
        saveMenu.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * btn_export_email switches to custom time mode "0" and reveals the time layout.
     * btn_export_phone switches to mode "1" and clears both times and their labels. Cancel only
     * logs an event.
     */
    private void onSaleTimeOptionClick(View v) {
        switch (v.getId()) {
            case R.id.btn_export_email:
                feeItem.saleTimeLimit = "0";
                setTicketTimeText.setVisibility(View.GONE);
                ticketTimeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_export_phone:
                feeItem.saleTimeLimit = "1";

                feeItem.setTicketStartTime("");
                ticketStartText.setText("");
                feeItem.setTicketEndTime("");
                ticketEndText.setText("");

                zhiText.setVisibility(View.GONE);
                setTicketTimeText.setVisibility(View.VISIBLE);
                ticketTimeLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_pop_cancel:
                StatisticsUtils.onEvent("voucher_call_cancel");
                break;
            default:
                break;
        }
    }
    @SuppressLint("DefaultLocale")
    private void showCountPicker(int resId) {
        List<BaseSingleEntity> counts = new ArrayList<>();
        CountPickerPopup<BaseSingleEntity> countPicker;
        BaseSingleEntity selectedEntity = null;

        // Both limit fields must hold integer text, or Integer.valueOf throws before the picker
        // opens.
        int limit = Integer.valueOf(minLimitEdit.getText().toString().trim());
        int maxCount = Integer.valueOf(maxLimitEdit.getText().toString().trim());

        if(resId == R.id.tv_min_limit){
            // The minimum picker offers 1 up to the current maximum, with the current minimum
            // preselected. For example, min 2 and max 5 give choices 1 to 5 with 2 selected.
            for(int i=0;i<maxCount;i++){
                BaseSingleEntity entity = new BaseSingleEntity();
                entity.object_id = String.format("%d", i+1);
                entity.object_desc = String.format("%d张",i+1);
                if (TextUtils.equals(entity.object_id, String.format("%d", limit))) { // 设置默认值
                    selectedEntity = entity;
                }
                counts.add(entity);
            }
        }else if(resId == R.id.tv_max_limit){
            // The maximum picker offers the current minimum up to a fixed 20, with the current
            // maximum preselected. With min 2 and max 5 this lists 2 to 20 with 5 selected.
            for(int i=limit-1; i <20;i++){
                BaseSingleEntity entity = new BaseSingleEntity();
                entity.object_id = i+1+"";
                entity.object_desc = i+1 +"张";
                if (TextUtils.equals(entity.object_id, String.format("%d", maxCount))) { // 设置默认值
                    selectedEntity = entity;
                }
                counts.add(entity);
            }
        }else{
            return;
        }

        // The chosen row is passed back as a view, and onCountPicked writes it into the field that
        // opened the picker.
        countPicker = new CountPickerPopup<>(this, counts, v -> onCountPicked(resId,v));
        countPicker.setTitle("选择张数");
        // If the current value is not among the generated choices, nothing is preselected.
        if (selectedEntity != null) {
            countPicker.setSelected(selectedEntity);
        }
        countPicker.show(mRootView);
    }

    private void onCountPicked(int resId, View v) {
        // The picker stores the chosen entity in the view's tag; its object_id text becomes the
        // field value.
        BaseSingleEntity singleEntity = (BaseSingleEntity) v.getTag();
        if(resId == R.id.tv_min_limit){
            minLimitEdit.setText(singleEntity.object_id);
        }else{
            maxLimitEdit.setText(singleEntity.object_id);
        }
    }

    /**
     * Opens the picker at currentDatetime. tvId selects the title and is forwarded so
     * onDateTimeSure knows which time is being set.
     */
    private void showDateTimePicker(int tvId, String currentDatetime) {
        DialogUtils.hideSoftInput(this);
        DateTimePickerPopup dateTimePicker = new DateTimePickerPopup(this, v -> onDateTimeSure(tvId, v), currentDatetime);
        if (tvId == R.id.tv_ticket_start_time) {
            dateTimePicker.setTitle("售票开始时间");
        } else {
            dateTimePicker.setTitle("售票结束时间");
        }
        // Hides the picker's clear option and makes its background fully transparent.
        dateTimePicker.setClearVisible(false);
        dateTimePicker.getBackground().setAlpha(0);
        dateTimePicker.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void onDateTimeSure(int tvId, View v) {
        // Only the confirm button applies a value; any other button just closes without changes.
        if (v.getId() != R.id.btn_datetime_sure) {
            return;
        }

        final String date = (String) v.getTag();
        long nowTime = System.currentTimeMillis();
        // The current time is formatted to the minute, so a value in the current minute does not
        // count as before now.
        String nowTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(nowTime));

        switch (tvId) {
            case R.id.tv_ticket_start_time:
                // A blank start value is ignored, and a start before now is refused with a toast.
                if (!StringUtils.isBlank(date)) {
                    if (CommonUtils.isBefore(date, nowTimeStr, "yyyy-MM-dd HH:mm")) { // date < nowTimeStr
                        showToast("开始时间不能小于当前时间", 0);
                    } else {
                        // If the new start is after the existing end, the start is still accepted
                        // and the end is moved to five minutes after it. For example, start 14:00
                        // with end 13:00 becomes 14:00 to 14:05.
                        if (!StringUtils.isBlank(feeItem.getTicketEndTime()) && CommonUtils.isBefore(feeItem.getTicketEndTime(), date, "yyyy-MM-dd HH:mm")) {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                Date d = sdf.parse(date);
                                long newTime = d.getTime() + 5 * 60 * 1000;
                                d.setTime(newTime);
                                String newTimeStr = sdf.format(d);
                                feeItem.setTicketStartTime(date);
                                ticketStartText.setText(date);

                                feeItem.setTicketEndTime(newTimeStr);
                                ticketEndText.setText(newTimeStr);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            feeItem.setTicketStartTime(date);
                            // Setting a start time also shows the "to" label between the two
                            // times.
                            zhiText.setVisibility(View.VISIBLE);
                            ticketStartText.setText(date);
                        }

                    }
                }

                break;

            case R.id.tv_ticket_end_time:
                // An end time is refused if it is before now or before an existing start time;
                // otherwise it is stored in the entity and shown.
                if (CommonUtils.isBefore(date, nowTimeStr, "yyyy-MM-dd HH:mm")) { // date < nowTimeStr
                    showToast("结束时间不能小于当前时间", 0);
                } else {
                    if (!StringUtils.isBlank(feeItem.getTicketStartTime()) && CommonUtils.isBefore(date, feeItem.getTicketStartTime(), "yyyy-MM-dd HH:mm")) {
                        showToast("结束时间不能小于开始时间", 0);
                    } else {
                        feeItem.setTicketEndTime(date);
                        ticketEndText.setText(date);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any keyboard still showing when the screen is destroyed.
        DialogUtils.hideSoftInput(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Shows a suggested member-price ceiling for the current price, or hides the hint below 6. Any
     * parse error is caught and printed.
     */
    public void updateSuggestedPlusPrice() {
        try {
            if(CommonUtils.isNotEmpty(priceEdit.getText().toString().trim())){
                Double price = Double.valueOf(priceEdit.getText().toString().trim());
                if (price < 6) {
                    hintText.setVisibility(View.GONE);
                    topView.setVisibility(View.VISIBLE);
                } else {
                    hintText.setVisibility(View.VISIBLE);
                    topView.setVisibility(View.GONE);
                }
                // A fixed discount is subtracted for each price band: 3 for 6–9, 9 up to 49, 19 up
                // to 69, 30 up to 199, 50 up to 399 and 89 up to 999. For example, price 50
                // suggests 31.
                if (6.0 <= price && price <= 9.0) {
                    showSuggestedPriceHint(CommonUtils.subtract(price, 3));
                } else if (9 < price && price <= 49) {
                    showSuggestedPriceHint(CommonUtils.subtract(price, 9));
                } else if (49 < price && price <= 69) {
                    showSuggestedPriceHint(CommonUtils.subtract(price, 19));
                } else if (69 < price && price <= 199) {
                    showSuggestedPriceHint(CommonUtils.subtract(price, 30));
                } else if (199 < price && price <= 399) {
                    showSuggestedPriceHint(CommonUtils.subtract(price, 50));
                } else if (399 < price && price <= 999) {
                    showSuggestedPriceHint(CommonUtils.subtract(price, 89));
                } else {
                    // Prices above 999, and also prices below 6, use 90 percent truncated minus
                    // one. For example, 1500 gives 1349 and 5 gives 3, although below 6 the hint
                    // stays hidden.
                    showSuggestedPriceHint(((int) (price * .9) - 1) + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSuggestedPriceHint(String hintPrice) {
        String hintLabel = "该票价尊享会员价建议设置" + hintPrice + "元以下，优惠折扣越大，推荐排名越靠前";
        SpannableString ss = new SpannableString(hintLabel);
        // The label's prefix contains no digits, so the first occurrence of hintPrice is the
        // inserted price. Only that price is coloured red.
        int hint_start = hintLabel.indexOf(hintPrice);
        int hint_end = hint_start + hintPrice.length();
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), hint_start, hint_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(ss);
    }

    private void initLimitEdit(EditText numEdit) {

    }


}
