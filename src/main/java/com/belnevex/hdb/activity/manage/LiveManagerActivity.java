/*
 * Management screen for one Live event: it loads the event's counters and a grid of operation
 * tiles through LiveManagerPresenter, and reacts to taps on tiles and bottom-bar buttons. The
 * loaded ResultPartyDetailsEntity is kept in partyDetails and changed in place by the presenter
 * callbacks, for example when registration is closed or reopened. Those callbacks also send
 * state-change broadcasts with the event id, the info type and the new state. The label on the
 * close/open button is read back as state, so it has to stay in step with partyDetails.state.
 */
package com.belnevex.hdb.activity.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.api.service.result.entity.ManagerOperateItemEntity;
import app.api.service.result.entity.ResultOperationEntity;
import app.api.service.result.entity.ResultPartyDetailsEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.chat.netease.neteaseutil.NetEaseLoginUtil;
import com.belnevex.hdb.activity.manage.presenter.LiveManagerPresenter;
import com.belnevex.hdb.activity.manage.view.LiveManagerView;
import com.belnevex.hdb.adapter.ManagerOperateNewAdapter;
import com.belnevex.hdb.base.BaseShareActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.FileDownloadUtils;
import com.belnevex.hdb.utils.ReleaseNavigator;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.ShareDialog;
import com.belnevex.hdb.view.xrecylerview.DividerItemDecoration;

import java.util.List;

/**
 * 管理Live详情
 */
public class LiveManagerActivity extends BaseShareActivity implements View.OnClickListener, LiveManagerView {

    private RecyclerView detailsRecycler;
    private ManagerOperateNewAdapter operateAdapter;
    private LoadingLayout loadingLayout;
    private View rootView;
    /**
     * Lets onResume skip its reload on the first pass, because onCreate has already requested the
     * details.
     */
    private boolean isFirstResume = true; // 是否是第一次onResume
    private String partyId;
    private String infoType;
    /**
     * fromWhere is compared with equals in initViews and leftClick, so the launching intent must
     * supply it.
     */
    private String pageTitle,fromWhere;
    private TextView titleView, joinNumText, lookNumText, shareNumText, collectNumText,moreMarkText;

    private LiveManagerPresenter presenter;
    private TextView closeJoinText,gotoChatroomText;
    private ResultPartyDetailsEntity partyDetails;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_live_manager, null);
        setContentView(rootView);
        presenter = new LiveManagerPresenter(this);
        context = this;
        handleIntent(getIntent());
        initViews();
        initList();
        // The initial load passes true; reloads from later resumes pass false.
        presenter.loadDetails(partyId, true);
        startAnimLeftIn();
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            partyId = intent.getStringExtra("id");
            infoType = intent.getStringExtra("infoType");
            pageTitle = intent.getStringExtra("pageTitle");
            fromWhere=intent.getStringExtra("fromWhere");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstResume) {
            presenter.loadDetails(partyId, false);
        }
        isFirstResume = false;
    }

    private void initViews() {
        // Screens opened from the event list or from a publish-success page get "全部活动" as left
        // title text; all others get none.
        if(fromWhere.equals("manageParty")||fromWhere.equals("publishSuccess")){
            initTitleBar("全部活动", pageTitle, "");
        }else{
            initTitleBar("",pageTitle, "");
        }
        titleView = (TextView) findViewById(R.id.tv_title);
        joinNumText = (TextView) findViewById(R.id.tv_party_jionnum);
        lookNumText = (TextView) findViewById(R.id.tv_party_looknum);
        shareNumText = (TextView) findViewById(R.id.tv_party_sharenum);
        collectNumText = (TextView) findViewById(R.id.tv_party_collectnum);

        loadingLayout = (LoadingLayout) findViewById(R.id.layout_loading);
        detailsRecycler = (RecyclerView) findViewById(R.id.recyler_view_destails);
        detailsRecycler.setLayoutManager(new GridLayoutManager(LiveManagerActivity.this, 3));
        // 分割线
        float divideHeight = getResources().getDimension(R.dimen.divider_height);
        // The divider is at least 1 px thick; a dimension of 0.5 px, for example, gives a divider
        // of 1.
        detailsRecycler.addItemDecoration(new DividerItemDecoration((divideHeight > 1 ? (int) divideHeight : 1),
                getResources().getColor(R.color.theme_color_six), false));

        // 联系客服
        getViewById(R.id.layout_customer_service).setOnClickListener(this);
        // 查看详情
        getViewById(R.id.tv_look_detail).setOnClickListener(this);
        //进入直播间
        gotoChatroomText = (TextView) getViewById(R.id.tv_goto_chatroom);
        gotoChatroomText.setOnClickListener(this);

        //更多功能
        getViewById(R.id.layout_more_function).setOnClickListener(this);
        // 关闭/开启报名
        closeJoinText = (TextView) getViewById(R.id.tv_close_join);
        moreMarkText = (TextView) getViewById(R.id.tv_moremark);
        closeJoinText.setOnClickListener(this);

        //直播间
        if (ConfigUtils.isClassroom(CommonUtils.nullToEmpty(AppConfig.getAccountType()))) {
            gotoChatroomText.setText("进入课堂");
        } else {
            gotoChatroomText.setText("进入直播间");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_customer_service: // 联系客服
                if (null != partyDetails) {
                    DialogUtils.showContactDialog(LiveManagerActivity.this, partyDetails.qq, partyDetails.wechat, partyDetails.cell_phone);
                }
                break;
            case R.id.layout_more_function: // 更多功能
                if (null != partyDetails) {
                    DialogUtils.showHint(this,partyDetails.moreMarkAlert,"我知道了",null);
                }
                break;
            case R.id.tv_close_join: // 开启 | 关闭活动
                //防连点
                if (CommonUtils.isFastClick() || null == partyDetails) {
                    return;
                }
                // States other than "0" and "8" only allow reopening from state "5"; every other
                // state shows an "event has ended" hint. For states "0" and "8", the button's
                // current label decides whether to close (flag "1") or open.
                if (!"0".equals(partyDetails.state)&&!"8".equals(partyDetails.state)) {
                    if ("5".equals(partyDetails.state)) {
                        presenter.openJoin(partyId, "party");
                    } else {
                        DialogUtils.showHint(this, "活动已结束无法开启", "提示", "知道了", null);
                    }
                } else {
                    String text = closeJoinText.getText().toString().trim();
                    if ("关闭报名".equals(text)) {
                        presenter.closeJoin(partyId, "party", "1");
                    } else if ("开启报名".equals(text)) {
                        presenter.openJoin(partyId, "party");
                    }
                }
                break;
            case R.id.tv_goto_chatroom: //进入课堂
                StatisticsUtils.onEvent("enter_live_manager");
                if (ConfigUtils.isClassroom(CommonUtils.nullToEmpty(AppConfig.getAccountType()))) {
                    ConfigUtils.openClassroom(this, CommonUtils.nullToEmpty(partyId));
                } else {
                    // partyId must be numeric here, because Long.valueOf throws otherwise.
                    NetEaseLoginUtil.getToken(this, CommonUtils.longToString(Long.valueOf(partyId)), "liveManager");
                }
                break;
            case R.id.tv_look_detail://查看详情
                if (partyDetails != null && !CommonUtils.isEmpty(partyDetails.webUrl)) {
                    CommonUtils.openUrl(context, partyDetails.webUrl, "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only replaces the stored intent; partyId and the other fields keep the values that
        // onCreate read.
        setIntent(intent);
    }

    private void onRetryClick(View v) {
            presenter.loadDetails(partyId, true);
    }

    private void initList() {
        loadingLayout.setOnReloadListener(v -> onRetryClick(v));
        operateAdapter = new ManagerOperateNewAdapter(this);
        detailsRecycler.setAdapter(operateAdapter);
        operateAdapter.setOnItemClickListener((v, pos, data) -> onOperateItemClick(v, pos, (ManagerOperateItemEntity) data));
    }

    /**
     * Dispatches on the tile id from the adapter data: 2 edit, 3 registration management, 9 QR
     * code, 11 settings, 8 invitation, 7 share, 10 orders; unknown ids do nothing.
     */
    private void onOperateItemClick(View v, int pos, ManagerOperateItemEntity data) {
        switch (data.id) {
            case 2: // 编辑
                // Edit, registration management and orders all use request code 10011;
                // onActivityResult below reacts only to 12345.
                ReleaseNavigator.startLiveUpdate(this, partyId, infoType, "voiceLive", 10011);
                break;
            case 3: //报名管理
                Intent joinAuditIntent = new Intent(LiveManagerActivity.this, ManageJoinActivity.class);
                joinAuditIntent.putExtra("id", partyId);
                joinAuditIntent.putExtra("infoType", "party");
                joinAuditIntent.putExtra("partyType", "voiceLive");
                // This case reads partyDetails, so the details must have loaded before the tile is
                // tapped.
                joinAuditIntent.putExtra("shareEntity", partyDetails.shareEntity);
                startActivityForResult(joinAuditIntent, 10011);
                break;
            case 9: //二维码
                // Saves the QR image under a "二维码" folder, named after the event title plus a
                // two-digit-year timestamp.
                String path1 = "/二维码/" + partyDetails.title + CommonUtils.getCurrentTime("yy年MM月dd日HH时mm分") + ".jpg";
                FileDownloadUtils.downloadImage(this, partyDetails.qr_code_url, path1);
                break;
            case 11: //设置
                if (partyDetails != null) {
                    SetShowJoinerActivity.start(this, partyId, infoType,"voiceLive", partyDetails.isHideJoin);
                }
                break;
            case 8: //邀请函
                if (partyDetails != null) {
                    // Slot 3 of the shared statistics map records where the invitation or share
                    // was opened from.
                    AppConfig.statisticsParams.put(3, "管理邀请函");
                    Intent invifationIntent = new Intent(LiveManagerActivity.this, InvitationActivity.class);
                    invifationIntent.putExtra("mShareEntity", partyDetails.shareEntity);
                    invifationIntent.putExtra("infoId", partyDetails.infoId);
                    invifationIntent.putExtra("mPageTitle", partyDetails.title);
                    invifationIntent.putExtra("startDate", partyDetails.start_date);
                    invifationIntent.putExtra("locationArea", "Live活动|Live活动|Live活动");
                    invifationIntent.putExtra("qrCode", partyDetails.qr_code_url);
                    invifationIntent.putExtra("shop_image_url", partyDetails.shop_image_url);
                    invifationIntent.putExtra("item_price", partyDetails.item_price);
                    invifationIntent.putExtra("shop_name", partyDetails.shop_name);
                    invifationIntent.putExtra("posterImage", partyDetails.posterImage);
                    invifationIntent.putExtra("partyType", "voiceLive");
                    startActivity(invifationIntent);
                }
                break;
            case 7: //分享
                if (partyDetails != null) {
                    AppConfig.statisticsParams.put(3, "Live管理");
                    shareUtils.setShareParams(partyId, "party", "app_manage_detail_voiceLive");
                    // showSharePop may return null, in which case the custom share title is
                    // skipped.
                    ShareDialog shareDialog = showSharePop(rootView, partyDetails.shareEntity, "Live", "app_manage_detail_voiceLive");
                    if (shareDialog != null) {
                        shareDialog.setShareTitle("通过以下方式邀请好友参与Live活动");
                    }
                }
                break;
            case 10: //订单管理
                StatisticsUtils.onEvent("order_manager");
                Intent orderIntent = new Intent(LiveManagerActivity.this, PartyOrderManagerActivity.class);
                orderIntent.putExtra("infoId", partyId);
                startActivityForResult(orderIntent, 10011);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetailsLoaded(List<ManagerOperateItemEntity> list, ResultPartyDetailsEntity data) {
        // Ignores a result that comes back after the activity is no longer usable.
        if (DialogUtils.isContextInvalid(LiveManagerActivity.this)) {
            return;
        }
        partyDetails = data;
        titleView.setText(partyDetails.title);
        operateAdapter.setAndNotifyData(list);
        joinNumText.setText(data.joinSum);
        lookNumText.setText(data.hits);
        shareNumText.setText(data.shares);
        collectNumText.setText(data.info_favorite_count);
        moreMarkText.setText(data.moreMark);
        // States "0" and "8" count as registration open, so the button offers "关闭报名" (close);
        // every other state offers "开启报名" (open).
        if ("0".equals(data.state)|| "8".equals(data.state)) {
            closeJoinText.setText("关闭报名");
        } else {
            closeJoinText.setText("开启报名");
        }
    }

    @Override
    public void showLoadingState(int type) {
        loadingLayout.setStatus(type);
    }

    @Override
    public void onJoinClosed(ResultOperationEntity data) {
        // State "5" is the closed state that onClick checks before it allows reopening.
        partyDetails.state = "5";
        closeJoinText.setText("开启报名");
    }

    @Override
    public void onOperationResult(String hint) {
        Intent intent = new Intent("com.belnevex.hudongba.info.state.change");
        intent.putExtra("id", partyId);
        intent.putExtra("infoType", infoType);
        // Hint "1" means registration closed: state becomes "5" and is broadcast, and endTime is
        // set to the server time cut at its last colon, so "10:20:30" becomes "10:20". Hint "0"
        // marks the event deleted with state "2", broadcasts that, and also sends a separate
        // details broadcast.
        if (hint.equals("1")) {
            partyDetails.state = "5";
            closeJoinText.setText("开启报名");
            intent.putExtra("state", "5");
            sendBroadcast(intent);
            partyDetails.endTime =AppConfig.serverTime.substring(0, AppConfig.serverTime.lastIndexOf(":"));
            DialogUtils.showTipDialog(this, "报名已关闭", R.drawable.icon_submit_success);
        } else if (hint.equals("0")) {
            partyDetails.state = "2";
            showToast(R.string.info_have_delete, Toast.LENGTH_SHORT);
            intent.putExtra("state", "2");
            sendBroadcast(intent);
            Intent broadcast = new Intent("com.jooun.hudongba.details_details");
            sendBroadcast(broadcast);
        }
    }

    @Override
    public void onJoinStateChanged() {
        Intent intent = new Intent("com.belnevex.hudongba.info.state.change");
        intent.putExtra("id", partyId);
        intent.putExtra("infoType", infoType);
        // States "7" and "6" are broadcast unchanged, and any other state is reported as "0".
        if ("7".equals(partyDetails.state) || "6".equals(partyDetails.state)) {
            intent.putExtra("state", partyDetails.state);
        } else {
            intent.putExtra("state", "0");
        }
        sendBroadcast(intent);
        partyDetails.endTime = "";
        // The current label decides the direction: "开启报名" means registration was just opened, so
        // state becomes "0"; otherwise it was closed, so state becomes "5".
        String text = closeJoinText.getText().toString().trim();
        if ("开启报名".equals(text)) {
            partyDetails.state = "0";
            closeJoinText.setText("关闭报名");
            DialogUtils.showTipDialog(this, "报名已开启", R.drawable.icon_submit_success);
        } else {
            partyDetails.state = "5";
            closeJoinText.setText("开启报名");
            DialogUtils.showTipDialog(this, "报名已关闭", R.drawable.icon_submit_success);
        }
    }

    @Override
    protected void leftClick() {
        if(fromWhere.equals("publishSuccess")){
             // 返回活动列表
            startActivity(new Intent(this, ManagerPartyListActivity.class));
        }
        super.leftClick();
    }

    @Override
    public void onBackPressed() {
        leftClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copies the updated isHideJoin value only for request and result code 12345; partyDetails
        // must already be loaded.
        if (requestCode == 12345 && resultCode == 12345) {
            partyDetails.isHideJoin = data.getStringExtra("isHideJoin");
        }
    }
}
