/*
 * String checks and a city-name trimmer. isBlank treats null, whitespace-only strings and the text
 * "null" as empty. isFloat and isInteger call isBlank first and then let a parse attempt decide.
 * trimCitySuffix cuts a city name at its first administrative suffix.
 */
package com.belnevex.hdb.utils;

public class StringUtils {
    /**
     * 是否为空
     */
    public static boolean isBlank(String str) {
        // The "null" test is not trimmed, so "NULL" is blank but " null " is not.
        return str == null || "".equals(str.trim())
                || "null".equals(str.toLowerCase());
    }

    /**
     * 判断是否为浮点数，包括double和float
     *
     * @param str 传入的字符串
     * @return 是浮点数返回true, 否则返回false
     */
    public static boolean isFloat(String str) {

        if (StringUtils.isBlank(str)) {

            return false;

        } else {

            try {
                // Float.valueOf also accepts forms such as "1e3", "2f", "NaN" and "Infinity". Each
                // of these returns true.
                Float.valueOf(str);
                return true;
            } catch (Exception e) {
                return false;
            }

        }

    }

    /**
     * 判断是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true,否则返回false
     */
    public static boolean isInteger(String str) {
        if (StringUtils.isBlank(str)) {
            return false;
        } else {
            try {
                // Values outside the int range, such as "2147483648", and strings with surrounding
                // spaces make the parse fail, so they return false.
                Integer.valueOf(str);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
    /**
     *
     * 去掉城市后面的市或者自治区
     */
    public static String trimCitySuffix(String str) {
        if (!isBlank(str)) {
            // Each suffix is cut at its first occurrence, and only when it is not at index 0. For
            // example, "北京市" becomes "北京" and "广西壮族自治区" becomes "广西壮族".
            int xIndex = str.indexOf("市");//去掉市
            int zIndex = str.indexOf("直辖市");//去掉直辖市
            int gIndex = str.indexOf("自治");//去掉自治
            if (xIndex > 0) {
                str = str.substring(0, xIndex);
            }else if (zIndex > 0){
                str = str.substring(0, zIndex);
            }else if (gIndex > 0){
                str = str.substring(0, gIndex);
            }
        }
        return str;
    }

}
