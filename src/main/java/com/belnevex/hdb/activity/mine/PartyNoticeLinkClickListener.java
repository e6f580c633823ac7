/*
 * Each tap reads linkUrl from the tapped notice and picks a branch by prefix or exact match. For
 * in-app links it splits the part after "&value" into a flat key/value array and reads values by
 * fixed position, then fills Intent extras for the join-details or activity-manage screen. Both
 * in-app screens open with the same slide-in animation.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.manage.TabManageActivity;
import com.belnevex.hdb.adapter.PartyNoticeAdapter;
import com.belnevex.hdb.utils.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Routes a notice by linkUrl: app deep links open an in-app screen, the subscription page opens
 * its screen, other links open as a web page (openUrl).
 */
class PartyNoticeLinkClickListener implements PartyNoticeAdapter.OnNoticeClickListener {
    private final PartyNoticeActivity activity;

    @Override
    public void onClick(View v, int position, TextView tv_content, TextView tv_line) {
        final String linkurl = activity.noticeList.get(position).linkUrl;
        // An in-app link that lacks "&value", or whose value is neither joinTicket nor joinManage,
        // is taken by this branch and opens nothing.
        if (linkurl.startsWith("hudongba://app")) {


            if (linkurl.contains("&value")) {
                String[] arr = linkurl.replace("&value", "#value").split("#");
                arr[1] = arr[1].replace("=", "&");
                String[] arr2 = arr[1].split("&");

                // Keys are never checked: arr2[3], arr2[5] and the rest are taken by position, so
                // the link must list its parameters in exactly this order, and a value holding "="
                // or "&" would shift every later slot.
                if (arr2[1].equals("joinTicket")) {
                    //报名详情

                    Intent intent = new Intent(activity, PartyJoinDetailsActivity.class);
                    intent.putExtra("infoId", arr2[3]);
                    intent.putExtra("infoId36", arr2[5]);
                    intent.putExtra("infoType", arr2[7]);
                    intent.putExtra("payOrderNum", arr2[9]);
                    intent.putExtra("party_type", arr2[11]);
                    intent.putExtra("index", arr2[13]);
                    intent.putExtra("sum", arr2[15]);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);

                } else if (arr2[1].equals("joinManage")) {
                    try {
                        //活动管理
                        Intent intent = new Intent(activity, TabManageActivity.class);
                        intent.putExtra("id", arr2[3]);
                        intent.putExtra("infoType", arr2[5]);
                        intent.putExtra("push", "push");
                        intent.putExtra("fromWhere", arr2[7]);
                        // Only startDate and pageTitle are URL-decoded as UTF-8; the other values
                        // are passed exactly as they appear in the link.
                        intent.putExtra("startDate", URLDecoder.decode(arr2[9], "UTF-8"));
                        intent.putExtra("pageTitle", URLDecoder.decode(arr2[11], "UTF-8"));
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                    } catch (UnsupportedEncodingException ex) {
                        // Java guarantees UTF-8 support, so this catch is not expected to run; if
                        // it did, no screen would open.
                        ex.printStackTrace();
                    }

                }
            }
        } else if (linkurl.equals("https://manage.events.example/manage/subscribe")) {
            //消息订阅管理
            Intent intent = new Intent(activity, MessageSubscriptionActivity.class);
            activity.startActivity(intent);
        } else {
            // Every other link goes to CommonUtils.openUrl with an empty third argument.
            CommonUtils.openUrl(activity, activity.noticeList.get(position).linkUrl, "");
        }
    }

    PartyNoticeLinkClickListener(PartyNoticeActivity activity) {
        this.activity = activity;
    }
}
