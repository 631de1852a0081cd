// Stand-in for the MPAndroidChart library's Legend (not served here): only its on/off switch is
// used; this stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
