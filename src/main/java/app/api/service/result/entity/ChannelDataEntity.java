/*
 * Container whose only member is the per-channel row type; its counts and money are strings that
 * default to "0".
 */
package app.api.service.result.entity;

/**
 * 报名渠道统计
 */
public class ChannelDataEntity {

	/**
	 * One channel row, read through its getters.
	 */
	public static class DataChannelListBean {
		public String channelName = "";
		public String pvCount = "0";
		public String joinCount = "0";
		public String money = "0";

		public String getChannelName() {
			return channelName;
		}

		public String getPvCount() {
			return pvCount;
		}

		public String getJoinCount() {
			return joinCount;
		}

		public String getMoney() {
			return money;
		}
	}
}
