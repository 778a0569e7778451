/*
 * Part of the stand-in for the MPAndroidChart library, which no registry here serves: a highlighted
 * point. The stand-in highlights none, so it carries nothing.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
