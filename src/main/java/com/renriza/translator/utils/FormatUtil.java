/*
 * Returns "" when only the listed punctuation and surrounding whitespace remain; for example "？！"
 * gives "", while " ok." comes back unchanged.
 */
package com.renriza.translator.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtil {

    /**
     *  字符串只含标点符号时返回空串, 否则返回原字符串
     * */
    public static String FormatMyStr(String StrTemp){
        //去掉标点符号
        String regEx="[‘；：”“’。，、？！.,?!]";
        Pattern p= Pattern.compile(regEx);
        Matcher m= p.matcher(StrTemp);
        String str = m.replaceAll("").trim();
        if (str.equals("")){
            return "";
        }else{
            return StrTemp;
        }
    }
}
