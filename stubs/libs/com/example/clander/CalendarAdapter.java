// Stand-in for this app's calendar module com.example.clander (its source is not in this project): only the members this app calls.
package com.example.clander;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A Sunday-first month grid: blank cells for the weekday of the 1st, days 1..n, blank cells up to
 * 35 or 42 cells (5 or 6 rows). The picked day (Constants.zYear/zMonth/zDay, else today) is
 * circled; days after today are grey. Start and end positions count a 7-cell week-name row before
 * the grid, as the callers subtract it.
 */
public class CalendarAdapter extends BaseAdapter {
    private final Context context;
    private final int showYear;
    private final int showMonth;
    private final int leading;
    private final int daysOfMonth;
    private final int cellCount;
    private final int yearToday, monthToday, dayToday;

    public CalendarAdapter(Context context, Resources res, int jumpMonth, int jumpYear,
                           int yearC, int monthC, int dayC) {
        this.context = context;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearC + jumpYear, monthC - 1 + jumpMonth, 1);
        showYear = c.get(Calendar.YEAR);
        showMonth = c.get(Calendar.MONTH) + 1;
        SpecialCalendar sc = new SpecialCalendar();
        leading = sc.getWeekdayOfMonth(showYear, showMonth);
        daysOfMonth = sc.getDaysOfMonth(sc.isLeapYear(showYear), showMonth);
        cellCount = leading + daysOfMonth <= 35 ? 35 : 42;
        yearToday = yearC;
        monthToday = monthC;
        dayToday = dayC;
    }

    @Override
    public int getCount() {
        return cellCount;
    }

    @Override
    public Object getItem(int position) {
        return getDateByClickItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The day number of a cell as text, "" for a blank cell. */
    public String getDateByClickItem(int position) {
        int day = position - leading + 1;
        return day >= 1 && day <= daysOfMonth ? String.valueOf(day) : "";
    }

    public int getStartPositon() {
        return leading + 7;
    }

    public int getEndPosition() {
        return leading + daysOfMonth + 7 - 1;
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    public String getShowMonth() {
        return String.valueOf(showMonth);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        cell.setGravity(Gravity.CENTER);
        String day = getDateByClickItem(position);
        cell.setText(day);
        cell.setBackground(null);
        cell.setTypeface(null, Typeface.NORMAL);
        cell.setTextColor(Color.DKGRAY);
        if (day.isEmpty()) return cell;

        int d = Integer.parseInt(day);
        boolean today = showYear == yearToday && showMonth == monthToday && d == dayToday;
        boolean picked = Constants.zDay.isEmpty() ? today
                : String.valueOf(showYear).equals(Constants.zYear) && String.valueOf(showMonth).equals(Constants.zMonth)
                && day.equals(Constants.zDay);
        boolean future = showYear > yearToday || (showYear == yearToday && (showMonth > monthToday
                || (showMonth == monthToday && d > dayToday)));
        if (future) cell.setTextColor(Color.LTGRAY);
        if (today) cell.setTypeface(null, Typeface.BOLD);
        if (picked) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFF1890FF);
            cell.setBackground(circle);
            cell.setTextColor(Color.WHITE);
        }
        return cell;
    }
}
