/*
 * Parses loosely typed values into long, int or double with a caller-chosen fallback. It also
 * renders doubles as fixed-decimal strings cut toward zero at two, six or eight places. Each
 * parser returns the default instead of throwing when the input is null, blank or unparseable. The
 * String overloads of the formatters parse with the double parser, using 0 as the default, and
 * pass the result to the matching formatter.
 */
package com.altarel.base.utils.formatutil;

import java.text.DecimalFormat;

public class TypeConversionUtils {

    /**
     * 转换为long
     * @param object 需要转换的数据
     * @param defaultValue 默认值
     * @return
     */
    public static long convertToLong(Object object, long defaultValue) {
        if (object == null || "".equals(object.toString().trim())) {
            return defaultValue;
        }
        try {
            // Parses the untrimmed text, so padded input such as " 7" or a decimal such as "7.5"
            // throws and yields the default.
            return Long.valueOf(object.toString());
        } catch (Exception e) {
            return defaultValue;
        }
    }
    
    /**
     * 转换为double
     * @param object 需要转换的数据
     * @param defaultValue 默认值
     * @return
     */
    public static double convertToDouble(Object object, double defaultValue) {
        if (object == null || "".equals(object.toString().trim())) {
            return defaultValue;
        }
        try {
            return Double.valueOf(object.toString());
        } catch (Exception e) {
            return defaultValue;
        }
    }
    
    /**
     * 转换为Integer
     * @param object 需要转换的数据
     * @param defaultValue 默认值
     * @return
     */
    public static int convertToInt(Object object, int defaultValue) {
        if (object == null || "".equals(object.toString().trim())) {
            return defaultValue;
        }
        try {
            return Integer.valueOf(object.toString());
        } catch (Exception e) {
            try {
                // Falls back to a double parse and a cast that cuts toward zero, so "3.9" gives 3
                // and "-3.9" gives -3. Values beyond int range clamp to Integer.MAX_VALUE or
                // MIN_VALUE.
                return (int) Double.valueOf(object.toString()).doubleValue();
            } catch (Exception e2) {
                return defaultValue;
            }
        }
    }
    
    /**
     * 转成字符串，保留两位小数
     * @param d 需要转换的数值
     * @return
     */
    public static String convertToStr(double d) {
        try {
            String s = String.valueOf(d);
            String[] s2 = s.split("\\.");
            if (s2.length == 2) {
                if (s2[1].length() == 2) {
                    // A value printed with exactly two fractional digits and a nonzero fraction,
                    // such as 12.34, is returned as printed. Integer.valueOf throws when the whole
                    // part exceeds int range, which sends such values on to truncation.
                    if (Integer.valueOf(s2[0]).intValue() != d) {
                        // 正好两位小数且有小数部分，返回原数值
                        return String.valueOf(d);
                    }
                }
            }
        } catch (Exception e) {
            // 无法解析时按截断处理
        }
        if (d >= 0) {
            // Truncates toward zero, so 1.239 becomes floor(123.9)/100 = 1.23. The tiny addend
            // lifts products that fall just short of a whole number.
            d = Math.floor(d * 100 + 0.00000001) / 100;
        } else if (d < 0) {
            // Ceiling is used so that negatives also move toward zero: -1.239 becomes -1.23.
            d = Math.ceil(d * 100 - 0.00000001) / 100;
        }
        return new DecimalFormat("0.00").format(d);
    }
    
    /**
     * 转成字符串，保留六位小数
     * @param d 需要转换的数值
     * @return
     */
    public static String convertToStrDotSix(double d) {
        try {
            String s = String.valueOf(d);
            String[] s2 = s.split("\\.");
            if (s2.length == 2) {
                // Skips the shortcut for scientific notation, whose text after the point includes
                // the exponent.
                if (s2[1].length() == 6 && s.indexOf('E') < 0) {
                    if (Integer.valueOf(s2[0]).intValue() != d) {
                        // 正好六位小数且有小数部分，返回原数值
                        return String.valueOf(d);
                    }
                }
            }
        } catch (Exception e) {
            // 无法解析时按截断处理
        }
        if (d >= 0) {
            // Applies the same truncation toward zero at six places, so 2.1234569 becomes
            // 2.123456.
            d = Math.floor(d * 1000000 + 0.000000001) / 1000000;
        } else if (d < 0) {
            d = Math.ceil(d * 1000000 - 0.000000001) / 1000000;
        }
        return new DecimalFormat("0.000000").format(d);
    }
    
    /**
     * 转成字符串，保留八位小数
     * @param d 需要转换的数值
     * @return
     */
    public static String convertToStrDotEight(double d) {
        try {
            String s = String.valueOf(d);
            String[] s2 = s.split("\\.");
            if (s2.length == 2) {
                if (s2[1].length() == 8 && s.indexOf('E') < 0) {
                    if (Integer.valueOf(s2[0]).intValue() != d) {
                        // 正好八位小数且有小数部分，返回原数值
                        return String.valueOf(d);
                    }
                }
            }
        } catch (Exception e) {
            // 无法解析时按截断处理
        }
        if (d >= 0) {
            // Truncates at eight places, so 0.123456789 becomes floor(12345678.9)/100000000 =
            // 0.12345678.
            d = Math.floor(d * 100000000 + 0.0000000001) / 100000000;
        } else if (d < 0) {
            d = Math.ceil(d * 100000000 - 0.0000000001) / 100000000;
        }
        return new DecimalFormat("0.00000000").format(d);
    }

    /**
     * 转成字符串，保留六位小数
     * @param data 需要转换的数据
     * @return
     */
    public static String convertToStrDotSix(String data) {
        // Blank or unparseable text becomes 0, so it formats as "0.000000".
        return convertToStrDotSix(convertToDouble(data, 0));
    }

    /**
     * 转成字符串，保留两位小数
     * @param data 需要转换的数据
     * @return
     */
    public static String convertToStr(String data) {
        // Blank or unparseable text becomes 0, so it formats as "0.00".
        return convertToStr(convertToDouble(data, 0));
    }
    

}
