/*
 * Loads three kinds of manager post list and delivers parsed ResultManagePostEntityNew items to
 * one listener: the filtered party list, the points-task article list and the latest parties. Each
 * load method records the listener, installs the shared callback, sets infoType and builds
 * urlParams before posting; the base request reads urlParams through createUrlParams. The callback
 * chooses the parser by infoType: "lastestParty" goes to handleLatestParties, and anything else
 * goes to handlePartyListResult. Both parsers build items with parsePostEntity. Because infoType
 * is one shared field, starting a new load before an earlier reply arrives changes how that reply
 * is parsed.
 */
package app.api.service;

import android.text.TextUtils;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.listener.ManagePostListListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.IconListEntity;
import app.api.service.result.entity.ManageColorItemEntity;
import app.api.service.result.entity.ManagePartyScreenEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultManagePostEntityNew;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagePostListService extends BaseRequest<String> {
    /**
     * Used by loadPartyList and loadVoteArticleList; loadLatestParties calls a different API name.
     */
    private final String apiName = "api.open.user.manager_pub_info_all";
    private ManagePostListListener listener;
    private Map<String, String> urlParams;
    /**
     * Selects the parser in ManagePostCallback and the total count in handlePartyListResult. It is
     * null until one of the load methods runs.
     */
    private String infoType;

    /**
     * Points every request at ApiConfig.baseUrl with the shared user agent; each load method sets
     * the API name and parameters.
     */
    public ManagePostListService() {
        mUrl = ApiConfig.baseUrl;
        setUserAgent(ApiConfig.getUserAgent());
    }

    /**
     * 填充社群列表的list
     */
    public void loadPartyList(
            String currentId, String page, String postType, String state, String partyTime,
            String partyIsCharge, String searchText,
            ManagePostListListener listener
    ) {
        if (null != listener) {
            this.listener = listener;
            setOnTransListener(new ManagePostCallback());
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", currentId);
        params.put("page_num", page);
        params.put("party_type", postType);
        params.put("party_state", state);
        params.put("party_time", partyTime);
        params.put("party_ischarge", partyIsCharge);
        // Set before the request is built, so the same value is sent as infoPartyType and later
        // decides how the reply's total is computed.
        infoType = "party";
        params.put("infoPartyType", infoType);
        params.put("title", searchText);
        urlParams = ApiConfig.buildParams(apiName, params, "2", AppConfig.token);
        doPost();
    }

    /**
     * 积分任务的文章列表
     *
     * @param page          页面
     * @param postType      帖子类型
     * @param partyIsCharge 时间筛选条件
     */
    public void loadVoteArticleList(
            String page, String postType, String partyIsCharge,
            ManagePostListListener listener
    ) {
        if (null != listener) {
            this.listener = listener;
            setOnTransListener(new ManagePostCallback());
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", AppConfig.getUserId());
        params.put("page_num", page);
        params.put("party_type", postType);
        // The value named partyIsCharge is sent under the party_time key. No party_state,
        // party_ischarge or title parameter is sent for this list.
        params.put("party_time", partyIsCharge);
        /**
         * voteArticle：表示查询的是积分任务的文章列表
         * party：表示查询的是社群列表
         */
        infoType = "voteArticle";

        params.put("infoPartyType", infoType);
        urlParams = ApiConfig.buildParams(apiName, params, "2", AppConfig.token);
        doPost();
    }

    //最新社群列表
    public void loadLatestParties(ManagePostListListener listener) {
        if (null != listener) {
            this.listener = listener;
            setOnTransListener(new ManagePostCallback());
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", AppConfig.getUserId());
        // No infoPartyType is sent here. infoType is set only so the callback routes the reply to
        // handleLatestParties.
        infoType = "lastestParty";

        urlParams = ApiConfig.buildParams("api.open.managerinfo.lastestPartyList", params, "2", AppConfig.token);
        doPost();
    }

    private class ManagePostCallback implements BaseRequest.OnTransListener<String> {

        @Override
        public void onBeginConnect() {
            listener.onBeginConnect();
        }

        @Override
        public void onComplete(BaseEntity baseEntity) {
            try {
                if (TextUtils.equals("lastestParty", infoType)) {//判断是否获取最新社群列表
                    handleLatestParties(baseEntity);//最新社群列表
                } else {//社群列表
                    handlePartyListResult(baseEntity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onDataError(createJSONError(e));
            }
        }

        @Override
        public void onDataError(ResultErrorEntity data) {
            listener.onDataError(data);
        }

        @Override
        public void onNetError(String errorMessage) {
            listener.onNetError(errorMessage);
        }
    }

    @Override
    protected Map<String, String> createUrlParams() throws IOException {
        return urlParams;
    }

    private void handleLatestParties(BaseEntity baseEntity) throws JSONException {

        List<ResultManagePostEntityNew> postEntities = new ArrayList<>();
        JSONObject object = new JSONObject(baseEntity.result);
        JSONArray array = new JSONArray(object.getString("latestPartyList"));
        for (int i = 0; i < array.length(); i++) {
            ResultManagePostEntityNew resultManagePostEntity = parsePostEntity(array.getJSONObject(i));
            postEntities.add(resultManagePostEntity);
        }

        // The latest list carries no paging, totals or filters, so those slots get empty strings
        // and a null filter map. manageCount, defaulting to "0", goes in the total-posts slot.
        listener.onPostListLoaded(postEntities, "", "", getString(object, "manageCount", "0"), "", null);
    }


    //社群列表解析数据
    public void handlePartyListResult(BaseEntity baseEntity) throws JSONException {
        List<ResultManagePostEntityNew> postEntities = new ArrayList<>();
        //初步解析
        JSONObject object = new JSONObject(baseEntity.result);
        //总的文章个数
        String allPartyCount = StringUtils.isBlank(object.getString("all_info_count")) ? "0" : object.getString("all_info_count");
        //下一页的状态
        String nextState = object.getString("next_state");

        // These three counts must be integer strings. Integer.valueOf throws NumberFormatException
        // otherwise, and onComplete catches only JSONException.
        int refundRedCount = Integer.valueOf(getString(object, "refundRedCount", "0"));
        int postCount = Integer.valueOf(getString(object, "post_count", "0"));
        int voteArticleCount = Integer.valueOf(getString(object, "manager_voteArticle_count", "0"));

        // Example: for "party", refundRedCount "2" and post_count "5" give totalPostCount "7". Any
        // other infoType uses manager_voteArticle_count alone.
        String totalPostCount = infoType.equals("party") ? String.valueOf(refundRedCount + postCount) : String.valueOf(voteArticleCount);
        String joinNumber = object.getString("starting_info_count");
        JSONArray array = new JSONArray(object.getString("manager_info_list"));
        //筛选框下的数据
        List<String> partyStateList = new ArrayList<>();
        List<String> partyStartTimeList = new ArrayList<>();
        List<String> partyTypeList = new ArrayList<>();
        List<String> partyIsChargeList = new ArrayList<>();

        //筛选框下的数据，直接将其放置在一个集合中
        Map<String, List<ManagePartyScreenEntity>> chooseListMap = new HashMap<>();
        //找得到就添加，找不到就不添加
        if (object.has("party_state_list")) {
            // The map keys drop the _list suffix, so a listener looks up "party_state" rather than
            // "party_state_list". A filter missing from the reply has no entry at all.
            chooseListMap.put("party_state", JSON.parseArray(object.getString("party_state_list"), ManagePartyScreenEntity.class));
        }
        if (object.has("party_start_time_list")) {
            chooseListMap.put("party_start_time", JSON.parseArray(object.getString("party_start_time_list"), ManagePartyScreenEntity.class));
        }
        if (object.has("party_type_list")) {
            chooseListMap.put("party_type", JSON.parseArray(object.getString("party_type_list"), ManagePartyScreenEntity.class));
        }
        if (object.has("party_ischarge_list")) {
            chooseListMap.put("party_ischarge", JSON.parseArray(object.getString("party_ischarge_list"), ManagePartyScreenEntity.class));
        }

        for (int i = 0; i < array.length(); i++) {
            ResultManagePostEntityNew resultManagePostEntity = parsePostEntity(array.getJSONObject(i));
            postEntities.add(resultManagePostEntity);
        }

        listener.onPostListLoaded(postEntities, nextState, allPartyCount, totalPostCount, joinNumber, chooseListMap);
    }

    //解析postEntities这个集合
    public ResultManagePostEntityNew parsePostEntity(JSONObject infoobject) throws JSONException {
        // Each field is copied from the item object through the getString helper. The count fields
        // get an explicit "0" default, so the sums below and the listener see a number when a key
        // is absent.
        ResultManagePostEntityNew resultManagePostEntity = new ResultManagePostEntityNew();
        resultManagePostEntity.info_type = getString(infoobject, "info_type");
        resultManagePostEntity.partyType = getString(infoobject, "party_type");
        resultManagePostEntity.info_id = getString(infoobject, "info_id");
        //文章标题
        resultManagePostEntity.info_title = getString(infoobject, "info_title");
        //加精
        resultManagePostEntity.isRecommend = getString(infoobject, "isRecommend");
        resultManagePostEntity.info_url = getString(infoobject, "info_url");
        //报名人数
        resultManagePostEntity.join_num = getString(infoobject, "join_num");
        // Overwritten further down by the computed sum, so callers never see the server's own
        // all_red value.
        resultManagePostEntity.all_red = getString(infoobject, "all_red");
        resultManagePostEntity.hitsCount = getString(infoobject, "hitsCount");
        resultManagePostEntity.verifyUserCount = getString(infoobject, "verifyUserCount");
        resultManagePostEntity.action_describe = getString(infoobject, "action_describe");
        resultManagePostEntity.pub_date = getString(infoobject, "pub_date");
        resultManagePostEntity.app_pub_date = getString(infoobject, "app_pub_date");
        //图片
        resultManagePostEntity.info_image = getString(infoobject, "info_image");
        //是否付费
        resultManagePostEntity.is_pay = getString(infoobject, "is_pay");
        //评论的地址
        resultManagePostEntity.comments_url = getString(infoobject, "comments_url");
        resultManagePostEntity.info_id36 = getString(infoobject, "info_id36");
        // The server key is cause; it is stored in hidecause.
        resultManagePostEntity.hidecause = getString(infoobject, "cause");

        resultManagePostEntity.shield_state = getString(infoobject, "shield_state");
        resultManagePostEntity.shield_cause = getString(infoobject, "shield_cause");

        resultManagePostEntity.favoriteCount = getString(infoobject, "favoriteCount", "0");
        resultManagePostEntity.discussCount = getString(infoobject, "discussCount", "0");
        resultManagePostEntity.join_red = getString(infoobject, "join_red", "0");
        resultManagePostEntity.joinRefundRed = getString(infoobject, "joinRefundRed", "0");
        resultManagePostEntity.discuss_red = getString(infoobject, "discuss_red", "0");

        //分享的数据
        if (infoobject.has("share_map")) {
            JSONObject shareMap = infoobject.getJSONObject("share_map");
            resultManagePostEntity.shareEntity.shareTitle = getString(shareMap, "share_title");
            resultManagePostEntity.shareEntity.shareSummary = getString(shareMap, "share_description");
            resultManagePostEntity.shareEntity.sendToSMS = getString(shareMap, "share_sms");
            resultManagePostEntity.shareEntity.shareWechatUrl = getString(shareMap, "share_wechat_url");
            resultManagePostEntity.shareEntity.shareWapUrl = getString(shareMap, "share_wap_url");
            //分享链接的头像
            resultManagePostEntity.shareEntity.qqIconUrl = getString(shareMap, "qq_icon");
            resultManagePostEntity.shareEntity.weiboIconUrl = getString(shareMap, "weibo_icon");
            resultManagePostEntity.shareEntity.wechatIconUrl = getString(shareMap, "weixin_msg_icon");
            resultManagePostEntity.shareEntity.timelineIconUrl = getString(shareMap, "weixin_tl_icon");
            resultManagePostEntity.shareEntity.timelineIconUrl = getString(shareMap, "weixin_tl_icon");
            resultManagePostEntity.shareEntity.info_image = getString(shareMap, "info_image");
        }


        //标签的样式
        resultManagePostEntity.tag_color_list = JSON.parseArray(infoobject.getString("tag_color_list"), String.class);

        // tag_color_list and tag_color_list_map are both read with JSONObject.getString and must
        // exist. Each map element becomes a ManageColorItemEntity, with tag_name as its name and
        // tag_number as its type, appended to color_list.
        JSONArray tagColorListMap = new JSONArray(infoobject.getString("tag_color_list_map"));
        for (int j = 0; j < tagColorListMap.length(); j++) {
            ManageColorItemEntity tagListEntity = new ManageColorItemEntity();
            JSONObject tagObject = tagColorListMap.getJSONObject(j);
            tagListEntity.name = getString(tagObject, "tag_name");
            tagListEntity.type = getString(tagObject, "tag_number");
            resultManagePostEntity.color_list.add(tagListEntity);
        }

        // personLimit defaults to the literal shown rather than "0", unlike the count fields
        // around it.
        resultManagePostEntity.personLimit = getString(infoobject, "personLimit", "不限");
        //报名数
        resultManagePostEntity.join = getString(infoobject, "joinPartyCount", "0");
        // 待审核人数
        resultManagePostEntity.auditCountRed = getString(infoobject, "auditCountRed", "0");
        //分享次数
        resultManagePostEntity.shareCount = getString(infoobject, "shareCount", "0");
        //社群状态标签
        resultManagePostEntity.joinStatus = getString(infoobject, "joinStatus");
        //文章状态
        resultManagePostEntity.partyState = getString(infoobject, "joinStatusNumber");
        //文章开始时间
        resultManagePostEntity.startDate = getString(infoobject, "startDate");
        //文章标签的状态判断颜色
        resultManagePostEntity.joinStatusColor = getString(infoobject, "joinStatusColor");

        /**
         * all_red 为 join_red、joinRefundRed、auditCountRed 三项之和
         */
        int joinRed = Integer.valueOf(resultManagePostEntity.join_red);
        int joinRefundRed = Integer.valueOf(resultManagePostEntity.joinRefundRed);
        int joinAuditRed = Integer.valueOf(resultManagePostEntity.auditCountRed);
        // Example: join_red "1", joinRefundRed "0" and auditCountRed "2" give all_red "3". A
        // non-integer in any of the three throws NumberFormatException.
        resultManagePostEntity.all_red = String.valueOf(joinRed + joinRefundRed + joinAuditRed);

        //额外的标签
        if (infoobject.has("iconList")) {
            // iconList is optional; without it, the entity's iconList keeps its constructed value.
            resultManagePostEntity.iconList = JSON.parseArray(infoobject.getString("iconList"), IconListEntity.class);
        }

        resultManagePostEntity.scene = getString(infoobject, "scene");
        return resultManagePostEntity;
    }

}
