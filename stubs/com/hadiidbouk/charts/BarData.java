// Small replacement for the bar chart library (com.hadiidbouk.charts), which the Maven registry does
// not serve; written for this app from its call sites. The app only builds a list of these values
// (WithdrawHistory); no chart view is used.
package com.hadiidbouk.charts;

/** One bar of a chart: its title, its value and the text shown on it. */
public class BarData {

    private final String title;
    private final float value;
    private final String label;

    public BarData(String title, float value, String label) {
        this.title = title;
        this.value = value;
        this.label = label;
    }
}
