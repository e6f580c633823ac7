/*
 * Loads withdrawal account details and hands them to an AccountInfoCallback as one
 * ResultAccountBaseEntity. requestAccountInfo registers AccountInfoListener and posts. The
 * listener's onComplete calls parseSuccessData, turns a JSONException into a data error, and
 * forwards the other events unchanged. Parsing copies many flat fields, reads company-card fields
 * only when the reply flags one, builds the invoice-type and card lists, and saves the withdrawal
 * limit to preferences.
 */
package app.api.service;

import app.api.service.base.ApiRequest;
import app.api.service.base.BaseRequest;
import app.api.service.callback.AccountInfoCallback;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.CardListEntity;
import app.api.service.result.entity.InvoiceTypeEntity;
import app.api.service.result.entity.ResultAccountBaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawAccountInfoRequest extends ApiRequest<String> {
    private AccountInfoCallback callback;

    /**
     * 提现账户信息请求
     */
    public WithdrawAccountInfoRequest() {
        setUrlMethod("11002");
    }

    public void requestAccountInfo(AccountInfoCallback callback) {
        if (callback != null) {
            this.callback = callback;
            // Registers AccountInfoListener, whose onComplete is what calls parseSuccessData
            // below.
            setOnTransListener(new AccountInfoListener());
        }
        // A fresh map on each call, so nothing from an earlier request is resent.
        paramsMap = new HashMap<>();
        getSysMap("2");
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity data) throws JSONException {
        // Throws JSONException if the reply is not a JSON object, and the listener turns that into
        // a data error.
        JSONObject result = new JSONObject(data.result);
        ResultAccountBaseEntity resultEntity = new ResultAccountBaseEntity();
        // optString returns an empty string for a missing key, so a missing key never leaves these
        // fields null.
        resultEntity.cardNum = result.optString("card_number");
        // Balance and total income come from the keys monery and monery_total, spelled as they
        // arrive in the reply.
        resultEntity.accountBalance = result.optString("monery");
        resultEntity.totalIncome = result.optString("monery_total");
        resultEntity.cardState = result.optString("card_state");
        resultEntity.bankName = result.optString("bank_of_deposit");
        resultEntity.bankIcon = result.optString("bank_ico");
        resultEntity.checkStatus = result.optString("check_status");
        // max_money fills limitCount. The separate withdraw_price key below is the one saved as
        // the limit.
        resultEntity.limitCount = result.optString("max_money");
        resultEntity.rate = result.optString("rate");
        resultEntity.mobileState = result.optString("mobile");
        resultEntity.remark = result.optString("remark");
        resultEntity.registDate = result.optString("register_date");
        resultEntity.withdrawcount = result.optString("withdrawcount");
        resultEntity.apply_type = result.optString("apply_type");
        resultEntity.applyUserName = result.optString("apply_user_name");
        resultEntity.divided = result.optString("divided");
        resultEntity.billing_price=getString(result,"billing_price");
        resultEntity.billing_text=getString(result,"billing_text");
        // Overwritten only when the key exists, so a missing has_bind_mobile or sms_quantity keeps
        // the entity's initial value instead of becoming empty.
        if (result.has("has_bind_mobile")) {
            resultEntity.has_bind_mobile = result.optString("has_bind_mobile");
        }
        if (result.has("sms_quantity")) {
            resultEntity.sms_quantity = result.optString("sms_quantity");
        }
        resultEntity.party_invoice = getString(result,"party_invoice");
        resultEntity.company_contact_name = result.optString("company_contact_name");
        resultEntity.card_number_full = result.optString("card_number_full");
        resultEntity.card_province = result.optString("card_province");
        resultEntity.card_city = result.optString("card_city");
        resultEntity.card_branch = result.optString("card_branch");
        // 之前的提交公户信息
        if (result.has("has_company_card")) {
            // The same rule applies to has_company_card. The company-card block below runs only
            // when its value ends up as "1".
            resultEntity.has_company_card = result.optString("has_company_card");
        }
        // With "1", the nine *_company fields are read, each empty if missing. Otherwise they keep
        // their initial values.
        if ("1".equals(resultEntity.has_company_card)) {
            resultEntity.card_number_company = result.optString("card_number_company");
            resultEntity.card_state_company = result.optString("card_state_company");
            resultEntity.check_status_company = result.optString("check_status_company");
            resultEntity.bank_of_deposit_company = result.optString("bank_of_deposit_company");
            resultEntity.bank_ico_company = result.optString("bank_ico_company");
            resultEntity.card_number_full_company = result.optString("card_number_full_company");
            resultEntity.card_province_company = result.optString("card_province_company");
            resultEntity.card_city_company = result.optString("card_city_company");
            resultEntity.card_branch_company = result.optString("card_branch_company");
        }
        resultEntity.money_receivable = result.optString("money_receivable");
        resultEntity.money_remaining = result.optString("money_remaining");
        resultEntity.money_freeze = result.optString("money_freeze");
        resultEntity.apply_tips = result.optString("apply_tips");
        resultEntity.deputy_name = result.optString("deputy_name");
        resultEntity.code_uri = result.optString("code_uri");
        resultEntity.apply_name = result.optString("apply_name");
        resultEntity.identity_str = result.optString("identity_str");
        resultEntity.apply_time = result.optString("apply_time");
        resultEntity.identity_back_uri = result.optString("identity_back_uri");
        resultEntity.identity_uri = result.optString("identity_uri");
        resultEntity.code_str = result.optString("code_str");
        resultEntity.lisence_uri = result.optString("lisence_uri");
        resultEntity.audit_status = result.optString("audit_status");
        resultEntity.lisence_code = result.optString("lisence_code");
        // Key and field names differ here: moneyConfirm fills carryPrice, moneyWait fills
        // confirmedPrice and moneyCashed fills withdrawalPrice, so match by key when changing
        // these.
        resultEntity.carryPrice = result.optString("moneyConfirm");
        resultEntity.confirmedPrice = result.optString("moneyWait");
        resultEntity.withdrawalPrice = result.optString("moneyCashed");
        // These go through the base-class getString with a third argument. taxpayer_invoice passes
        // "0" where the others pass an empty string.
        resultEntity.documentType = getString(result, "documentType", "");
        resultEntity.documentName = getString(result, "documentName", "");
        resultEntity.isFirstAuthentication = getString(result, "isFirstAuthentication", "");
        resultEntity.authenticationGrade = getString(result, "authenticationGrade", "");
        resultEntity.taxpayer_invoice = getString(result, "taxpayer_invoice", "0");


        // 提现限额
        String max_limit = getString(result, "withdraw_price", "10000");
        // Written to preferences on every parse that gets this far, so the stored limit follows
        // the latest reply, with "10000" passed as the fallback for withdraw_price.
        PreferenceUtils.putString(MainApplication.instance, "acache.withdraw_max_limit", max_limit);

        //可开发票类型
        if (result.has("invoiceTypeList")) {
            // The list is optional, but when present it must be an array of objects, or
            // getJSONArray throws and the reply fails as a data error.
            JSONArray invoiceTypeList = result.getJSONArray("invoiceTypeList");
            for (int i = 0; i < invoiceTypeList.length(); i++) {
                JSONObject object = invoiceTypeList.getJSONObject(i);
                InvoiceTypeEntity invoiceType = new InvoiceTypeEntity();
                invoiceType.object_id = getString(object, "invoiceType");
                invoiceType.object_desc = getString(object, "invoiceName");
                invoiceType.invoiceContent = getString(object, "invoiceContent");
                invoiceType.invoiceLow = getString(object, "invoiceLow");
                invoiceType.invoiceLowPriceMark = getString(object, "invoiceLowPriceMark");
                invoiceType.invoiceMoney = getString(object, "invoicePrice");
                resultEntity.invoiceTypes.add(invoiceType);
            }
        }

        // 提现方式
        if (result.has("cardList")) {
            // The same applies to cardList. Each entry becomes one CardListEntity, in reply order.
            JSONArray cardList = result.getJSONArray("cardList");
            for (int i = 0; i < cardList.length(); i++) {
                JSONObject object = cardList.getJSONObject(i);
                CardListEntity cardEntity = new CardListEntity();
                cardEntity.cardType = getString(object, "cardType");
                // Only card type "1" reads province, city, branch and icon. Other types leave
                // those fields unset, while name, holder, number and isPersonal are read for every
                // card.
                if (getString(object, "cardType").equals("1")) {
                    cardEntity.bankProvince = getString(object, "bankProvince");
                    cardEntity.bankCity = getString(object, "bankCity");
                    cardEntity.bankBranch = getString(object, "bankBranch");
                    cardEntity.bankIconUrl = getString(object, "bankIco");
                }
                cardEntity.bankName = getString(object, "bankName");
                cardEntity.cardHolder = getString(object, "cardHolder");
                cardEntity.cardNumber = getString(object, "cardNumber");
                cardEntity.isCardPersonal = getString(object, "isPersonal");
                resultEntity.cardList.add(cardEntity);
            }
        }

        //可申请的金额
        resultEntity.withdrawalBlance = getString(result, "applyInvoicePrice");
        //开发票：需要加的标签，查看发票类型和可操作按钮的灰色状态
        resultEntity.invoiceMark = getString(result, "invoiceMark");
        //给他人开票：需要加的标签
        resultEntity.invoiceMarkBlue = getString(result, "invoiceMarkBlue");
        // 是否是蓝v
        resultEntity.isVip = getString(result, "isVip");
        resultEntity.userApplyMark = getString(result, "userApplyMark");
        // 提现验证状态
        resultEntity.applyValidateState = getString(result, "applyValidateState");
        // 待确认提现总金额
        resultEntity.carryTotalPrice = getString(result, "carryTotalPrice");
        // 可提现、带提现、已提现的总和
        resultEntity.totalPrice = getString(result, "totalPrice");
        // 可提购买资金
        resultEntity.withdrawalPurchasePrice = getString(result, "withdrawalPurchasePrice");
        // 待确认购买资金（可提购买资金）
        resultEntity.purchasePrice = getString(result, "purchasePrice");
        // 待确认购买资金（可提购买资金）总和
        resultEntity.purchaseTotalPrice = getString(result, "purchaseTotalPrice");
        //待确认资金里是否有购买资金，是否显示可提购买资金功能
        resultEntity.hasPurchaseOrder = getString(result, "hasPurchaseOrder");
        //最低提现金额
        resultEntity.withdrawMoneyMin = getString(result, "withdrawMoneyMin", "30");


        // Delivered only after every section has parsed. A JSONException partway through means no
        // entity is delivered, though the withdrawal limit may already have been saved.
        callback.onComplete(resultEntity);
    }

    private class AccountInfoListener implements BaseRequest.OnTransListener<String> {

        @Override
        public void onBeginConnect() {
            // Connection start and both kinds of error go straight to the callback.
            callback.onBeginConnect();
        }

        @Override
        public void onComplete(BaseEntity data) {
            try {
                parseSuccessData(data);
            } catch (JSONException e) {
                e.printStackTrace();
                // The callback learns of bad JSON only as a data error built by createJSONError.
                callback.onDataError(createJSONError(e));
            }
        }

        @Override
        public void onDataError(ResultErrorEntity resultError) {
            callback.onDataError(resultError);
        }

        @Override
        public void onNetError(String message) {
            callback.onNetError(message);
        }
    }
}
