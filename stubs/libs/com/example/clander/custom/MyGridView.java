// Stand-in for this app's calendar module com.example.clander (its source is not in this project): only the members this app calls.
package com.example.clander.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A 7-column GridView that does not scroll: it is as tall as all its rows. */
public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
        setNumColumns(7);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
