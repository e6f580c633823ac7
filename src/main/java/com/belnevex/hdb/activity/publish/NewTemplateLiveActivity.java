package com.belnevex.hdb.activity.publish;

/**
 * 发布语音直播：发布开关不为 "1" 时 ReleaseNavigator 打开的直播发布页
 */
public class NewTemplateLiveActivity extends TemplateLiveActivity {
}
