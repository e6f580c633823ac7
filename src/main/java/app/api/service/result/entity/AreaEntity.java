/*
 * A city with its pinyin keys for grouping; the three flags hold the strings "1" or "0" and start
 * at "0".
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 城市
 */
public class AreaEntity implements Serializable {
	public String area_id;
	public String area_name;
	/** 拼音首字母分组，"#" 为热门 */
	public String area_fname;
	/** 全拼 */
	public String spelling;
	/** 拼音首字母 */
	public String firstspelling;
	/** "1" 选中的城市 */
	public String isChoose = "0";
	/** "1" 显示选中标记 */
	public String isImgShow = "0";
	/** "1" 当前城市 */
	public String is_current = "0";
}
