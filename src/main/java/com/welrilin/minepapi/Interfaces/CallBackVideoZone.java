package com.welrilin.minepapi.Interfaces;

/**
 * Video row tapped that plays an ad instead of a link. type is the ad network:
 * ADMOB, UNITY, FACEBOOK or APPLOVIN.
 */
public interface CallBackVideoZone {
    void videoCallBack(String videoId, String maxLimit, String token, String vipToken, String type, int pos);
}
