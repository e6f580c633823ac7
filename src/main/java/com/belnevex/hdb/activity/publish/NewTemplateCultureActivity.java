package com.belnevex.hdb.activity.publish;

/**
 * 发布活动：发布开关不为 "1" 时 ReleaseNavigator 打开的发布页，与 TemplatePartyActivity 是同一个编辑页
 */
public class NewTemplateCultureActivity extends TemplatePartyActivity {
}
