// Stand-in for the mypicker date/data picker module (com.example.liangmutian.mypicker, not served by Maven Central): only the members this app calls.
package com.example.liangmutian.mypicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** A dialog with a NumberPicker over a list of strings; 确定 reports the chosen text and index. */
public class DataPickerDialog extends AlertDialog {
    private final NumberPicker picker;

    private DataPickerDialog(Context context, final List<String> data, int selection, String title,
                             final OnDataSelectedListener listener) {
        super(context);
        picker = new NumberPicker(context);
        if (!data.isEmpty()) {
            picker.setDisplayedValues(data.toArray(new String[0]));
            picker.setMinValue(0);
            picker.setMaxValue(data.size() - 1);
            picker.setValue(Math.max(0, Math.min(selection, data.size() - 1)));
        }
        picker.setWrapSelectorWheel(false);
        setView(picker);
        if (title != null) setTitle(title);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null && !data.isEmpty()) {
                    int position = picker.getValue();
                    listener.onDataSelected(data.get(position), position);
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

    public interface OnDataSelectedListener {
        void onDataSelected(String text, int position);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private final List<String> data = new ArrayList<>();
        private int selection;
        private String title;
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            this.data.clear();
            if (data != null) this.data.addAll(data);
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DataPickerDialog create() {
            return new DataPickerDialog(context, data, selection, title, listener);
        }
    }
}
