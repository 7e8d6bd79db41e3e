/*
 * Thin wrappers over fastjson parsing and serialization. Loading this class runs the static block,
 * which registers DateSerializer in fastjson's global SerializeConfig. From then on, serialization
 * that uses the global config, plain JSON.toJSONString calls elsewhere included, writes Date
 * values as "yyyy-MM-dd HH:mm:ss" strings in the default time zone.
 */
package com.melsanor.bit16.freecourse.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class JsonUtils {

    static {
        SerializeConfig.getGlobalInstance().put(Date.class, new DateSerializer("yyyy-MM-dd HH:mm:ss"));
    }

    public static <T> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }

    public static <T> T fromJson(String json, TypeReference type) {
        // Unchecked cast: T is whatever type the caller assigns the result to, so a mismatch fails
        // only where the value is used.
        return (T) JSON.parseObject(json, type);
    }

    public static String toJson(Object object) {
        // A null object gives an empty string rather than the JSON text null.
        if (object == null) {
            return "";
        }
        return JSON.toJSONString(object);
    }

    public static String toJsonString(Object object) {
        //同toJson
        return toJson(object);
    }


    public static class DateSerializer implements ObjectSerializer {

        private final String pattern;

        public DateSerializer(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
            if (object == null) {
                // A null Date is written as JSON null.
                serializer.out.writeNull();
            } else {
                Date date = (Date) object;
                // A new SimpleDateFormat is made per call because that class is not thread-safe
                // and this serializer is shared globally.
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                sdf.setTimeZone(TimeZone.getDefault());
                serializer.write(sdf.format(date));
            }
        }
    }
}
