// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Draws its slices (value share of 360 degrees, in the data set's colours) from the rotation angle,
 * then the translucent circle and the hole (radii in percent of the pie radius). Without data, or
 * with only zero values, it shows the no-data text.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private PieData data;
    private String noDataText = "No chart data available.";
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawHole = true;
    /**
     * This stub never draws center text, unlike MPAndroidChart.
     */
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    /**
     * Rotation, tap highlighting and drag friction are only stored, because this stub handles no
     * touch, while MPAndroidChart lets the user spin the pie and tap slices.
     */
    private boolean rotationEnabled = true;
    /**
     * MPAndroidChart shows slice values as percentages when this is set, but this stub draws no
     * value text, so the flag has no effect.
     */
    private boolean usePercentValues;
    private boolean highlightPerTap = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private float offLeft, offTop, offRight, offBottom;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    /**
     * MPAndroidChart pulls the highlighted slices out of the pie, but this stub ignores the array
     * and only redraws.
     */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offLeft = left;
        offTop = top;
        offRight = right;
        offBottom = bottom;
    }

    /** Sum of the slice values (negative values count as 0). */
    public float getYValueSum() {
        float sum = 0;
        PieDataSet set = data == null ? null : data.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            sum += Math.max(0f, set.getEntryForIndex(i).getValue());
        }
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sum = getYValueSum();
        if (sum <= 0) {
            if (noDataText != null && noDataText.length() > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.GRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(12 * getResources().getDisplayMetrics().density);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + offLeft * d, top = getPaddingTop() + offTop * d;
        float right = getWidth() - getPaddingRight() - offRight * d;
        float bottom = getHeight() - getPaddingBottom() - offBottom * d;
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0) return;
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        // Only the slices and the two circles are drawn, while MPAndroidChart also draws value and
        // entry labels, center text, the legend and the description.
        PieDataSet set = data.getDataSet();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.max(0f, set.getEntryForIndex(i).getValue()) / sum * 360f;
            if (sweep <= 0) continue;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(100);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
                paint.setAlpha(255);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
    }
}
