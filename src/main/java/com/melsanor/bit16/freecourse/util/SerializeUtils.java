/*
 * Turns an object into a URL-encoded string of its Java serialization bytes.
 */
package com.melsanor.bit16.freecourse.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;

public class SerializeUtils {

    /**
     * 序列化为URL安全的字符串
     */
    public static String serialize(Object o) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        // An object that is not Serializable throws NotSerializableException here, which is an
        // IOException.
        oos.writeObject(o);
        // ISO-8859-1 maps each byte value 0 to 255 to exactly one character, so the bytes survive
        // as text. Reading the object back needs URL-decoding followed by ISO-8859-1 encoding.
        String objectString = baos.toString("ISO-8859-1");
        String encoded = URLEncoder.encode(objectString, "UTF-8");
        oos.close();
        baos.close();
        return encoded;
    }
}
