/*
 * Traffic card page data: appDescList holds the introduction, a title plus benefit lines, and the
 * ways to get cards; userPropList holds the cards the user owns. Every nested object and list is
 * created up front, so no branch of the tree is null by default.
 */
package app.api.service.result.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量卡：介绍、获取方式与用户手里的卡
 */
public class RecommendationCardEntity {
	public AppDescListBean appDescList = new AppDescListBean();
	public List<UserPropListBean> userPropList = new ArrayList<>();

	public static class AppDescListBean {
		public IntroduceMapBean introduceMap = new IntroduceMapBean();
		public List<AcquireMapBean> acquireMap = new ArrayList<>();

		/** 一种获取方式 */
		public static class AcquireMapBean {
			public String title = "";
			public String desc = "";
		}

		public static class IntroduceMapBean {
			public String title = "";
			public List<String> equityList = new ArrayList<>();

			public String getTitle() {
				return title;
			}

			public List<String> getEquityList() {
				return equityList;
			}
		}
	}

	public static class UserPropListBean {
		public String userPropId = "";
		/** "1" 可用 */
		public String state = "";

		public String getState() {
			return state;
		}

		public String getUserPropId() {
			return userPropId;
		}
	}
}
