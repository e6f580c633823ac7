/*
 * Searches for participants by the text in searchEdit across four tabs, each with its own
 * XRecyclerView. Tab "0" pages through PartnerSearchPresenter and gets rows back through the
 * PagedView callbacks. Tabs "1", "2" and "3" call PartnerListApi with list types "3", "4" and "7".
 * Tapping a row either verifies its code with CheckCodeApi, opening a result or failure screen, or
 * opens PartyJoinPersonMessageActivity for a result. tabType, the page counters and
 * clickedPosition are state shared between the listeners. An "isWriteOff.action" broadcast closes
 * the screen.
 */
package com.belnevex.hdb.activity.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.api.service.CheckCodeApi;
import app.api.service.result.entity.ResultQrbarCodeNewEntity;
import app.api.service.result.entity.SearchPartnerEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.SearchPartnerAdapter;
import com.belnevex.hdb.activity.manage.PartyJoinPersonMessageActivity;
import com.belnevex.hdb.activity.scan.presenter.PartnerSearchPresenter;
import com.belnevex.hdb.base.BaseAbsActivity;
import com.belnevex.hdb.base.PagedView;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.view.ClearEditText;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;
import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;
import com.belnevex.pro.hudongba.adapter.LuckDrawAdapter;
import com.belnevex.pro.hudongba.adapter.PartnerListAdapter;
import com.belnevex.pro.hudongba.api.PartnerListApi;
import com.belnevex.pro.hudongba.entity.TicketLuckDrawEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索参与者页面
 */
public class SearchPartnerActivity extends BaseAbsActivity implements PagedView<SearchPartnerEntity> {

    static final String TAG = "SearchPartnerActivity";
    /**
     * Recycler view for tab "0". Its rows come from PartnerSearchPresenter through showList, and
     * its load-more listener asks the presenter for the page held in signUpPage.
     */
    XRecyclerView recyclerView;
    View emptyView;
    private SearchPartnerAdapter adapter;
    private LoadingLayout loadingLayout;
    ClearEditText searchEdit;
    Button searchButton;
    /**
     * Presenter results for tab "0". showList replaces this reference on each refreshed page,
     * while load-more pages go only to the adapter. Switching to tab "1", "2" or "3" clears it.
     */
    private List<SearchPartnerEntity> searchResults;
    PartnerSearchPresenter presenter;
    private TextView tvSignUp;
    private TextView tvFissionParty;
    private TextView fissionLine;
    private TextView tvLuckDraw;
    private TextView tvSignUpLine;
    private TextView luckDrawLine;
    /**
     * Trimmed search text, captured by the reload, load-more and search-action paths just before
     * they send a request. The three PartnerListApi loaders read the search box directly instead.
     */
    String keyword = "";
    /**
     * Page for the presenter search. Each new search resets it to 1, and showList advances it only
     * when a page comes back with status "1". A load-more therefore asks for the page after the
     * last one received.
     */
    int signUpPage = 1;
    /**
     * Page counter for the sign-up list on tab "1", fetched with list type "3". The search action
     * on that tab resets it to 1, and its load-more listener advances it.
     */
    int luckDrawPage = 1;
    /**
     * Page counter for the fission list on tab "3", fetched with list type "7". It is reset and
     * advanced the same way as luckDrawPage.
     */
    int fissionPage = 1;
    /**
     * Index that onActivityResult uses to find the row to update. Presenter rows store their
     * adapter position; group rows store the clicked view's id.
     */
    private int clickedPosition = 0; //点击的position

    /**
     * recyclerView2 shows the sign-up list on tab "1" and recyclerViewFission the fission list on
     * tab "3". A tab switch leaves only one of the four recycler views visible.
     */
    XRecyclerView recyclerView2;
    XRecyclerView recyclerViewFission;
    /**
     * Both are PartnerListAdapter instances, told apart only by the type string given at
     * construction: "3" for sign-ups and "7" for fission.
     */
    PartnerListAdapter signUpAdapter;
    PartnerListAdapter fissionAdapter;

    //拼团
    private TextView tvGroupParty;
    private TextView groupPartyLine;

    /**
     * Accumulated rows for tabs "1", "3" and "2". Page 1 replaces the reference with the server's
     * list, later pages append to it, and tab switches clear it in place.
     */
    List<TicketLuckDrawEntity.JoinListBean> signUpList = null;
    List<TicketLuckDrawEntity.JoinListBean> fissionList = null;
    List<TicketLuckDrawEntity.JoinListBean> groupList = null;

    XRecyclerView recyclerViewGroup;
    LuckDrawAdapter groupAdapter;

    /**
     * Selected tab, "0" to "3", starting at the presenter search "0". onClick sets it, and the
     * keyboard search action and showList branch on it.
     */
    String tabType = "0";
    /**
     * Page counter for the group list on tab "2", fetched with list type "4".
     */
    int groupPage = 1;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy. The receiver closes this screen when this
        // action is broadcast.
        IntentFilter writeOffIntentFilter = new IntentFilter("isWriteOff.action");
        registerReceiver(writeOffReceiver, writeOffIntentFilter);
        initTitleBar("", "搜索参与者", "");
        searchResults = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        loadingLayout = getViewById(R.id.loading_layout);
        emptyView = getViewById(R.id.tv_empty);
        // A reload from the loading layout restarts the presenter search at page 1. An empty
        // keyword shows a hint and sends no request.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                keyword = searchEdit.getText().toString().trim();
                if (CommonUtils.isEmpty(keyword)) {
                    showHintText("请输入参与者手机号");
                    return;
                }
                DialogUtils.hideSoftInput(SearchPartnerActivity.this);
                signUpPage = 1;
                presenter.search(keyword, "" + signUpPage);
            }
        });
        presenter = new PartnerSearchPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The presenter list only pages forward: pull-to-refresh is off and the footer starts
        // hidden.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.hideFooterView();
        recyclerView.setLoadingListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                keyword = searchEdit.getText().toString().trim();
                if (CommonUtils.isEmpty(keyword)) {
                    showHintText("请输入手机号");
                    return;
                }
                // No increment here, because showList already advanced signUpPage after the last
                // status "1" page. For example, once page 1 has arrived, this requests page 2.
                presenter.search(keyword, "" + signUpPage);
            }
        });
        // The listeners above read searchEdit only when they are invoked, so assigning it here is
        // early enough for them. It must still come before initTabs, whose initial loads read it
        // at once.
        searchEdit = getViewById(R.id.et_find_search);
        searchButton = getViewById(R.id.btn_search);
        adapter = new SearchPartnerAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setHeaderCount(recyclerView.getHeaderCount());
        // Focuses the search box and schedules the soft keyboard to appear after 500 ms.
        focusEditText(searchEdit);
        initTabs();
    }

    /**
     * Binds the four tab labels and their underlines and routes label clicks to onClick. It also
     * builds the group, sign-up and fission recycler views with load-more paging and their
     * adapters. Each list's initial load is called here as well; it returns without a request
     * while the search box is empty.
     */
    private void initTabs() {
        tvSignUp = findViewById(R.id.tv_sign_up);
        tvLuckDraw = findViewById(R.id.tv_luck_draw);
        tvSignUpLine = findViewById(R.id.tv_sign_up_line);
        luckDrawLine = findViewById(R.id.tv_luck_draw_line);
        tvGroupParty = findViewById(R.id.tv_group_party);
        groupPartyLine = findViewById(R.id.tv_group_party_line);
        tvFissionParty = findViewById(R.id.tv_fission_party);
        fissionLine = findViewById(R.id.tv_fission_line);
        tvGroupParty.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
        tvFissionParty.setOnClickListener(this);
        tvLuckDraw.setOnClickListener(this);
        signUpList = new ArrayList<>();
        fissionList = new ArrayList<>();
        groupList = new ArrayList<>();
        recyclerViewGroup = findViewById(R.id.recycler_view_group);
        recyclerViewGroup.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGroup.setPullRefreshEnabled(false);
        recyclerViewGroup.setLoadingMoreEnabled(true);
        recyclerViewGroup.hideFooterView();
        recyclerViewGroup.setLoadingListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request is made; if the request fails, onError
                // leaves the counter advanced.
                groupPage++;
                loadGroupList(groupPage);
            }
        });
        // This is called before groupAdapter is created, so it relies on loadGroupList returning
        // early while the search box is empty.
        loadGroupList(groupPage);
        groupAdapter = new LuckDrawAdapter(this);
        recyclerViewGroup.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(new LuckDrawAdapter.OnItemClickListenerItems() {
            @Override
            public void onItemclick(View view, String qrcode_state, TicketLuckDrawEntity.JoinListBean entity) {
                // Group rows record the clicked view's id as the position, not a list index.
                clickedPosition = view.getId();
                // The row's qrcode_state value is the text CheckCodeApi verifies, with the check
                // flag false.
                checkCode(qrcode_state, false);
            }
        });

        //报名记录
        recyclerView2 = findViewById(R.id.recycler_view2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setPullRefreshEnabled(false);
        recyclerView2.setLoadingMoreEnabled(true);
        recyclerView2.hideFooterView();
        recyclerView2.setLoadingListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Tab "1" pages with luckDrawPage; signUpPage belongs to the presenter search on
                // tab "0".
                luckDrawPage++;
                loadSignUpList(luckDrawPage);
            }
        });
        // Same ordering as the group list: this runs before signUpAdapter exists and relies on the
        // early return for an empty search box.
        loadSignUpList(luckDrawPage);
        signUpAdapter = new PartnerListAdapter(this, "3");
        recyclerView2.setAdapter(signUpAdapter);
        signUpAdapter.setOnItemClickListener(new PartnerListAdapter.OnItemClickListenerItems() {
            @Override
            public void onItemclick(View view, int pos, TicketLuckDrawEntity.JoinListBean entity) {
            }
        });

        //裂变
        recyclerViewFission = findViewById(R.id.recycler_view_fission);
        recyclerViewFission.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFission.setPullRefreshEnabled(false);
        recyclerViewFission.setLoadingMoreEnabled(true);
        recyclerViewFission.hideFooterView();
        recyclerViewFission.setLoadingListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                fissionPage++;
                loadFissionList(fissionPage);
            }
        });
        loadFissionList(fissionPage);
        fissionAdapter = new PartnerListAdapter(this, "7");
        recyclerViewFission.setAdapter(fissionAdapter);
        fissionAdapter.setOnItemClickListener(new PartnerListAdapter.OnItemClickListenerItems() {
            @Override
            public void onItemclick(View view, int pos, TicketLuckDrawEntity.JoinListBean entity) {
            }
        });
    }

    //报名记录接口
    final void loadSignUpList(final int page) {
        // Fetches one page of list type "3" for the trimmed search text and merges it into
        // signUpList. An empty search text returns before any request, leaving the list, the
        // counter and the footer unchanged.
        if (CommonUtils.isEmpty(searchEdit.getText().toString().trim())) {
            return;
        }
        new PartnerListApi().loadPartnerList(searchEdit.getText().toString().trim(), page, "3",
                new PartnerListApi.PartListListener() {
                    @Override
                    public void onComplete(List<TicketLuckDrawEntity.JoinListBean> mList, boolean hasMore, int hasHistory) {
                        // Page 1 takes the server's list object as it is. Later pages append to
                        // the current list, so rows accumulate until the next page-1 load or tab
                        // switch.
                        if (page == 1) {
                            signUpList = mList;
                        } else {
                            signUpList.addAll(mList);
                        }
                        // An empty result is replaced by a new ArrayList, so the addAll of a later
                        // page and the clear() on a tab switch act on a list this activity
                        // created.
                        if (signUpList.size() == 0) {
                            signUpList = new ArrayList<>();
                        }
                        if (hasMore) {
                            recyclerView2.setNoMore(false);
                        } else {
                            recyclerView2.setNoMore(true);
                        }
                        recyclerView2.loadMoreComplete();//结束刷新数据
                        // Footer rule, by example: 8 rows with more pages hides the footer, and 15
                        // rows with no more pages shows it. 8 rows with no more pages, or 15 rows
                        // with more, leave the footer as it was.
                        if (signUpList.size() <= 10 && hasMore) {
                            //隐藏底下上拉图标
                            recyclerView2.hideFooterView();
                        } else if (!hasMore && signUpList.size() > 10) {
                            recyclerView2.showFooterView();
                        }
                        signUpAdapter.setAndNotifyData(signUpList);
                        //是顯示历史活动
                        signUpAdapter.setIsHaveHistory(hasHistory);
                    }

                    @Override
                    public void onError() {
                        // A failed request only ends the loading indicator. The rows stay, and any
                        // increment of luckDrawPage made by the load-more listener stays in place.
                        recyclerView2.loadMoreComplete();
                    }
                });
    }

    //裂变记录接口
    final void loadFissionList(final int page) {
        // Same flow as loadSignUpList, with list type "7", fissionList, recyclerViewFission and
        // fissionAdapter.
        if (CommonUtils.isEmpty(searchEdit.getText().toString().trim())) {
            return;
        }
        new PartnerListApi().loadPartnerList(searchEdit.getText().toString().trim(), page,
                "7", new PartnerListApi.PartListListener() {
                    @Override
                    public void onComplete(List<TicketLuckDrawEntity.JoinListBean> mList, boolean hasMore,
                                           int hasHistory) {
                        if (page == 1) {
                            fissionList = mList;
                        } else {
                            fissionList.addAll(mList);
                        }
                        if (fissionList.size() == 0) {
                            fissionList = new ArrayList<>();
                        }
                        if (hasMore) {
                            recyclerViewFission.setNoMore(false);
                        } else {
                            recyclerViewFission.setNoMore(true);
                        }
                        recyclerViewFission.loadMoreComplete();//结束刷新数据
                        // Same thresholds as the sign-up list: 10 rows or fewer with more pages
                        // hides the footer, and more than 10 rows with no more pages shows it.
                        if (fissionList.size() <= 10 && hasMore) {
                            //隐藏底下上拉图标
                            recyclerViewFission.hideFooterView();
                        } else if (!hasMore && fissionList.size() > 10) {
                            recyclerViewFission.showFooterView();
                        }
                        fissionAdapter.setAndNotifyData(fissionList);
                        //是顯示历史活动
                        fissionAdapter.setIsHaveHistory(hasHistory);
                    }

                    @Override
                    public void onError() {
                        recyclerViewFission.loadMoreComplete();
                    }
                });
    }

    //获取拼团参团列表
    final void loadGroupList(final int page) {
        // Same flow as loadSignUpList, with list type "4", groupList, recyclerViewGroup and
        // groupAdapter. The hasHistory value in the response is not passed on here.
        if (CommonUtils.isEmpty(searchEdit.getText().toString().trim())) {
            return;
        }
        new PartnerListApi().loadPartnerList(searchEdit.getText().toString().trim(), page,
                "4", new PartnerListApi.PartListListener() {
                    @Override
                    public void onComplete(List<TicketLuckDrawEntity.JoinListBean> mList, boolean hasMore,
                                           int hasHistory) {
                        if (page == 1) {
                            groupList = mList;
                        } else {
                            groupList.addAll(mList);
                        }
                        if (groupList.size() == 0) {
                            groupList = new ArrayList<>();
                        }
                        if (hasMore) {
                            recyclerViewGroup.setNoMore(false);
                        } else {
                            recyclerViewGroup.setNoMore(true);
                        }
                        recyclerViewGroup.loadMoreComplete();//结束刷新数据
                        if (groupList.size() <= 10 && hasMore) {
                            //隐藏底下上拉图标
                            recyclerViewGroup.hideFooterView();
                        } else if (!hasMore && groupList.size() > 10) {
                            recyclerViewGroup.showFooterView();
                        }
                        groupAdapter.setAndNotifyData(groupList);
                    }

                    @Override
                    public void onError() {
                        recyclerViewGroup.loadMoreComplete();
                    }
                });
    }

    /**
     * Makes the field focusable in touch mode and focuses it, then opens the soft keyboard from a
     * java.util.Timer task 500 ms later. Each call creates a new Timer, and the task runs on that
     * timer's own thread, not the main thread.
     */
    public void focusEditText(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        //延时弹出软键盘
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }

        }, 500);
    }

    @Override
    protected void initData() {
        // Also asks DialogUtils to show the soft keyboard for the search box, alongside the
        // delayed request that focusEditText scheduled.
        DialogUtils.showSoftInput(this, searchEdit);
    }

    @Override
    protected void initListenter() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Handles the keyboard's search action by tab. Tab "0" goes through searchSignUp; tabs
        // "1", "2" and "3" each check the keyword and reload their own list from page 1. The
        // action is consumed (true) even when an empty keyword only shows a hint. Any other editor
        // action returns false so default handling applies.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //这里发起搜索
                if (tabType.equals("0")) {
                    searchSignUp();
                } else if (tabType.equals("1")) {
                    // Unlike searchSignUp, these branches neither hide the soft keyboard nor reset
                    // signUpPage.
                    keyword = searchEdit.getText().toString().trim();
                    if (CommonUtils.isEmpty(keyword)) {
                        showHintText("请输入参与者手机号");
                        return true;
                    }
                    luckDrawPage = 1;
                    loadSignUpList(luckDrawPage);
                } else if (tabType.equals("2")) {
                    keyword = searchEdit.getText().toString().trim();
                    if (CommonUtils.isEmpty(keyword)) {
                        showHintText("请输入参与者手机号");
                        return true;
                    }
                    groupPage = 1;
                    loadGroupList(groupPage);
                } else if (tabType.equals("3")) {
                    keyword = searchEdit.getText().toString().trim();
                    if (CommonUtils.isEmpty(keyword)) {
                        showHintText("请输入参与者手机号");
                        return true;
                    }
                    fissionPage = 1;
                    loadFissionList(fissionPage);
                }
                return true;
            }
            return false;
        });
        searchButton.setOnClickListener(this);
        // A tap on a presenter row first stores its position. A joinState of "1" then asks for
        // confirmation to open the audit screen, where cancel does nothing. Any other state
        // verifies the row's code with the check flag false.
        adapter.setOnItemClickListener((view, position, entity) -> {
            clickedPosition = position;
            // 若状态为1 带审核来的则需要跳转到审核页面，点击取消则返回
            if (TextUtils.equals("1", entity.joinState)) {
                DialogUtils.showConfirmDialog(SearchPartnerActivity.this, ConfigUtils.getString(ConfigUtils.KEY_JOIN_AUDIT), "去审核", "取消", view1 -> openJoinPersonMessage(entity, view1), null);
            } else {
                checkCode(entity.code, false);
            }
        });
    }

    /**
     * Opens PartyJoinPersonMessageActivity for the row's activity id and join id, with info type
     * party and request code 10186. onActivityResult ignores the request code and acts only on the
     * result code.
     */
    private void openJoinPersonMessage(SearchPartnerEntity entity, View view1) {
        Intent intent = new Intent(this, PartyJoinPersonMessageActivity.class);
        intent.putExtra("info_id", entity.infoId);
        intent.putExtra("info_type", "party");
        intent.putExtra("info_join_id", entity.joinPartyId);
        startActivityForResult(intent, 10186);
    }

    /**
     * Verifies qrText for the current user through CheckCodeApi. On success, a response with a
     * qrcode_entities map opens CodeParser's checked-ticket result for its "party" entry, and
     * opens nothing if that key is absent. A response without the map opens the failure screen,
     * and a null response is ignored. On failure the message is shown as a toast; the check-result
     * and user-info callbacks do nothing.
     */
    private void checkCode(String qrText, Boolean isCheck) {
        new CheckCodeApi().checkCode(AppConfig.getUserId(), qrText, isCheck, new CheckCodeApi.CheckCodeListener() {
            @Override
            public void onFailure(String fail) {
                showToast(fail, 0);
            }

            @Override
            public void onCheckResult(boolean checkCode) {

            }

            @Override
            public void onSuccess(ResultQrbarCodeNewEntity data) {
                if (data != null) {
                    HashMap<String, String> modulesMap = data.qrcode_entities;
                    if (modulesMap != null) {
                        // Map keys are unique, so the loop finds at most one "party" entry, and
                        // break stops right after opening it.
                        Iterator<Map.Entry<String, String>> it = modulesMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, String> entry = it.next();
                            if (entry.getKey().equals("party")) {
                                CodeParser.openCheckedTicketsResult(SearchPartnerActivity.this, "party",
                                        data.qrcode_state, entry.getValue());
                                break;
                            }
                        }
                    } else {
                        openCheckedTicketsFailed(data);
                    }
                }
            }

            @Override
            public void onUserInfo(String username, String mobile) {
            }
        });
    }

    /**
     * Refreshes the tapped presenter row from the child screen's result code, whichever request
     * started that screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //用于更新扫码页面搜索参与者列表
        try {
            // Any exception here is caught and printed, and the row is left unchanged. Examples
            // are clickedPosition falling beyond the adapter list, or a null result intent with
            // code 10012.
            SearchPartnerEntity entity = adapter.getList().get(clickedPosition);
            switch (resultCode) {
                case 10012:
                    // Result 10012: a returned join_state of "9" sets the row to joinState "2"
                    // with the returned stateStr text and redraws it. Any other join_state,
                    // including none, removes the row.
                    if (TextUtils.equals("9", data.getStringExtra("join_state"))) {
                        entity.joinState = "2";
                        entity.joinStateStr = data.getStringExtra("stateStr");
                        adapter.notifyChangedItem(clickedPosition);
                    } else {
                        adapter.notifyRemovedItem(clickedPosition);
                    }
                    break;
                // Result 100187 sets the row to joinState "3" with a fixed status text; other
                // result codes change nothing.
                case 100187:
                    entity.joinState = "3";
                    entity.joinStateStr = "已完成";
                    adapter.notifyChangedItem(clickedPosition);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openCheckedTicketsFailed(ResultQrbarCodeNewEntity data) {
        // Carries the response's state text, state code, activity id, join id and accept flag to
        // the failure screen.
        Intent intent = new Intent(this, CheckedTicketsFailedActivity.class);
        intent.putExtra("qrcode_state_content", data.qrcode_state_content);//提示显示信息
        intent.putExtra("qrcode_state", data.qrcode_state);
        intent.putExtra("infoId", data.infoId);//活动id
        intent.putExtra("joinPartyId", data.joinPartyId);//参与ID
        intent.putExtra("isAccept", data.isAccept);
        startActivity(intent);
    }

    /**
     * 报名EditText回车键搜索
     */
    private void searchSignUp() {
        // Starts a new presenter search. An empty keyword shows a hint and stops. Otherwise the
        // keyboard is hidden and page 1 is requested, and showList advances signUpPage if the
        // status is "1".
        keyword = searchEdit.getText().toString().trim();
        if (CommonUtils.isEmpty(keyword)) {
            showHintText("请输入参与者手机号");
            return;
        }
        DialogUtils.hideSoftInput(this);
        signUpPage = 1;
        presenter.search(keyword, "" + signUpPage);
    }

    /**
     * Finishes this activity when the "isWriteOff.action" broadcast arrives; the action check
     * matches the filter registered in initView.
     */
    private BroadcastReceiver writeOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("isWriteOff.action".equals(action)) {
                finish();
            }
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_partner;
    }

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    public void onClick(View v) {
        // Each tab case follows the same pattern. It sets tabType, clears the search box and
        // highlights the chosen label in bold with its underline. It then shows only that tab's
        // recycler view, resets no-more states and empties the other tabs' lists.
        switch (v.getId()) {
            case R.id.tv_sign_up:
                tabType = "0";
                // With the box cleared, the PartnerListApi loaders return early until new text is
                // entered, so the new tab starts empty.
                searchEdit.setText("");
                tvSignUp.setTextColor(getResources().getColor(R.color.man_click));
                tvGroupParty.setTextColor(getResources().getColor(R.color.color_98a4b4));
                tvLuckDraw.setTextColor(getResources().getColor(R.color.color_98a4b4));
                tvFissionParty.setTextColor(getResources().getColor(R.color.color_98a4b4));
                tvSignUpLine.setVisibility(View.VISIBLE);
                groupPartyLine.setVisibility(View.GONE);
                fissionLine.setVisibility(View.GONE);
                luckDrawLine.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                recyclerViewGroup.setVisibility(View.GONE);
                recyclerViewFission.setVisibility(View.GONE);
                // Returning to tab "0" empties the other three lists but keeps searchResults and
                // the presenter adapter's rows.
                signUpList.clear();
                recyclerView.setNoMore(false);
                recyclerView2.setNoMore(false);
                recyclerViewGroup.setNoMore(false);
                recyclerViewFission.setNoMore(false);
                signUpAdapter.setAndNotifyData(signUpList);
                groupList.clear();
                groupAdapter.setAndNotifyData(groupList);
                fissionList.clear();
                fissionAdapter.setAndNotifyData(fissionList);
                emptyView.setVisibility(View.GONE);
                tvSignUp.setTypeface(Typeface.DEFAULT_BOLD);
                tvGroupParty.setTypeface(Typeface.DEFAULT);
                tvLuckDraw.setTypeface(Typeface.DEFAULT);
                tvFissionParty.setTypeface(Typeface.DEFAULT);
                break;
            case R.id.tv_luck_draw:
                tabType = "1";
                searchEdit.setText("");
                tvSignUp.setTextColor(getResources().getColor(R.color.color_98a4b4));
                tvGroupParty.setTextColor(getResources().getColor(R.color.color_98a4b4));
                tvFissionParty.setTextColor(getResources().getColor(R.color.color_98a4b4));
                tvLuckDraw.setTextColor(getResources().getColor(R.color.man_click));
                tvSignUpLine.setVisibility(View.GONE);
                groupPartyLine.setVisibility(View.GONE);
                fissionLine.setVisibility(View.GONE);
                luckDrawLine.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerViewGroup.setVisibility(View.GONE);
                recyclerViewFission.setVisibility(View.GONE);
                // Leaving tab "0" empties searchResults and its adapter. signUpPage keeps its
                // value until the next presenter search resets it.
                searchResults.clear();
                recyclerView.setNoMore(false);
                recyclerView2.setNoMore(false);
                recyclerViewGroup.setNoMore(false);
                adapter.setAndNotifyData(searchResults);
                groupList.clear();
                groupAdapter.setAndNotifyData(signUpList);
                fissionList.clear();
                fissionAdapter.setAndNotifyData(fissionList);
                emptyView.setVisibility(View.GONE);
                tvSignUp.setTypeface(Typeface.DEFAULT);
                tvGroupParty.setTypeface(Typeface.DEFAULT);
                tvFissionParty.setTypeface(Typeface.DEFAULT);
                tvLuckDraw.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case R.id.tv_group_party:
                tabType = "2";
                searchEdit.setText("");
                tvSignUp.setTextColor(getResources().getColor(R.color.color_98a4b4));
                tvGroupParty.setTextColor(getResources().getColor(R.color.man_click));
                tvLuckDraw.setTextColor(getResources().getColor(R.color.color_98a4b4));
                tvFissionParty.setTextColor(getResources().getColor(R.color.color_98a4b4));
                tvSignUpLine.setVisibility(View.GONE);
                groupPartyLine.setVisibility(View.VISIBLE);
                luckDrawLine.setVisibility(View.GONE);
                fissionLine.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
                recyclerViewFission.setVisibility(View.GONE);
                recyclerViewGroup.setVisibility(View.VISIBLE);
                searchResults.clear();
                recyclerView.setNoMore(false);
                recyclerView2.setNoMore(false);
                recyclerViewGroup.setNoMore(false);
                recyclerViewFission.setNoMore(false);
                adapter.setAndNotifyData(searchResults);
                signUpList.clear();
                signUpAdapter.setAndNotifyData(signUpList);
                fissionList.clear();
                fissionAdapter.setAndNotifyData(fissionList);
                emptyView.setVisibility(View.GONE);
                tvSignUp.setTypeface(Typeface.DEFAULT);
                tvGroupParty.setTypeface(Typeface.DEFAULT_BOLD);
                tvLuckDraw.setTypeface(Typeface.DEFAULT);
                tvFissionParty.setTypeface(Typeface.DEFAULT);
                break;
            case R.id.tv_fission_party:
                tabType = "3";
                searchEdit.setText("");
                tvSignUp.setTextColor(getResources().getColor(R.color.color_98a4b4));
                tvFissionParty.setTextColor(getResources().getColor(R.color.man_click));
                tvGroupParty.setTextColor(getResources().getColor(R.color.color_98a4b4));
                tvLuckDraw.setTextColor(getResources().getColor(R.color.color_98a4b4));
                tvSignUpLine.setVisibility(View.GONE);
                fissionLine.setVisibility(View.VISIBLE);
                groupPartyLine.setVisibility(View.GONE);
                luckDrawLine.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
                recyclerViewGroup.setVisibility(View.GONE);
                recyclerViewFission.setVisibility(View.VISIBLE);
                searchResults.clear();
                recyclerView.setNoMore(false);
                recyclerView2.setNoMore(false);
                recyclerViewGroup.setNoMore(false);
                recyclerViewFission.setNoMore(false);
                adapter.setAndNotifyData(searchResults);
                signUpList.clear();
                signUpAdapter.setAndNotifyData(signUpList);
                groupList.clear();
                groupAdapter.setAndNotifyData(groupList);
                emptyView.setVisibility(View.GONE);
                tvSignUp.setTypeface(Typeface.DEFAULT);
                tvFissionParty.setTypeface(Typeface.DEFAULT_BOLD);
                tvGroupParty.setTypeface(Typeface.DEFAULT);
                tvLuckDraw.setTypeface(Typeface.DEFAULT);
                break;
        }
    }

    /**
     * PagedView callback from PartnerSearchPresenter for tab "0". A refresh sets loading state 0,
     * replaces the rows and searchResults, and picks the list or the empty view by size. A
     * load-more appends rows and ends the loading indicator. Afterwards, status "1" advances
     * signUpPage, and the final tab block leaves only the current tab's recycler view visible.
     */
    @Override
    public void showList(String status, String message, List<SearchPartnerEntity> datas, boolean isRefresh) {
        if (isRefresh) {
            showState(0);
            adapter.setAndNotifyData(datas);
            searchResults = datas;
            if (datas.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.addAndNotifyData(datas);
            recyclerView.loadMoreComplete();
        }
        if (TextUtils.equals("1", status)) {
            signUpPage ++;
        } else {
            // For a status other than "1", a non-empty page marks no more data. For example, 5
            // rows set it, while 0 rows leave the load-more state as it was.
            if (datas.size() != 0) {
                recyclerView.setNoMore(true);
            }
        }

        if (tabType.equals("0")) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.GONE);
            recyclerViewGroup.setVisibility(View.GONE);
            recyclerViewFission.setVisibility(View.GONE);
        } else if (tabType.equals("1")) {
            recyclerView.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.VISIBLE);
            recyclerViewGroup.setVisibility(View.GONE);
            recyclerViewFission.setVisibility(View.GONE);
        } else if (tabType.equals("2")) {
            recyclerView.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
            recyclerViewGroup.setVisibility(View.VISIBLE);
            recyclerViewFission.setVisibility(View.GONE);
        } else if (tabType.equals("3")) {
            recyclerView.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
            recyclerViewGroup.setVisibility(View.GONE);
            recyclerViewFission.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards the presenter's state code to the loading layout; showList passes 0 on each
     * refresh.
     */
    @Override
    public void showState(int state) {
        loadingLayout.setStatus(state);
    }

    /**
     * Ends both the load-more and refresh indicators of the tab "0" list.
     */
    @Override
    public void finishLoadMore() {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unregisters the receiver that initView registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(writeOffReceiver);
    }
}
