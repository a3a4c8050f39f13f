// Stand-in for MPAndroidChart 2.x Legend (this LineChart draws no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
