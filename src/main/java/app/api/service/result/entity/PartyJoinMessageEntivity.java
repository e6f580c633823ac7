/*
 * One filled-in sign-up field of the kind named in input_type, with text, option list, file name
 * and file URL values; all start empty, and input_type defaults to "text".
 */
package app.api.service.result.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名时填写的一项信息
 */
public class PartyJoinMessageEntivity {
	/** text、text_long、single_vote、multi_vote、file */
	public String input_type = "text";
	public String property_name = "";
	public String text_value = "";
	public List<String> opeations = new ArrayList<>();
	public String file_name = "";
	public String file_url_value = "";
}
