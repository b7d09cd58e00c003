// Small replacement for the BlurView library (eightbitlab.com.blurview), which the Maven registry does
// not serve; written for this app from its call sites. RenderScript does not exist on the JVM host,
// so this algorithm only marks the choice; BlurView draws a translucent frame instead of a blur.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {

    public RenderScriptBlur(Context context) {
    }
}
