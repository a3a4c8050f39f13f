// Stand-in for MPAndroidChart 2.x Highlight: a selected value (no selection happens in this stand-in).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
