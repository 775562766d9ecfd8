/*
 * Styles a clickable text span in fixed blue with no underline; onClick is empty, so a tap does
 * nothing.
 */
package com.velsatra.chinabank.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class RecordClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#007AFE"));
        ds.setUnderlineText(false);//去掉下划线
    }

    @Override
    public void onClick(View widget) {
    }
}
