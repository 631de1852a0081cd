// Stand-in for the MPAndroidChart library's BarDataSet (not served here): the entries of one bar
// series and how its bars are painted (plain colour or a gradient from base to top, border in dp).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int color = Color.rgb(66, 165, 245);
    private boolean gradient;
    private int gradientStartColor;
    private int gradientEndColor;
    private boolean drawValues = true;
    private int barBorderColor = Color.BLACK;
    private float barBorderWidth;

    public BarDataSet(List<BarEntry> entries, String label) {
        // The list is copied here, so later changes to the caller's list don't reach the set, and
        // null throws; the library's DataSet keeps the given list and takes null as empty.
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setGradientColor(int startColor, int endColor) {
        gradient = true;
        gradientStartColor = startColor;
        gradientEndColor = endColor;
    }

    public boolean hasGradient() {
        return gradient;
    }

    public int getGradientStartColor() {
        return gradientStartColor;
    }

    public int getGradientEndColor() {
        return gradientEndColor;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public int getBarBorderColor() {
        return barBorderColor;
    }

    public void setBarBorderColor(int color) {
        barBorderColor = color;
    }

    public float getBarBorderWidth() {
        return barBorderWidth;
    }

    public void setBarBorderWidth(float width) {
        barBorderWidth = width;
    }
}
