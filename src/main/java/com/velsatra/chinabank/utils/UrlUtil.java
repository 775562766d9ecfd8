/*
 * Holds the server base addresses as mutable static strings and URL-encodes text as UTF-8.
 */
package com.velsatra.chinabank.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtil {
    public static String BASE_URL = "https://bank.example/";
    public static String BASE_URL2 = "https://203.0.113.10:8080/";
    public static String BASE_URL3 = "https://bank.example/infonew/addInfo.html?access_token=";
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // On failure the caller receives a message string instead of an exception.
            return "Issue while encoding" +e.getMessage();
        }
    }
}
