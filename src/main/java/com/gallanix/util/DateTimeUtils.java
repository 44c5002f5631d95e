package com.gallanix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * Turns a date and time written in fromPattern into toPattern; a value that does not fit
     * fromPattern is returned as it is.
     */
    public static String changeDateTimeFormat(String value, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.getDefault())
                    .format(new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(value));
        } catch (ParseException e) {
            return value;
        }
    }
}
