/*
 * Poster template list; each TemplateListBean carries a code, image, member flag and selection
 * flag, and setIsSelect is the only setter, so selection is the one field changed through a
 * method.
 */
package app.api.service.result.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报模板
 */
public class TemplatesEntity {
	public List<TemplateListBean> templateList = new ArrayList<>();

	public static class TemplateListBean {
		public String templateCode = "";
		public String img = "";
		/** "1" 为会员模板 */
		public String isVip = "0";
		/** "1" 为选中 */
		public String isSelect = "0";

		public String getTemplateCode() {
			return templateCode;
		}

		public String getImg() {
			return img;
		}

		public String getIsVip() {
			return isVip;
		}

		public String getIsSelect() {
			return isSelect;
		}

		public void setIsSelect(String isSelect) {
			this.isSelect = isSelect;
		}
	}
}
