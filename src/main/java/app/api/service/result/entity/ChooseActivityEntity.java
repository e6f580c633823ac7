/*
 * One page of activities where a prop card can be used; it is read-only, with private fields and
 * getters but no setters.
 */
package app.api.service.result.entity;

import java.util.List;

/**
 * 可以使用道具卡的活动，分页
 */
public class ChooseActivityEntity {

	/**
	 * Has no initializer, so getInfoList returns null until the list is filled, unlike many
	 * sibling entities that start with empty lists.
	 */
	private List<InfoListBean> infoList;
	/** "0" 没有下一页 */
	private String hasNextPage;

	public List<InfoListBean> getInfoList() {
		return infoList;
	}

	public String getHasNextPage() {
		return hasNextPage;
	}

	/**
	 * One activity's id, title, poster, date range and location, read through getters.
	 */
	public static class InfoListBean {
		private String id36;
		private String title;
		private String posterImageApp;
		private String startDate;
		private String overDate;
		private String location;

		public String getId36() {
			return id36;
		}

		public String getTitle() {
			return title;
		}

		public String getPosterImageApp() {
			return posterImageApp;
		}

		public String getStartDate() {
			return startDate;
		}

		public String getOverDate() {
			return overDate;
		}

		public String getLocation() {
			return location;
		}
	}
}
