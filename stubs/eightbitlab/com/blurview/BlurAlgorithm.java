// Small replacement for the BlurView library (eightbitlab.com.blurview), which the Maven registry does
// not serve; written for this app from its call sites. The app only passes a RenderScriptBlur as one.
package eightbitlab.com.blurview;

/** The blur a BlurView is set up with. The replacement needs no members. */
public interface BlurAlgorithm {
}
