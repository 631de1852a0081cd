// Stand-in for the MPAndroidChart library's Description (not served here): a text drawn in the
// chart's bottom right corner when not empty.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Empty by default, so no description is drawn; the library's Description starts as
     * "Description Label".
     */
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
