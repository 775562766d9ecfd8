// Stand-in for this app's calendar module com.example.clander (its source is not in this project): only the members this app calls.
package com.example.clander;

/** Shared calendar state: the row step of the shown month and the picked day ("" = none, month and day unpadded). */
public class Constants {
    /** 0.25 for a five-row month grid, 0.2 for a six-row one (set by the callers). */
    public static float scale = 0.25f;
    public static String zYear = "";
    public static String zMonth = "";
    public static String zDay = "";
}
