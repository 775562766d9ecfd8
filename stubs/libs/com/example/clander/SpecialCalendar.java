// Stand-in for this app's calendar module com.example.clander (its source is not in this project): only the members this app calls.
package com.example.clander;

import java.util.Calendar;

public class SpecialCalendar {
    public boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /** Days of month 1..12. */
    public int getDaysOfMonth(boolean isLeapYear, int month) {
        switch (month) {
            case 2:
                return isLeapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /** Weekday of the 1st of month 1..12: 0 = Sunday … 6 = Saturday (the number of blank cells before it). */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
