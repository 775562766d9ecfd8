// Stand-in for the Alibaba push SDK's StringUtil (com.alibaba.sdk.android.ams, not served by Maven Central): only the members this app calls.
package com.alibaba.sdk.android.ams.common.util;

public final class StringUtil {
    private StringUtil() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
