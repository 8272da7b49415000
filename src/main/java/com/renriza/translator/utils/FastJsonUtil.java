/*
 * Thin static wrappers over fastjson's JSON class: one parses a JSON string into a new instance of
 * the given class, the other serialises any object into a JSON string.
 */
package com.renriza.translator.utils;

import com.alibaba.fastjson.JSON;

public class FastJsonUtil {

    public static <T> T changeJsonToBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static String changObjectToString(Object object) {
        return JSON.toJSONString(object);
    }
}
