/*
 * Converts between Celsius and Fahrenheit, rounding each result to a whole degree.
 */
package com.meldavia.housesense.uitils;

public class TemperatureUtils {
    public static int centigradeToFahrenheit(float centigrade) {
        int fahrenheit = Math.round(9 * centigrade / 5 + 32);
        return fahrenheit;
    }


    public static int fahrenheitToCentigrade(float fahrenheit) {
        int centigrade = Math.round((fahrenheit - 32) * 5 / 9);
        return centigrade;
    }

    /**
     * Celsius values pass through unrounded. Fahrenheit values are rounded, so 21.6 becomes 70.88,
     * which returns as 71.
     */
    public static float getTemperatureValue(float temperatureValue,Boolean isC) {
        if (isC) {
            return temperatureValue;
        } else {
            return  TemperatureUtils.centigradeToFahrenheit(temperatureValue);
        }
    }
}
