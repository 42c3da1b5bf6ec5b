/*
 * Formats a numeric string with US digit grouping, so "1234567.5" becomes "1,234,567.5". Because
 * the default number format keeps at most three fraction digits, "2.34567" becomes "2.346". An
 * empty string gives "0".
 */
package com.example.oyc.utils;

import java.text.NumberFormat;
import java.util.Locale;

public class Constmethod {
    public static String getFormatedNumber(String number) {
        String formatedNumber = "";

        // A null argument throws here. Text that is not a number throws NumberFormatException, and
        // so does whitespace only, since it is not empty.
        if(!number.isEmpty()) {
            double d =Double.parseDouble(""+number);
            formatedNumber = NumberFormat.getNumberInstance(Locale.US).format(d);
        } else {
            formatedNumber = "0";
        }
        return formatedNumber;
    }
}
