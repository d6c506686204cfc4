/*
 * Serializes any object to a JSON string with fastjson.
 */
package com.fenvobex.commonlib.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtil {
    public static String objToString(Object obj) {
        return JSON.toJSONString(obj);
    }
}
