package com.belnevex.hdb.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 常用工具
 */
public class CommonUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 十进制 id 转为 36 进制；不是数字时原样返回
	 */
	public static String toBase36(String id) {
		if (isEmpty(id)) {
			return "";
		}
		try {
			return Long.toString(Long.parseLong(id.trim()), 36);
		} catch (NumberFormatException e) {
			return id;
		}
	}

	/**
	 * 汉字转为全拼（小写，无声调），其它字符原样保留
	 */
	public static String getPinyin(String text) {
		return spell(text, false);
	}

	/**
	 * 每个汉字取拼音首字母，其它字符原样保留
	 */
	public static String getFirstSpell(String text) {
		return spell(text, true);
	}

	private static String spell(String text, boolean firstLetterOnly) {
		if (isEmpty(text)) {
			return "";
		}
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder builder = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] spellings = null;
			try {
				spellings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			if (spellings == null || spellings.length == 0) {
				builder.append(c);
			} else {
				builder.append(firstLetterOnly ? spellings[0].substring(0, 1) : spellings[0]);
			}
		}
		return builder.toString();
	}
}
