/*
 * Holds the colour, value and name of one pie-chart slice, set one field at a time through setters
 * after the no-argument constructor.
 */
package com.velsatra.chinabank.view.chart.date;

/**
 * 饼状图一块的数据：颜色、数值、名称
 */
public class PieChartBean {

    private int color;
    private float value;
    private String name;

    public PieChartBean() {
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    /**
     * Takes an int but stores it in the float field, so values set here are always whole numbers.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
