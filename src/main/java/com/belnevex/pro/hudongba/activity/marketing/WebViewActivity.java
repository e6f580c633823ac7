package com.belnevex.pro.hudongba.activity.marketing;

import com.belnevex.hdb.activity.details.WebDetailsActivity;

/**
 * 营销活动的页面（extras url、from、title、promotionId36、promotionUrl、editUrl）
 */
public class WebViewActivity extends WebDetailsActivity {
}
