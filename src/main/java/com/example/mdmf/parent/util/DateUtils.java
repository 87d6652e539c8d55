package com.example.mdmf.parent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Date strings as the server sends them.
 */
public class DateUtils {
    public static final String TIME_TYPE = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds since the epoch of time read with format.
     */
    public static long stringToLong(String time, String format) throws ParseException {
        return new SimpleDateFormat(format).parse(time).getTime();
    }
}
