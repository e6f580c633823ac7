/*
 * Lets the user pick SMS recipients from two tabs, the registrants of their activities and saved
 * recipient groups, and then moves on to writing the message. Both lists are requested at start
 * and page independently; each picks a refresh or load-more callback from its own page number.
 * Selection lives in each entity's isCheck string, while the count fields only feed the summary
 * line. next collects the checked ids and asks the server to resolve them into phone numbers.
 * sendSms then opens the writer for a result with that reply.
 */
package com.belnevex.hdb.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.api.service.SmsMarketingApi;
import app.api.service.result.entity.MassSendSmsEntity;
import app.api.service.result.entity.RegistrationListEntity;
import app.api.service.result.entity.SectionalizationListEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.AddresseeAdapter;
import com.belnevex.hdb.adapter.SelectAddresseeAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择短信收件人：我的活动的报名人、收件人分组
 */
public class SelectContactsActivity extends BaseFragmentActivity {

    List<RegistrationListEntity> registrations = new ArrayList<>();
    List<SectionalizationListEntity> sections = new ArrayList<>();
    SelectAddresseeAdapter registrationAdapter;
    AddresseeAdapter sectionAdapter;
    XRecyclerView registrationRefreshLayout, sectionRefreshLayout;
    LoadingLayout registrationStatusView, sectionStatusView;
    View registrationEmptyView, sectionEmptyView, bottomBar;
    TextView summaryText;
    CheckBox selectAllBox;
    /** 进入时已选的活动、分组 */
    Set<String> checkedIds = new HashSet<>(), checkedSectionIds = new HashSet<>();
    /**
     * Select-all states are kept per tab, so switching tabs restores the shared checkbox.
     */
    boolean allActivitiesSelected, allGroupsSelected;
    /**
     * Summary counts; selectAll recomputes only the pair for the visible tab.
     */
    int selectedActivityCount, selectedActivityClientCount, selectedGroupCount, selectedGroupClientCount;
    int totalPhoneCount;
    /**
     * Page numbers; page 1 selects the refresh callbacks in loadRegistrations and loadSections.
     */
    int registrationPage = 1, sectionPage = 1;
    /**
     * False shows the registrants tab, which is the start state, and true shows groups; selectAll
     * acts on whichever is visible.
     */
    private boolean groupTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        initTitleBar("", "选择收件人", "");
        bottomBar = findViewById(R.id.layout_bottom);
        summaryText = findViewById(R.id.tv_summary);
        selectAllBox = findViewById(R.id.cb_select_all);
        selectAllBox.setOnClickListener(v -> selectAll(selectAllBox.isChecked()));
        findViewById(R.id.tv_next).setOnClickListener(v -> next());

        registrationRefreshLayout = findViewById(R.id.rv_registration);
        registrationStatusView = findViewById(R.id.loading_registration);
        registrationEmptyView = findViewById(R.id.tv_registration_empty);
        registrationAdapter = new SelectAddresseeAdapter(this);
        registrationAdapter.setOnItemClickListener(new SelectContactsRegistrationClickListener(this));
        registrationRefreshLayout.setLayoutManager(new LinearLayoutManager(this));
        registrationRefreshLayout.setAdapter(registrationAdapter);
        registrationRefreshLayout.setLoadingListener(new SelectContactsMoreLoadListener(this));

        sectionRefreshLayout = findViewById(R.id.rv_section);
        sectionStatusView = findViewById(R.id.loading_section);
        sectionEmptyView = findViewById(R.id.tv_section_empty);
        sectionAdapter = new AddresseeAdapter(this);
        sectionAdapter.setOnItemClickListener(new SelectContactsSectionItemClickListener(this));
        sectionRefreshLayout.setLayoutManager(new LinearLayoutManager(this));
        sectionRefreshLayout.setAdapter(sectionAdapter);
        sectionRefreshLayout.setLoadingListener(new SelectContactsPageLoadListener(this));

        findViewById(R.id.tv_tab_registration).setOnClickListener(v -> showTab(false));
        findViewById(R.id.tv_tab_section).setOnClickListener(v -> showTab(true));
        // Both lists are fetched up front, so switching tabs needs no request.
        loadRegistrations();
        loadSections();
    }

    void loadRegistrations() {
        // Page 1 gets the refresh callback and any later page the load-more callback.
        new SmsMarketingApi().requestRegistrations(registrationPage, registrationPage == 1
                ? new RegistrationListRefreshCallback(this) : new RegistrationListLoadMoreCallback(this));
    }

    void loadSections() {
        new SmsMarketingApi().requestSections(sectionPage, sectionPage == 1
                ? new SectionListRefreshCallback(this) : new SectionListLoadMoreCallback(this));
    }

    private void showTab(boolean groups) {
        groupTab = groups;
        findViewById(R.id.layout_registration).setVisibility(groups ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout_section).setVisibility(groups ? View.VISIBLE : View.GONE);
        // The shared checkbox shows the state saved for the tab just opened.
        selectAllBox.setChecked(groups ? allGroupsSelected : allActivitiesSelected);
    }

    /**
     * 全选或全不选当前页签的列表
     */
    private void selectAll(boolean checked) {
        // Only the visible tab changes; the other tab's counts are kept and still add into the
        // total.
        if (groupTab) {
            allGroupsSelected = checked;
            // Counts only the rows currently in the list.
            selectedGroupCount = checked ? sections.size() : 0;
            selectedGroupClientCount = 0;
            for (SectionalizationListEntity section : sections) {
                section.isCheck = checked ? "1" : "0";
                // Checking sums each group's clientNum, and unchecking leaves the sum at 0.
                selectedGroupClientCount += checked ? section.clientNum : 0;
            }
            sectionAdapter.notifyDataSetChanged();
        } else {
            allActivitiesSelected = checked;
            selectedActivityCount = checked ? registrations.size() : 0;
            selectedActivityClientCount = 0;
            for (RegistrationListEntity registration : registrations) {
                registration.isCheck = checked ? "1" : "0";
                selectedActivityClientCount += checked ? registration.join : 0;
            }
            registrationAdapter.notifyDataSetChanged();
        }
        // With 40 registrants selected before switching tabs and then 15 group numbers, the total
        // is 55.
        totalPhoneCount = selectedActivityClientCount + selectedGroupClientCount;
        summaryText.setText("已选" + selectedActivityCount + "活动" + selectedGroupCount + "个分组/手机号"
                + totalPhoneCount + "个");
    }

    /**
     * 下一步：统计所选的手机号，然后写短信
     */
    private void next() {
        StringBuilder infoIds = new StringBuilder();
        for (RegistrationListEntity registration : registrations) {
            // Selection is read from isCheck, so rows picked one by one count here as well as rows
            // set by select-all.
            if ("1".equals(registration.isCheck)) {
                // Comma-joined without a trailing comma, so a, b and c give "a,b,c".
                infoIds.append(infoIds.length() > 0 ? "," : "").append(registration.id36);
            }
        }
        StringBuilder groupIds = new StringBuilder();
        for (SectionalizationListEntity section : sections) {
            if ("1".equals(section.isCheck)) {
                // Groups are identified by id, while registrations use id36.
                groupIds.append(groupIds.length() > 0 ? "," : "").append(section.id);
            }
        }
        // Only both lists empty counts as no recipient; either one alone is enough.
        if (infoIds.length() == 0 && groupIds.length() == 0) {
            showHintDialog("请选择收件人");
            return;
        }
        // The entity carries both id lists to SmsSendCallback along with the request.
        MassSendSmsEntity entity = new MassSendSmsEntity("1", infoIds.toString(), groupIds.toString());
        new SmsMarketingApi().requestMobiles(entity.infoIdStr, entity.smsGroupIdStr, "", new SmsSendCallback(this, entity));
    }

    /**
     * 手机号统计好后写短信
     */
    void sendSms(String result, String infoIdStr, String smsGroupIdStr) {
        // Opens the writer for a mass send, with isSendMsg false.
        openWriter(this, result, false);
    }

    /**
     * 打开写短信页，result 中的各项作为它的参数
     *
     * @param isSendMsg 发给一个人
     */
    static void openWriter(Activity activity, String result, boolean isSendMsg) {
        // isSendMsg true marks a message to one person, and false a send to the selected list.
        Intent intent = new Intent(activity, MsgWriteActivity.class).putExtra("isSendMsg", isSendMsg);
        JSONObject json = JSON.parseObject(result);
        // Every top-level key of the reply becomes a string extra under the same name, so the
        // server reply decides which extras the writer receives.
        for (String key : json.keySet()) {
            intent.putExtra(key, json.getString(key));
        }
        // Started for a result, so this screen is told when the writer finishes.
        activity.startActivityForResult(intent, 9091);
    }

    /**
     * 短信已提交：回到短信营销
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 9091 from the writer closes this screen too; any other result keeps it
        // open for another choice.
        if (resultCode == 9091) {
            finishAnim();
        }
    }
}
