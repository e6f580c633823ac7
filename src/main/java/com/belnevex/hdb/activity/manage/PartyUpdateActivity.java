package com.belnevex.hdb.activity.manage;

import com.belnevex.hdb.activity.publish.TemplatePartyActivity;

/**
 * 编辑已发布的活动（extras id、infoType、is_new_content、content_tips）：发布页的编辑模式，载入活动、保存到服务器
 */
public class PartyUpdateActivity extends TemplatePartyActivity {
}
