/*
 * Name checks for scanned devices that rely on a "Tx" prefix.
 */
package com.meldavia.ble_lib.utils;

import java.util.regex.Pattern;

public class FilterName {

    /**
     * Case-sensitive prefix test; a null name throws NullPointerException.
     */
    public static Boolean isFilter(String string) {
      return   string.startsWith("Tx");
    }

    public static void ceshi(String name) {
        String s = name;
        // The whole name must match, e.g. "TxA-12345"; then the last two characters "45" split
        // into char '4' and int 5.
        boolean matches = Pattern.matches("Tx.*-\\d\\d\\d\\d\\d", s);
        if (matches) {
            String substring = s.substring(s.length() - 2, s.length());
            char c = substring.charAt(0);
            int i = Integer.parseInt(substring.substring(1));
        }


    }
}
