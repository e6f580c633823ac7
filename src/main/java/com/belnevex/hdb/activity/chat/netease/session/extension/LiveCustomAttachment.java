/*
 * A custom NIM attachment for the live room, read from a fastjson object. Its three fields are
 * written back under the same keys by toJson, so parsing and sending round-trip.
 */
package com.belnevex.hdb.activity.chat.netease.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 直播间的自定义消息：type "1" 撤回语音（recallMsgId），"3" 踢下麦（speakerUserId36）
 */
public class LiveCustomAttachment implements MsgAttachment {

    private final String customType;
    private final String recallMsgId;
    private final String speakerUserId36;

    /**
     * A key missing from data leaves that field null.
     */
    public LiveCustomAttachment(JSONObject data) {
        customType = data.getString("customType");
        recallMsgId = data.getString("recallMsgId");
        speakerUserId36 = data.getString("speakerUserId36");
    }

    public String getCustomType() {
        return customType;
    }

    public String getRecallMsgId() {
        return recallMsgId;
    }

    public String getSpeakerUserId36() {
        return speakerUserId36;
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is ignored, and the same JSON is produced either way.
        return new JSONObject().fluentPut("customType", customType).fluentPut("recallMsgId", recallMsgId)
                .fluentPut("speakerUserId36", speakerUserId36).toJSONString();
    }
}
