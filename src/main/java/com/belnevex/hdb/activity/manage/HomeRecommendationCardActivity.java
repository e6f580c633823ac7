/*
 * Shows a traffic-card screen whose labels, images, record page and use-card screen depend on the
 * "propId" intent extra, which defaults to "1001". It then requests card data for that propId from
 * RecommendationCardService, passing a CardLoadCallback that holds this activity. initViews must
 * run before initLoading and loadRecommendationCard, because it reads the extras and builds the
 * adapter that the list shows. A click can open the purchase page, open the consultation URL, or
 * start a use-card activity for the first user prop whose state is "1". That activity's result, if
 * it carries a refresh flag, reloads the data for the same propId.
 */
package com.belnevex.hdb.activity.manage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.api.config.ApiConfig;
import app.api.service.RecommendationCardService;
import app.api.service.result.entity.RecommendationCardEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.RecommendCardAdapter;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐流量卡
 */
public class HomeRecommendationCardActivity extends BaseActivity implements View.OnClickListener{

    static final String TAG = "HomeRecommendationCardActivity";

    /**
     * Replaced by the "propId" extra in initViews before the first load. Later code compares it
     * with "1002" to pick the drill-card record and use activities; any other value takes the
     * recommend-card ones.
     */
    String propId = "1001";
    ScrollView scrollView;
    private ScrollListView cardListView;
    LinearLayout getCardLayout;
    LinearLayout buttonLayout;
    private TextView titleText;
    private LinearLayout descLayout;
    TextView cardNumText;
    TextView usedButton;

    private TextView cardTypeText;
    private TextView getCardText;
    private TextView getCardButton;
    private TextView unusedCardText;
    private LinearLayout backgroundLayout;
    private ImageView backgroundImage;

    LoadingLayout loadingLayout;
    RecommendCardAdapter adapter;
    /**
     * Starts empty in initViews and is handed to RecommendCardAdapter.
     */
    List<RecommendationCardEntity.AppDescListBean.AcquireMapBean> acquireList;
    /**
     * Stays "" when the intent has no "infoId" extra, and is forwarded unchanged to the use-card
     * activities.
     */
    private String infoId = "";
    /**
     * Scanned in onClick for the first entry whose state is "1". While it is null or empty, the
     * used button does nothing.
     */
    List<RecommendationCardEntity.UserPropListBean> userPropList;
    int index = 0;


    /**
     * The steps run in this order: views and extras first, then the loading view, then the request
     * that uses the propId read from the extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_recommendation_card);
        initViews();
        initLoading();
        loadRecommendationCard(propId);

    }

    private void initViews(){
        cardTypeText = findViewById(R.id.text_card_type);
        getCardText = findViewById(R.id.text_get);
        unusedCardText = findViewById(R.id.noused_card);
        getCardButton = findViewById(R.id.tv_get_card);
        getCardButton.setOnClickListener(this);

        backgroundLayout = findViewById(R.id.ll_recommend_bg);
        backgroundImage = findViewById(R.id.iv_recommend_bg);

        // The extras are read before the adapter is built, so the adapter receives the final
        // propId rather than the default.
        Intent it = getIntent();
        if (it.hasExtra("infoId")){
            infoId = it.getStringExtra("infoId");
        }
        if (it.hasExtra("propId")){
            propId = it.getStringExtra("propId");

            // If there is no "propId" extra, none of these branches runs: propId stays "1001" and
            // the layout's own texts and images remain. Any value other than "1001" or "1002" gets
            // the list-recommendation labels and backgrounds.
            if (propId.equals("1001")){
                initTitleBar("","首页推荐流量卡","推荐记录");
                cardTypeText.setText("首页推荐流量卡介绍");
                getCardText.setText("获取首页推荐流量卡");
                getCardButton.setText("获取首页推荐流量卡");
                unusedCardText.setText("剩余首页推荐流量卡");
            }else if (propId.equals("1002")){
                initTitleBar("","首页钻展流量卡","首页钻展记录");
                cardTypeText.setText("首页钻展流量卡介绍");
                getCardText.setText("获取首页钻展流量卡");
                getCardButton.setText("获取首页钻展流量卡");
                unusedCardText.setText("剩余首页钻展流量卡");
                backgroundLayout.setBackgroundResource(R.drawable.recommend_brill_iv);
                backgroundImage.setImageResource(R.drawable.recommend_brill_bg);
            }else {
                initTitleBar("","列表推荐流量卡","推荐记录");
                cardTypeText.setText("列表推荐流量卡介绍");
                getCardText.setText("获取列表推荐流量卡");
                getCardButton.setText("获取列表推荐流量卡");
                unusedCardText.setText("剩余列表推荐流量卡");
                backgroundLayout.setBackgroundResource(R.drawable.list_recommend_1);
                backgroundImage.setImageResource(R.drawable.list_recommend_2);
            }
        }
        scrollView = (ScrollView) findViewById(R.id.scroll);
        cardListView = (ScrollListView) findViewById(R.id.lv_sort);

        // Keeps the nested list from taking focus inside the ScrollView.
        cardListView.setFocusable(false);
        getCardLayout = (LinearLayout) findViewById(R.id.ll_get);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_btn);
        titleText = (TextView) findViewById(R.id.text_title);
        descLayout = (LinearLayout) findViewById(R.id.ll_desc);
        cardNumText = (TextView) findViewById(R.id.card_num);
        usedButton = (TextView) findViewById(R.id.tv_used);
        usedButton.setOnClickListener(this);

        findViewById(R.id.online_consultation).setOnClickListener(this);
        acquireList = new ArrayList<>();

        adapter = new RecommendCardAdapter(acquireList, this, propId);
        cardListView.setAdapter(adapter);
    }

    /**
     * Called from onCreate and again after a refresh result. type is the propId, which selects the
     * card kind on the service side.
     */
    void loadRecommendationCard(String type){
        new RecommendationCardService().getRecommendationCard(type, new CardLoadCallback(this));
    }

    /**
     * The title is set first. A null or empty equity list then returns before the old rows are
     * removed, so rows from an earlier call stay on screen.
     */
    void showIntroduce(RecommendationCardEntity.AppDescListBean.IntroduceMapBean introduceMapBean){
        titleText.setText(introduceMapBean.getTitle());
        if (introduceMapBean.getEquityList() == null || introduceMapBean.getEquityList().size() == 0){
            return;
        }

        // Clears rows from an earlier load so that a reload does not append duplicates.
        if (descLayout.getChildCount() != 0){
            descLayout.removeAllViews();
        }

        for (int i=0;i<introduceMapBean.getEquityList().size();i++){
            View descView = View.inflate(this,R.layout.desc_textview_layout,null);
            TextView descText = descView.findViewById(R.id.tv_desc);
            TextView equityText = descView.findViewById(R.id.tv_price);

            // An entry containing both "/张" and ":" is split into a label and a price: "A:5/张"
            // gives "* A:" and "5/张". Text after a second ":" is dropped. An entry with "/张" but
            // no ":" keeps the layout's default texts.
            if (introduceMapBean.getEquityList().get(i).contains("/张")){
                if (introduceMapBean.getEquityList().get(i).contains(":")){
                    String[] splitList = introduceMapBean.getEquityList().get(i).split(":");
                    descText.setText("* "+splitList[0]+":");
                    equityText.setText(splitList[1]);
                }
            }else {
                descText.setText("* "+introduceMapBean.getEquityList().get(i));
            }

            descLayout.addView(descView);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Posts a DelayedShowTask one second later on every focus change, whether focus is gained
        // or lost, so repeated changes post several tasks.
        new Handler().postDelayed(new DelayedShowTask(this), 1000);

    }

    /**
     * The title bar's right button opens the record list for this propId, as a drill-card record
     * when propId is "1002".
     */
    @Override
    protected void rightClick() {
        if (propId.equals("1002")){
            Intent it = new Intent(this,DrillCardRecordActivity.class);
            it.putExtra("propId",propId);
            startActivity(it);
        }else {
            Intent it = new Intent(this,RecommendationRecordActivity.class);
            it.putExtra("propId",propId);
            startActivity(it);
        }

    }

    private void initLoading(){
        loadingLayout = findViewById(R.id.loading_layout);
        if (loadingLayout != null) {
            // The loading view is put into status 4 before data arrives, and a
            // LoadingRetryListener is attached to handle reload requests.
            loadingLayout.setStatus(4);
        }
        loadingLayout.setOnReloadListener(new LoadingRetryListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_get_card:
                //跳转会员购买页领取
                CommonUtils.openUrl(this, ApiConfig.webBaseUrl+"/pages/vip?sales=android_event_tuijian_card&currentPage=2", "successzqb");
                break;
            case R.id.tv_used:
                // Picks the userPropId of the first prop in state "1". If none matches, the click
                // ends at the isEmpty check and no activity opens.
                String userPropId = "";
                if (userPropList != null && userPropList.size() != 0){
                    for (int i=0;i<userPropList.size();i++){
                        if (userPropList.get(i).getState().equals("1")){
                            userPropId = userPropList.get(i).getUserPropId();
                            break;
                        }
                    }
                }

                if (CommonUtils.isEmpty(userPropId)) {
                    return;
                }

                if (propId.equals("1002")){
                    Intent it = new Intent(this,UsedDrillCardActivity.class);
                    it.putExtra("infoId",infoId);
                    it.putExtra("propId",propId);
                    it.putExtra("userPropId",userPropId);
                    // Request code 101 is the one onActivityResult checks before deciding whether
                    // to reload.
                    startActivityForResult(it,101);
                }else {
                    Intent it = new Intent(this,UsedRecommendCardActivity.class);
                    it.putExtra("infoId",infoId);
                    it.putExtra("propId",propId);
                    it.putExtra("userPropId",userPropId);
                    startActivityForResult(it,101);
                }
                break;
            case R.id.online_consultation:
                CommonUtils.openUrl(this, ConfigUtils.getString(ConfigUtils.KEY_CONSULTATION), "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // A cancelled or empty result carries no data and leaves the screen unchanged.
                if (data == null) {
                    return;
                }
                String isRefresh = data.getStringExtra("refresh");
                // The screen reloads only when CommonUtils.isRefresh accepts the "refresh" extra.
                if (CommonUtils.isRefresh(isRefresh)) {
                    loadRecommendationCard(propId);
                }
                break;
        }
    }

}
