/*
 * hash encodes the text as UTF-8 bytes, digests them with MD5, and writes each of the 16 digest
 * bytes as two hex digits.
 */
package com.melsanor.bit16.freecourse.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits; null gives null.
     */
    public static String hash(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a negative byte as its unsigned value and pads it to two digits, so
                // -1 gives "ff" and 10 gives "0a".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
