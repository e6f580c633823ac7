/*
 * Holds a service consultant's contact data. getServiceLead falls back to a greeting built from
 * wechatName when serviceLead is empty.
 */
package app.api.service.result.entity;

import com.belnevex.hdb.utils.CommonUtils;

/**
 *
 * 推广计划
 * 服务顾问（线下销售）
 */
public class ServiceConsultantEntity {

    public String isHasShopWaiter = "";  //是否有服务顾问 0否 1有
    public String wechatName = "";
    public String mobile = "";
    public String headUrl = "";
    public String wechatQrCodeUrl = "";
    /** 默认的职位 */
    public String shopWaiterJob = "主办方运营经理";
    /** 服务语 */
    public String serviceLead = "";


    /** 微信号 */
    public String wechat = "";


    /**
     * Emptiness is decided by CommonUtils.isEmpty. If wechatName is null, string concatenation
     * yields "null为你服务".
     */
    public String getServiceLead() {
        if (CommonUtils.isEmpty(serviceLead)) {
            return wechatName + "为你服务";
        }
        return serviceLead;
    }
}
