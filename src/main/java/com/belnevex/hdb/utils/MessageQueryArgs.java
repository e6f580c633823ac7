/*
 * Builds selection arguments for message and group queries. Element 0 of each array is a where
 * clause with "?" placeholders. The remaining elements are the values to bind, in placeholder
 * order. Each clause also matches the current user ID from AppConfig, so results are limited to
 * the signed-in user. The live-scene clauses bind LiveConfige.isLive to extIsScene. For example,
 * roomUserArgs("r1") returns the clause followed by "r1" and then the current user ID.
 */
package com.belnevex.hdb.utils;

import com.belnevex.hdb.activity.chat.netease.session.LiveConfige;

public class MessageQueryArgs {
    public static String[] messageIdArgs(String roomId,String messageId) {
        // The values here follow the order roomId, msgidClient, userId, which matches the order of
        // the placeholders.
        return new String[]{"roomId = ? and msgidClient = ? and userId = ?", roomId, messageId, AppConfig.getUserId() };
    }

    public static String[] liveMessageArgs(String roomId,String messageId) {
        return new String[]{"roomId = ? and extIsScene = ? and msgidClient = ? and userId = ?", roomId, LiveConfige.isLive, messageId, AppConfig.getUserId() };
    }

    public static String[] sceneArgs(String roomId) {
        return new String[]{"roomId = ? and extIsScene = ?  and userId = ?", roomId, LiveConfige.isLive, AppConfig.getUserId() };
    }

    public static String[] roomUserArgs(String roomId) {
        return new String[]{"roomId = ? and userId = ?", roomId, AppConfig.getUserId() };
    }

    public static String[] replyStateArgs(String roomId,String replyState) {
        return new String[]{"roomId = ? and extIsScene = ? and replyMessageState = ?  and userId = ?", roomId, LiveConfige.isLive,replyState, AppConfig.getUserId() };
    }

    public static String[] timestampGeArgs(String roomId, String timestamp) {
        // The timestamp is bound as a string, so the comparison is made against whatever string
        // form the caller passes in.
        return new String[]{"roomId = ? and extIsScene = ? and liveMsgTimestamp >= ? and userId = ?", roomId, LiveConfige.isLive,timestamp, AppConfig.getUserId() };
    }

    public static String[] timestampGtArgs(String roomId, String timestamp) {
        return new String[]{"roomId = ? and extIsScene = ? and liveMsgTimestamp > ? and userId = ?", roomId, LiveConfige.isLive,timestamp, AppConfig.getUserId() };
    }

    public static String[] timestampLtArgs(String roomId, String timestamp) {
        return new String[]{"roomId = ? and extIsScene = ? and liveMsgTimestamp < ? and userId = ?", roomId, LiveConfige.isLive,timestamp, AppConfig.getUserId() };
    }

    public static String[] timestampRangeArgs(String roomId, String timestamp1, String timestamp2) {
        // timestamp1 is the exclusive upper bound and timestamp2 is the inclusive lower bound. So
        // (roomId, "200", "100") matches 100 <= liveMsgTimestamp < 200.
        return new String[]{"roomId = ? and extIsScene = ? and liveMsgTimestamp < ? and liveMsgTimestamp >= ? and userId = ?", roomId, LiveConfige.isLive,timestamp1, timestamp2, AppConfig.getUserId() };
    }

    public static String[] timestampRangeLeArgs(String roomId, String timestamp1, String timestamp2) {
        // Here the bounds are reversed compared with timestampRangeArgs. timestamp1 is the
        // inclusive upper bound and timestamp2 is the exclusive lower bound, so "200" and "100"
        // match 100 < liveMsgTimestamp <= 200.
        return new String[]{"roomId = ? and extIsScene = ? and liveMsgTimestamp <= ? and liveMsgTimestamp > ? and userId = ?", roomId, LiveConfige.isLive,timestamp1, timestamp2, AppConfig.getUserId() };
    }

    public static String[] lastViewedArgs(String roomId,String lastViewed) {
        return new String[]{"roomId = ? and extIsScene = ? and lastViewedPosition = ?  and userId = ?", roomId, LiveConfige.isLive,lastViewed, AppConfig.getUserId() };
    }

    public static String[] revokeArgs(String roomId,String msgType,String revokeState) {
        return new String[]{"roomId = ? and extIsScene = ? and liveMsgType = ? and revokeMessageState = ? and userId = ?", roomId,LiveConfige.isLive,msgType,revokeState, AppConfig.getUserId() };
    }

    public static String[] itemGroupArgs(String userId,String roomId) {
        // The current user ID comes first. The parameter named userId is bound to itemId, and
        // roomId is bound to groupid.
        return new String[]{"userId = ? and itemId = ? and groupid= ?", AppConfig.getUserId(), userId,roomId};
    }

    public static String[] groupArgs(String roomId) {
        return new String[]{"userId = ? and groupid= ?", AppConfig.getUserId(), roomId};
    }
}
