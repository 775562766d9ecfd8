// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.highlight;

/** A highlighted slice; the stand-in chart draws no highlights. */
public class Highlight {
}
