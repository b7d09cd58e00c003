// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the configuration holding its values in a map.
package com.unity3d.mediation;

import java.util.Map;

/**
 * A configuration backed by a map from key to value; a key with no entry reads as null.
 */
public class t0 implements c0 {

    public final Map<c0.a, String> a_5;

    public t0(Map<c0.a, String> values) {
        this.a_5 = values;
    }
}
