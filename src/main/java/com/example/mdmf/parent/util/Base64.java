package com.example.mdmf.parent.util;

/**
 * Standard Base64 (RFC 4648, with padding and without line breaks) between bytes and text, as
 * the server's encrypted bodies use it.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /** Line breaks and other white space in the text are skipped. */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
