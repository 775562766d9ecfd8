// Stand-in for the mypicker date/data picker module (com.example.liangmutian.mypicker, not served by Maven Central): only the members this app calls.
package com.example.liangmutian.mypicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A dialog around Android's DatePicker. The Builder's selections are 0-based indexes: year index i
 * is year i + 1, month 0..11, day 0..30. onDateSelected gets {year, month 1-12, day 1-31}.
 */
public class DatePickerDialog extends AlertDialog {
    private final DatePicker picker;

    private DatePickerDialog(Context context, int year, int month0, int day, final OnDateSelectedListener listener) {
        super(context);
        picker = new DatePicker(context);
        picker.init(year, month0, day, null);
        setView(picker);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onDateSelected(new int[]{picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()});
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) listener.onCancel();
            }
        });
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int[] date);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private int yearIndex = -1;
        private int monthIndex = -1;
        private int dayIndex = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int index) {
            yearIndex = index;
            return this;
        }

        public Builder setSelectMonth(int index) {
            monthIndex = index;
            return this;
        }

        public Builder setSelectDay(int index) {
            dayIndex = index;
            return this;
        }

        public DatePickerDialog create() {
            Calendar now = Calendar.getInstance();
            int year = yearIndex >= 0 ? yearIndex + 1 : now.get(Calendar.YEAR);
            int month0 = monthIndex >= 0 ? monthIndex : now.get(Calendar.MONTH);
            int day = dayIndex >= 0 ? dayIndex + 1 : now.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(context, year, month0, day, listener);
        }
    }
}
