/*
 * One page of traffic card usage records: each UserPropLogListBean describes a promoted event with
 * its dates, image, city, tag and audit outcome, and hasNextPage, "0" by default, tells whether
 * another page follows.
 */
package app.api.service.result.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量卡的使用记录
 */
public class RecommendationRecordEntity {
	public List<UserPropLogListBean> userPropLogList = new ArrayList<>();
	public String hasNextPage = "0";

	/**
	 * All fields default to empty strings, so the getters return "" rather than null for any field
	 * that is never filled.
	 */
	public static class UserPropLogListBean {
		public String userPropLogId = "";
		public String infoTitle = "";
		public String startDate = "";
		public String endDate = "";
		public String imgUrl = "";
		/** 0 待审核，1 推荐中，2 未通过，3 已结束，5 已取消 */
		public String auditStatus = "";
		public String auditStatusStr = "";
		public String cityName = "";
		public String tagName = "";
		public String reason = "";

		public String getInfoTitle() {
			return infoTitle;
		}

		public String getStartDate() {
			return startDate;
		}

		public String getEndDate() {
			return endDate;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getAuditStatus() {
			return auditStatus;
		}

		public String getAuditStatusStr() {
			return auditStatusStr;
		}

		public String getCityName() {
			return cityName;
		}

		public String getTagName() {
			return tagName;
		}

		public String getReason() {
			return reason;
		}
	}
}
