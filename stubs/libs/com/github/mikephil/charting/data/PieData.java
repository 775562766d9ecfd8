// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData {
    private final PieDataSet dataSet;
    private float valueTextSize = 10f;
    private List<Integer> valueTextColors;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /**
     * MPAndroidChart draws slice values at this size, but this stub only stores it.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColors(List<Integer> colors) {
        valueTextColors = colors;
    }

    public List<Integer> getValueTextColors() {
        return valueTextColors;
    }
}
