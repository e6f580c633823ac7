package app.api.service.result.entity;

/**
 * 零售--新增订单报名人（参与模板）
 *
 */
public class RegistrationListEntity {


    /**
     * The only non-String field. It is a primitive int, so it defaults to 0 and can never be null,
     * while the other fields default to "".
     */
    public int join;
	public String hits = "";

    /**活动id
     */
	public String id36 = "";

    /**主封面

     */
	public String infoFirstImage = "";

    //是否团购, infoType 10001表示团购, 普通活动为空
	public String isCharge = "";
    //活动模板类型
	public String partyType = "";
    //海报
	public String posterImage = "";
	public String share = "";

    /**标题*/
	public String title = "";
    //活动地址
	public String infoUrl = "";
    //活动验证地址*/
	public String location = "";

	public String notice = "";

	// 活动验证功能的字段**
	/**是否展开 0 -* 未展开  ， 1-* 已展开*/
	public String isCheck = "0";
    /**  "核销数"*/
	public String consumeNum = "";
    /**券的批次id
     * */
	public String couponBatchId = "";
	/**
	 * Pairs with couponBatchId above; both describe the same coupon batch.
	 */
	public String couponBatchName = "";
    /**券的批次状态
     *
     * 01.未开抢02.领取中03.关闭领取 04.已暂停*/
	public String couponBatchState = "";
    /**券的跳转地址*/
	public String couponUrl = "";
    /**券说明*/
	public String description = "";
    /**折扣价格(特惠价最高)
     * */
	public String discountMoney = "";
    /**活动截止时间*/
	public String endDate = "";
    /**　库存
     * 0结束 1开始 2暂停3结束4无数量*/
	public String inventory = "";
    /**数量
     * */
	public String key = "";
    /**满减金额/结束状态*/
	public String limitMoney = "";
    /**活动发布者id*/
	public String publishUserId = "";
    /**已投放数量*/
	public String receiveNum = "";
    /**活动开始时间*/
	public String startDate = "";

}
