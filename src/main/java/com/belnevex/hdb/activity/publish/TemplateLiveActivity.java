/*
 * Reuses the whole party editor and only switches it into live mode, which hides the place row and
 * saves as "voiceLive".
 */
package com.belnevex.hdb.activity.publish;

/**
 * 发布语音直播（extras template_id、scene_id、scene_name）：同一个编辑页，不选地点，发布后在服务器的直播间里建
 */
public class TemplateLiveActivity extends TemplatePartyActivity {

	@Override
	protected boolean isLive() {
		return true;
	}
}
