/*
 * One font size choice with its level, label, two icon resources and selection flag.
 */
package app.api.service.result.entity;

/**
 * 富文本字号选项：字号级别、显示的字号，选中与未选中的图
 */
public class RichTextSizeEntity {

	public int textSize;
	public String textSizeValue;
	public int imgNo;
	public int imgYes;
	public boolean isSelect;
}
