package com.belnevex.hdb.activity.manage;

import com.belnevex.hdb.activity.publish.TemplatePartyActivity;

/**
 * 编辑已发布的活动：发布开关为 "1" 时 ReleaseNavigator 打开的编辑页，与 PartyUpdateActivity 相同
 */
public class PartyUpdateNewActivity extends TemplatePartyActivity {
}
