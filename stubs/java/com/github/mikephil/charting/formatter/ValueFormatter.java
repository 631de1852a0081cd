// Stand-in for the MPAndroidChart library's ValueFormatter (not served here): turns a chart value
// into a label; whole numbers print without decimals, others with one.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        // The library's base ValueFormatter returns String.valueOf(value), so 3f reads "3.0" there
        // and "3" here.
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
