package app.api.service.result.entity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.utils.CommonUtils;

import java.util.Map;

/**
 * vip次月活动送或者短信送板块
 */
public class VipPayEntity {
    public String id;//ID
    public String name;//会员名
    public String originalPrice;
    public String price;
    public String descContent ;//特权描述
    public String date;//有效时间
    public String smsContent;//免费送会员短信数量
    public String labelType;//会员标签类型：0：空 1：限时优惠 2：推荐 3：新用户 推荐选中
    public String redMoney = "0";//使用多少红包
    public String discountMoney = "0";//优惠券可抵扣金额
    /**
     * The only boolean field; it is primitive and defaults to false.
     */
    public boolean isUseCoupon = false;//是否使用优惠券
    public String shortName;//短标题（鲜艳版）
    public String isPlatformShow;//是否平台显示 0 否1是
    public String type = "";//活动币分类，0,1,2,3 自定制的。。。
    public String protocolUrl;//协议路径
    public String protocolTitle;//协议标题

    public String goodsType = "";//goodsType:10-专业版 20-标准版 30-增强包 40-尊享包 用于区分支付类型

    /**
     * descContent holds a JSON object, and planStr picks one key. With descContent {"a":"x"},
     * planStr "a" returns "x". An empty descContent returns "", and a key that is absent returns
     * null. A value that is not a String makes the cast throw ClassCastException.
     */
    public String getDescContent(String planStr) {
        if(CommonUtils.isEmpty(descContent)) {
            return "";
        }
        Map dataMap = JSON.parseObject(descContent, Map.class);
        String Data = (String) dataMap.get(planStr);
        return Data;
    }

}
