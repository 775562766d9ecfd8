/*
 * Wraps an MPAndroidChart PieChart. The constructor sets its look once: a hole of the given
 * radius, and no legend, description, rotation or tap highlight. setData later fills or empties
 * the chart. It turns each PieChartBean into one slice and one color in list order, so the i-th
 * color belongs to the i-th slice.
 */
package com.velsatra.chinabank.view.chart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.velsatra.chinabank.view.chart.date.PieChartBean;

import java.util.ArrayList;
import java.util.List;

public class PieChartManager{
    PieChart pieChart;
    Context context;
    private float radius;
    /**
     * The radius goes to both the hole and the translucent ring, so the ring lies on the hole's
     * edge and adds no band around it.
     */
    public PieChartManager(PieChart pieChart, Context context, float radius){
        this.pieChart = pieChart;
        this.context = context;
        initChart(radius);
    }

    /**
     * 初始化饼状图
     */
    private void initChart(float radius) {
        this.radius = radius;
        pieChart.setHoleRadius(radius);
        pieChart.setTransparentCircleRadius(radius);//半透明圈
        pieChart.setDrawCenterText(false);
        pieChart.setDrawHoleEnabled(true);    // 是否显示PieChart内部圆环(true:下面属性才有意义)
        pieChart.setRotationAngle(0); // 初始旋转角度
        pieChart.setRotationEnabled(false); // 是否可以手动旋转
        pieChart.setUsePercentValues(false);  //是否显示成百分比
        // Negative offsets let the pie draw 3 units closer to each view edge than the default
        // padding.
        pieChart.setExtraOffsets(-3, -3, -3, -3);// 设置饼状四周距离
        Legend mLegend = pieChart.getLegend();
        mLegend.setEnabled(false);  //是否显示图例标签
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setNoDataText("您暂无数据,请添加数据...");
        pieChart.setDragDecelerationFrictionCoef(0.95f);//设置摩擦阻力，让手势滑动的速度变化更平滑
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setHighlightPerTapEnabled(false);
    }

    /**
     * 设置数据
     * @param list
     */
    public void setData(List<PieChartBean> list, boolean isUpdata) {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (PieChartBean data: list) {
            // getValue() gives the slice size and getName() its label, and each slice gets the
            // bean's color.
            entries.add(new PieEntry(data.getValue(), data.getName()));
            colors.add(data.getColor());
        }
        PieDataSet dataSet = new PieDataSet(entries,"");
        dataSet.setColors(colors);
        // clear() drops the old data first, so with isUpdata false the chart stays empty and shows
        // the no-data text set in initChart.
        pieChart.clear();
        if(isUpdata){
            PieData data = new PieData(dataSet);
            data.setValueTextSize(2f);//设置字体大小
            // Value labels reuse the slice color list, so each label takes the color of its own
            // slice.
            data.setValueTextColors(colors);
            pieChart.setData(data);
        }
        // Passing null removes any highlight left from earlier data.
        pieChart.highlightValues(null);
        pieChart.invalidate(); // 更新绘制
    }
}
