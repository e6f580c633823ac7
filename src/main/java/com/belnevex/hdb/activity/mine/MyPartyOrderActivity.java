/*
 * Order list for one status, taken from the type extra. The adapter's rows call back into
 * payOrder, cancelOrder, enterLiveRoom and setCurrentPosition. loadOrders fetches the whole list
 * each time and replaces the adapter's data. It is rerun after a successful payment, after a
 * successful cancel and on reload. A single CertPayHelper is made in onCreate with this activity
 * as its PaymentListener, and it is released in onDestroy.
 */
package com.belnevex.hdb.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.api.service.MyPartyOrderApi;
import app.api.service.OrderCancelApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PartyOrderEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.chat.netease.neteaseutil.NetEaseLoginUtil;
import com.belnevex.hdb.adapter.PartyOrderAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.pay.CertPayHelper;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.List;

/**
 * 我的订单（extras title、type："0" 待支付，"1" 待参加，"2" 已完成，空为全部）：付款、取消订单、申请退款、
 * 取消参加、电子票、进入直播间
 */
public class MyPartyOrderActivity extends BaseFragmentActivity implements CertPayHelper.PaymentListener {

    PartyOrderAdapter adapter;
    private LoadingLayout loadingLayout;
    private CertPayHelper payHelper;
    private String type;
    /** 最近点过的一行 */
    int currentPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_list);
        // A missing type becomes "", which the class comment gives as all orders.
        type = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        // The default title is used when none is passed.
        initTitleBar("", getIntent().getStringExtra("title") == null ? "我的订单" : getIntent().getStringExtra("title"), "");
        XRecyclerView recyclerView = (XRecyclerView) findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(false);
        adapter = new PartyOrderAdapter(this);
        // 待参加（"1"）的订单退款或取消参加后就不在这个列表了
        adapter.setFilter(type);
        recyclerView.setAdapter(adapter);
        loadingLayout = (LoadingLayout) findViewById(R.id.layout_loading);
        loadingLayout.setEmptyText("暂无订单");
        loadingLayout.setOnReloadListener(v -> loadOrders());
        // Created before any row can call payOrder, so payOrder needs no null check.
        payHelper = new CertPayHelper(this);
        payHelper.setCallback(this);
        loadOrders();
        startAnimLeftIn();
    }

    void loadOrders() {
        new MyPartyOrderApi().loadOrders(type, new ApiCallback<PartyOrderEntity>() {
            @Override
            public void onBeginConnect() {
                // Status 4 is set at the start. On completion it is 1 for an empty list and 0
                // otherwise, and it is 3 on either error.
                loadingLayout.setStatus(4);
            }

            @Override
            public void onComplete(List<PartyOrderEntity> orders) {
                adapter.setAndNotifyData(orders);
                loadingLayout.setStatus(orders.isEmpty() ? 1 : 0);
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                loadingLayout.setStatus(3);
                // Data errors also show a dialog, while network errors only set the status.
                DialogUtils.showErrorDialog(MyPartyOrderActivity.this, errorEntity, "我知道了");
            }

            @Override
            public void onNetError(String msg) {
                loadingLayout.setStatus(3);
            }
        });
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    /**
     * 付款：支付结果回到 PaymentListener，付成功后重新加载
     */
    public void payOrder(String tradeNum) {
        // Only tradeNum varies, and "myorder" is passed as the fixed last argument.
        payHelper.pay("", tradeNum, "1", "1", "", "myorder");
    }

    public void cancelOrder(String infoId, String orderId) {
        // The cancel request is sent only after the user confirms in the dialog.
        DialogUtils.showConfirmDialog(this, "确定取消这个订单吗？", "取消订单", "再想想",
                v -> new OrderCancelApi().cancelOrder(infoId, orderId, new ApiCallback<String>() {
                    @Override
                    public void onBeginConnect() {
                        DialogUtils.showLoading(MyPartyOrderActivity.this, false);
                    }

                    @Override
                    public void onComplete(String result) {
                        DialogUtils.hideLoading(MyPartyOrderActivity.this);
                        showToast("订单已取消", 0);
                        // A full reload shows the cancelled order's new state, or removes it for a
                        // filtered list.
                        loadOrders();
                    }

                    @Override
                    public void onDataError(ResultErrorEntity errorEntity) {
                        DialogUtils.hideLoading(MyPartyOrderActivity.this);
                        DialogUtils.showErrorDialog(MyPartyOrderActivity.this, errorEntity, "我知道了");
                    }

                    @Override
                    public void onNetError(String msg) {
                        DialogUtils.hideLoading(MyPartyOrderActivity.this);
                        showToast(msg, 0);
                    }
                }), null);
    }

    public void enterLiveRoom(String infoId36) {
        // The caller's class name goes with the room id.
        NetEaseLoginUtil.getToken(this, infoId36, "MyPartyOrderActivity");
    }

    @Override
    public void onPaySuccess(String result) {
        // Reloads so the paid order's new state shows.
        loadOrders();
    }

    @Override
    public void onPayCancel(String result) {
        // The helper's message is shown as it is, and failures below are handled the same way.
        showToast(result, 0);
    }

    @Override
    public void onPayFailure(String result) {
        showToast(result, 0);
    }

    @Override
    protected void onDestroy() {
        // No null check is needed because onCreate always sets payHelper.
        payHelper.destroy();
        super.onDestroy();
    }
}
