/*
 * Holds one page of a user's prop listing: a paging flag and total count, the prop rows, and two
 * id/label option lists used as filters for prop state and prop type. The outer class and its
 * three nested static beans are plain getter/setter holders with no logic. Every scalar, including
 * counts and ids, is kept as a String, so any numeric test needs parsing first. No field has an
 * initializer, so every getter returns null until its setter has run.
 */
package app.api.service.result.entity;

import java.util.List;

public class MyPropEntity {

	/** 是否有下一页，如果值为1，则下一页使用count的值，不为1，则不能分页 */
	private String hasNextPage;

	/** 条目总数 */
	private String count;

	/** 道具信息 */
	private List<UserPropListBean> userPropList;

	/** 筛选条件：打开道具的状态*/
	private List<PropStateMapListBean> propStateMapList;

	/** 筛选条件：道具类型*/
	private List<PropTypeMapListBean> propTypeMapList;





	/**
	 * Paging continues only when this string equals "1", so compare it as a string. Null or any
	 * other value means there is no further page.
	 */
	public String getHasNextPage() {
		return hasNextPage;
	}

	public void setHasNextPage(String hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Returns null rather than an empty list if setUserPropList was never called, so callers
	 * iterating it must null-check.
	 */
	public List<UserPropListBean> getUserPropList() {
		return userPropList;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through this
	 * getter.
	 */
	public void setUserPropList(List<UserPropListBean> userPropList) {
		this.userPropList = userPropList;
	}

	public List<PropStateMapListBean> getPropStateMapList() {
		return propStateMapList;
	}

	public void setPropStateMapList(List<PropStateMapListBean> propStateMapList) {
		this.propStateMapList = propStateMapList;
	}

	public List<PropTypeMapListBean> getPropTypeMapList() {
		return propTypeMapList;
	}

	public void setPropTypeMapList(List<PropTypeMapListBean> propTypeMapList) {
		this.propTypeMapList = propTypeMapList;
	}

	/**
	 * One prop owned by the user. All fourteen attributes are Strings with no defaults, so each
	 * reads null until set, even values that look numeric such as value or overdue.
	 */
	public static class UserPropListBean {


		/**
		 * userPropId : 2
		 * propId : 10001
		 * state : 01
		 * expiryDate : 一直生效
		 * propName : 水晶飞镖
		 * source : 创建活动
		 * date : 2016/10/08 10:00-2016/08/18 18:00
		 * value : 3
		 * imgUrl : /2016/10/17/15/39/02-94802x.png
		 * desc : 可用来置顶活动
		 * overdue : 0
		 * isLog : 1
		 */

		private String userPropId;
		private String propId;
		private String state;
		private String expiryDate;
		private String propName;
		private String source;
		private String date;
		private String value;
		private String imgUrl;
		private String desc;
		private String overdue;
		private String isLog;
		/**
		 * effectDate and showSign are set and read like the other attributes but do not appear in
		 * the sample payload above.
		 */
		private String effectDate;
		private String showSign;

		public String getIsLog() {
			return isLog;
		}

		public void setIsLog(String isLog) {
			this.isLog = isLog;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getUserPropId() {
			return userPropId;
		}

		public void setUserPropId(String userPropId) {
			this.userPropId = userPropId;
		}

		public String getExpiryDate() {
			return expiryDate;
		}

		public void setExpiryDate(String expiryDate) {
			this.expiryDate = expiryDate;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}


		public String getEffectDate() {
			return effectDate;
		}

		public void setEffectDate(String effectDate) {
			this.effectDate = effectDate;
		}

		public String getOverdue() {
			return overdue;
		}

		public void setOverdue(String overdue) {
			this.overdue = overdue;
		}


		public String getPropId() {
			return propId;
		}

		public void setPropId(String propId) {
			this.propId = propId;
		}

		public String getShowSign() {
			return showSign;
		}

		public void setShowSign(String showSign) {
			this.showSign = showSign;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getPropName() {
			return propName;
		}

		public void setPropName(String propName) {
			this.propName = propName;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * One option of the state filter, pairing an id string with its display label. Both are null
	 * until set.
	 */
	public static class PropStateMapListBean {
		/**
		 * propStateValue : 已生效
		 * propStateId : 100
		 **/

		private String propStateId;
		private String propStateValue;


		public String getPropStateValue() {
			return propStateValue;
		}

		public void setPropStateValue(String propStateValue) {
			this.propStateValue = propStateValue;
		}

		public String getPropStateId() {
			return propStateId;
		}

		public void setPropStateId(String propStateId) {
			this.propStateId = propStateId;
		}
	}

	/**
	 * One option of the type filter, with the same id/label shape and null defaults as the state
	 * option bean.
	 */
	public static class PropTypeMapListBean {

		/**
		 * propTypeValue : 金币
		 * propTypeId : 1
		 */

		private String propTypeId;
		private String propTypeValue;

		public String getPropTypeId() {
			return propTypeId;
		}

		public void setPropTypeId(String propTypeId) {
			this.propTypeId = propTypeId;
		}

		public String getPropTypeValue() {
			return propTypeValue;
		}

		public void setPropTypeValue(String propTypeValue) {
			this.propTypeValue = propTypeValue;
		}
	}

}
