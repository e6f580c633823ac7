/*
 * An immutable rich-editor item: type and imageUrl are set once in the constructor and are only
 * read back later; TYPE_IMAGE is the one type constant defined.
 */
package app.api.service.result.entity;

/**
 * 富文本编辑器里的一项图片或视频
 */
public class RichEditorEntity {

	public static final int TYPE_IMAGE = 1;

	private final int type;
	private final String imageUrl;

	public RichEditorEntity(int type, String imageUrl) {
		this.type = type;
		this.imageUrl = imageUrl;
	}

	public int getType() {
		return type;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
