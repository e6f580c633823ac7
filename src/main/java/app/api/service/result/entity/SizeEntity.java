/*
 * A font size option: size value, label text and bold flag.
 */
package app.api.service.result.entity;

/**
 * 字号选项
 */
public class SizeEntity {

	public int size;
	public String text;
	public boolean isBold;
}
