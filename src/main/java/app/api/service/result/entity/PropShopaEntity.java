/*
 * Prop shop data: a list of PropListBean items read through getters. The outer list has neither
 * setter nor default value, so getPropList returns null unless something fills the field.
 */
package app.api.service.result.entity;

import java.util.List;

/**
 * 道具商城的道具
 */
public class PropShopaEntity {

	private List<PropListBean> propList;

	public List<PropListBean> getPropList() {
		return propList;
	}

	/**
	 * One prop: id, name, description and image URL; imgUrl has a getter but no setter, unlike the
	 * other three fields.
	 */
	public static class PropListBean {
		private String propId;
		private String propName;
		private String desc;
		private String imgUrl;

		public String getPropId() {
			return propId;
		}

		public void setPropId(String propId) {
			this.propId = propId;
		}

		public String getPropName() {
			return propName;
		}

		public void setPropName(String propName) {
			this.propName = propName;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getImgUrl() {
			return imgUrl;
		}
	}
}
