package com.belnevex.hdb.activity.manage;

import com.belnevex.hdb.activity.publish.TemplatePartyActivity;

/**
 * 编辑语音直播（extras infoId、partyType "voiceLive"、infoType）：发布页的编辑模式，保存后以 RESULT_OK 返回管理页
 */
public class LiveUpdateActivity extends TemplatePartyActivity {
}
