/*
 * Read-only dialog content: a title, button text and rows of title, link and mark, exposed only
 * through getters.
 */
package app.api.service.result.entity;

import java.util.List;

/**
 * 认证费页“查看详情”弹窗：标题、按钮、权益列表（应用配置 certification_pay_free_detail）
 */
public class GaoRenDetailDialogEntity {

	private String title;
	private String button;
	/**
	 * Has no initializer, so getList returns null when the list is not filled.
	 */
	private List<ListBean> list;

	public String getTitle() {
		return title;
	}

	public String getButton() {
		return button;
	}

	public List<ListBean> getList() {
		return list;
	}

	public static class ListBean {

		private String applyTitle;
		private String applyUrl;
		/** "1" 显示角标 */
		private String applyMark;

		public String getApplyTitle() {
			return applyTitle;
		}

		public String getApplyUrl() {
			return applyUrl;
		}

		public String getApplyMark() {
			return applyMark;
		}
	}
}
