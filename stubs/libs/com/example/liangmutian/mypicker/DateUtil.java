// Stand-in for the mypicker date/data picker module (com.example.liangmutian.mypicker, not served by Maven Central): only the members this app calls.
package com.example.liangmutian.mypicker;

import java.util.ArrayList;
import java.util.List;

public final class DateUtil {
    private DateUtil() {
    }

    /** "2019-3-7" (or "2019-03-07") -> [2019, 3, 7]. Parts that are not numbers are left out. */
    public static List<Integer> getDateForString(String date) {
        List<Integer> parts = new ArrayList<>();
        if (date == null) return parts;
        for (String part : date.trim().split("-")) {
            try {
                parts.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException ignored) {
                // skipped
            }
        }
        return parts;
    }
}
