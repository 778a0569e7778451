/*
 * Converts pressures from hPa to inHg (two decimals) or mmHg (one decimal) by formatting the
 * product and parsing it back. Locale.US keeps '.' as the decimal separator, so Float.parseFloat
 * accepts the text. For example, 1013.25 hPa gives 29.92 inHg or 760.0 mmHg.
 */
package com.meldavia.housesense.uitils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;


public class PressureUtils {
    public static float hpaToInhg(float hpa){
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String m = df.format(hpa * 0.029529988);
        return Float.parseFloat(m);
    }

    public static float hpaToMmhg(float hpa){
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        String m = df.format(hpa * 0.75006168);
        return Float.parseFloat(m);
    }
    /**
     * Only the exact strings "inhg" and "mmhg" trigger a conversion. Any other unit string returns
     * the value unchanged, as hPa.
     */
    public static float getPressureValue(String pressureValue,float value) {
        if (pressureValue.equals("inhg")) {
          return  PressureUtils.hpaToInhg(value);
        } else if (pressureValue.equals("mmhg")) {
            return PressureUtils.hpaToMmhg(value);
        }else {
            return value;
        }
    }
}
