// Small replacement for the LuckyWheel library (rubikstudio.library), which the Maven registry does
// not serve; written for this app from its call sites. One segment of the wheel.
package rubikstudio.library.model;

public class LuckyItem {
    /** Text drawn near the rim of the segment. */
    public String topText;
    /** Drawable resource drawn under the text, or 0 for none. */
    public int icon;
    /** Fill colour of the segment (ARGB). */
    public int color;
}
