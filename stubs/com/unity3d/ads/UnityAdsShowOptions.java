// Plain stand-in for the Unity Ads SDK (an ad service that is not rebuilt here): only what the app calls.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
