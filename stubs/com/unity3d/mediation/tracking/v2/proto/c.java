// Stand-in for an ad-mediation SDK internal that h.java uses (an ad service, not rebuilt): the line item event actions.
package com.unity3d.mediation.tracking.v2.proto;

public enum c {
    LINE_ITEM_ACTION_AD_REQUESTED,
    LINE_ITEM_ACTION_AD_RECEIVED,
    LINE_ITEM_ACTION_AD_REQUEST_FAILED,
    LINE_ITEM_ACTION_AD_SHOWN,
    LINE_ITEM_ACTION_CLICK,
    LINE_ITEM_ACTION_REWARD_CALLBACK,
    LINE_ITEM_ACTION_IMPRESSION,
    LINE_ITEM_ACTION_COMPLETE
}
