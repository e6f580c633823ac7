/*
 * One event-format choice: image, name and whether it is selected.
 */
package app.api.service.result.entity;

/**
 * 活动形式的一个选项
 */
public class PartyFormEntity {

	public String img;
	public String name;
	public boolean isSelect;
}
