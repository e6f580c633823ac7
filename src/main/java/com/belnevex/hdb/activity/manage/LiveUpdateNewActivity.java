package com.belnevex.hdb.activity.manage;

import com.belnevex.hdb.activity.publish.TemplatePartyActivity;

/**
 * 编辑语音直播：发布开关为 "1" 时 ReleaseNavigator 打开的编辑页，与 LiveUpdateActivity 相同
 */
public class LiveUpdateNewActivity extends TemplatePartyActivity {
}
