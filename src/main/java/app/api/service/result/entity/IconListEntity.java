/*
 * A corner icon's id, image link and size; width and height are strings, so callers must parse
 * them before using them as numbers.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 标题前的角标
 */
public class IconListEntity implements Serializable {
	private String iconId;
	private String iconUrl;
	private String iconWidth;
	private String iconHeight;

	public String getIconId() {
		return iconId;
	}

	public void setIconId(String iconId) {
		this.iconId = iconId;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * Returned exactly as stored, with no parsing or default applied here.
	 */
	public String getIconWidth() {
		return iconWidth;
	}

	public void setIconWidth(String iconWidth) {
		this.iconWidth = iconWidth;
	}

	public String getIconHeight() {
		return iconHeight;
	}

	public void setIconHeight(String iconHeight) {
		this.iconHeight = iconHeight;
	}
}
