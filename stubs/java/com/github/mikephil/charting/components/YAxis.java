// Stand-in for the MPAndroidChart library's YAxis (not served here): a vertical axis whose range
// is fixed by axisMinimum/axisMaximum once set, else taken from the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float axisMinimum;
    private float axisMaximum;
    private boolean customMinimum;
    private boolean customMaximum;

    /**
     * This stub gives 0 until a minimum is set; the library's axis gives the minimum it worked out
     * from the data.
     */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
        customMinimum = true;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
        customMaximum = true;
    }

    public boolean isAxisMinimumCustom() {
        return customMinimum;
    }

    public boolean isAxisMaximumCustom() {
        return customMaximum;
    }
}
