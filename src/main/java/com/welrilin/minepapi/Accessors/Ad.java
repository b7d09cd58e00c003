/*
 * Holds one JSON object of app settings as plain strings, for Gson to fill and for the rest of the
 * program to read through getters. Each field's @SerializedName gives the exact JSON key it binds
 * to, and @Expose keeps it included when Gson is built to skip fields without that annotation. The
 * class parses nothing and checks nothing. Every value is kept as the text received, and a key
 * missing from the JSON leaves its field null. The no-arg constructor serves Gson. The 56-argument
 * constructor and the setters let code build or change an instance by hand.
 */
package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Mutable holder with no logic of its own. Every field is a String, so flags, identifiers and
 * section values all share one type. A caller must compare or convert the text itself, and must
 * allow for null whenever a key may be missing.
 */
public class Ad {
    /**
     * These six keys form the global switch group. The value is stored exactly as Gson reads it: a
     * JSON string is kept as is, and Gson's string adapter turns a JSON true into the text "true".
     * So getAllAdsOff() returns "true", not a boolean, and any check must be a string comparison.
     */
    @SerializedName("AllAdsOff")
    @Expose
    private String allAdsOff;
    @SerializedName("AllInterstitialOff")
    @Expose
    private String allInterstitialOff;
    @SerializedName("AllBannerAdsOff")
    @Expose
    private String allBannerAdsOff;
    @SerializedName("AllNativeOff")
    @Expose
    private String allNativeOff;
    @SerializedName("AllRewardOff")
    @Expose
    private String allRewardOff;
    /**
     * The key "AppopenOff" is a separate key from "AppOpen" further down. Gson matches keys by
     * exact, case-sensitive text, so the two never fill each other.
     */
    @SerializedName("AppopenOff")
    @Expose
    private String appopenOff;

    /**
     * Four prefix groups (applovin, facebook, unity, admob) each carry the same four flags:
     * Interstitial, Banner, Native and Reward. Keeping this shape lets a new group be added by
     * copying one block of four fields, four constructor parameters and four getter/setter pairs.
     */
    @SerializedName("ApplovinInterstitial")
    @Expose
    private String applovinInterstitial;
    @SerializedName("ApplovinBanner")
    @Expose
    private String applovinBanner;
    @SerializedName("ApplovinNative")
    @Expose
    private String applovinNative;
    @SerializedName("ApplovinReward")
    @Expose
    private String applovinReward;

    @SerializedName("FacebookInterstitial")
    @Expose
    private String facebookInterstitial;
    @SerializedName("FacebookBanner")
    @Expose
    private String facebookBanner;
    @SerializedName("FacebookNative")
    @Expose
    private String facebookNative;
    @SerializedName("FacebookReward")
    @Expose
    private String facebookReward;

    /**
     * Both the key and the field here contain "In" ("UnityInInterstitial"), while the click-show
     * key for the same prefix below is "UnityInterstitial_Click_Show". Each string must match the
     * JSON text character for character, so renaming either one changes which key is read.
     */
    @SerializedName("UnityInInterstitial")
    @Expose
    private String unityInInterstitial;
    @SerializedName("UnityBanner")
    @Expose
    private String unityBanner;
    @SerializedName("UnityNative")
    @Expose
    private String unityNative;
    @SerializedName("UnityReward")
    @Expose
    private String unityReward;

    @SerializedName("AdmobInterstitial")
    @Expose
    private String admobInterstitial;
    @SerializedName("AdmobBanner")
    @Expose
    private String admobBanner;
    @SerializedName("AdmobNative")
    @Expose
    private String admobNative;
    @SerializedName("AdmobReward")
    @Expose
    private String admobReward;

    /**
     * The ID block mirrors the flag block, with one identifier string per prefix and format. The
     * values pass through untouched, so stray whitespace or an empty string from the JSON reaches
     * callers unchanged.
     */
    @SerializedName("ApplovinInterstitialID")
    @Expose
    private String applovinInterstitialID;
    @SerializedName("ApplovinBannerID")
    @Expose
    private String applovinBannerID;
    @SerializedName("ApplovinNativeID")
    @Expose
    private String applovinNativeID;
    @SerializedName("ApplovinRewardID")
    @Expose
    private String applovinRewardID;

    @SerializedName("FacebookInterstitialID")
    @Expose
    private String facebookInterstitialID;
    @SerializedName("FacebookBannerID")
    @Expose
    private String facebookBannerID;
    @SerializedName("FacebookNativeID")
    @Expose
    private String facebookNativeID;
    @SerializedName("FacebookRewardID")
    @Expose
    private String facebookRewardID;

    @SerializedName("UnityInInterstitialID")
    @Expose
    private String unityInInterstitialID;
    @SerializedName("UnityBannerID")
    @Expose
    private String unityBannerID;
    /**
     * In this group Reward comes before Native, unlike the other three groups. The constructor
     * parameters and assignments follow this same order, so a caller passing arguments by position
     * must follow it too.
     */
    @SerializedName("UnityRewardID")
    @Expose
    private String unityRewardID;
    @SerializedName("UnityNativeID")
    @Expose
    private String unityNativeID;

    /**
     * Only the admob group has an app-open identifier. That makes its ID block five fields long,
     * against four for each other prefix.
     */
    @SerializedName("AdmobAppOpenID")
    @Expose
    private String admobAppOpenID;

    @SerializedName("AdmobInterstitialID")
    @Expose
    private String admobInterstitialID;
    @SerializedName("AdmobBannerID")
    @Expose
    private String admobBannerID;
    @SerializedName("AdmobNativeID")
    @Expose
    private String admobNativeID;
    @SerializedName("AdmobRewardID")
    @Expose
    private String admobRewardID;

    @SerializedName("ApplovinInterstitial_Click_Show")
    @Expose
    private String applovinInterstitialClickShow;
    @SerializedName("FacebookInterstitial_Click_Show")
    @Expose
    private String facebookInterstitialClickShow;
    @SerializedName("UnityInterstitial_Click_Show")
    @Expose
    private String unityInterstitialClickShow;
    @SerializedName("AdmobInterstitial_Click_Show")
    @Expose
    private String admobInterstitialClickShow;
    /**
     * A single value with no prefix. It sits with the click-show values and is stored as text like
     * every other field.
     */
    @SerializedName("NativeAdShowItem")
    @Expose
    private String nativeAdShowItem;

    /**
     * App-level identifiers, one per prefix rather than one per format. The JSON keys here are
     * written differently from the fields (for example "ApplovinISDK", "UnityGameID"), and each
     * must keep its exact spelling.
     */
    @SerializedName("ApplovinISDK")
    @Expose
    private String applovinISDK;
    @SerializedName("UnityGameID")
    @Expose
    private String unityGameID;
    @SerializedName("AdmobAppID")
    @Expose
    private String admobAppID;
    /**
     * This key starts with a lowercase letter, unlike every other key in this class. JSON that
     * sends "OnResume" would leave this field null because matching is case-sensitive.
     */
    @SerializedName("onResume")
    @Expose
    private String onResume;
    @SerializedName("AppOpen")
    @Expose
    private String appOpen;

    /**
     * The last block holds section values keyed "Home", "Earning", "Team", "Me", "Wallet" and
     * "Task", plus a separate "TaskOnOff". Like every other field they are held only as text.
     */
    @SerializedName("Home")
    @Expose
    private String home;
    @SerializedName("Earning")
    @Expose
    private String earning;
    @SerializedName("Team")
    @Expose
    private String team;
    @SerializedName("Me")
    @Expose
    private String me;
    @SerializedName("Wallet")
    @Expose
    private String wallet;
    @SerializedName("Task")
    @Expose
    private String task;
    /**
     * "TaskOnOff" is its own key, separate from "Task". Reading one never fills or changes the
     * other.
     */
    @SerializedName("TaskOnOff")
    @Expose
    private String taskOnOff;

    /**
     * Gson calls this constructor when the class is deserialized. All 56 fields start as null and
     * stay null unless the JSON supplies the matching key.
     */
    public Ad() {
    }

    /**
     * Takes all 56 values as positional String arguments in field-declaration order, except in the
     * unity ID group, which has Reward before Native. Every parameter is a String, so two swapped
     * arguments still compile and land in the wrong fields without any error.
     */
    public Ad(String allAdsOff, String allInterstitialOff, String allBannerAdsOff, String allNativeOff, String allRewardOff, String appopenOff, String applovinInterstitial, String applovinBanner, String applovinNative, String applovinReward, String facebookInterstitial, String facebookBanner, String facebookNative, String facebookReward, String unityInInterstitial, String unityBanner, String unityNative, String unityReward, String admobInterstitial, String admobBanner, String admobNative, String admobReward,
              String applovinInterstitialID, String applovinBannerID, String applovinNativeID, String applovinRewardID,
              String facebookInterstitialID, String facebookBannerID, String facebookNativeID, String facebookRewardID,
              String unityInInterstitialID, String unityBannerID, String unityRewardID, String unityNativeID,
              String admobAppOpenID, String admobInterstitialID, String admobBannerID,
              String admobNativeID, String admobRewardID,
              String applovinInterstitialClickShow, String facebookInterstitialClickShow, String unityInterstitialClickShow, String admobInterstitialClickShow, String nativeAdShowItem, String applovinISDK, String unityGameID, String admobAppID, String onResume, String appOpen,
              String home, String earning, String team, String me, String wallet, String task, String taskOnOff
              ) {
        // Each assignment stores the reference exactly as passed, with no null check or trimming.
        // A null argument gives a field that reads back as null, just as a missing JSON key does.
        this.allAdsOff = allAdsOff;
        this.allInterstitialOff = allInterstitialOff;
        this.allBannerAdsOff = allBannerAdsOff;
        this.allNativeOff = allNativeOff;
        this.allRewardOff = allRewardOff;
        this.appopenOff = appopenOff;

        this.applovinInterstitial = applovinInterstitial;
        this.applovinBanner = applovinBanner;
        this.applovinNative = applovinNative;
        this.applovinReward = applovinReward;

        this.facebookInterstitial = facebookInterstitial;
        this.facebookBanner = facebookBanner;
        this.facebookNative = facebookNative;
        this.facebookReward = facebookReward;

        this.unityInInterstitial = unityInInterstitial;
        this.unityBanner = unityBanner;
        this.unityNative = unityNative;
        this.unityReward = unityReward;

        this.admobInterstitial = admobInterstitial;
        this.admobBanner = admobBanner;
        this.admobNative = admobNative;
        this.admobReward = admobReward;

        //ID
        this.applovinInterstitialID = applovinInterstitialID;
        this.applovinBannerID = applovinBannerID;
        this.applovinNativeID = applovinNativeID;
        this.applovinRewardID = applovinRewardID;

        this.facebookInterstitialID = facebookInterstitialID;
        this.facebookBannerID = facebookBannerID;
        this.facebookNativeID = facebookNativeID;
        this.facebookRewardID = facebookRewardID;

        // The assignment order follows the parameter order above, where unityRewardID comes before
        // unityNativeID.
        this.unityInInterstitialID = unityInInterstitialID;
        this.unityBannerID = unityBannerID;
        this.unityRewardID = unityRewardID;
        this.unityNativeID = unityNativeID;

        // The extra admob app-open ID is assigned first in its group, as in the parameter list. It
        // has no counterpart in the other prefix groups.
        this.admobAppOpenID = admobAppOpenID;
        this.admobInterstitialID = admobInterstitialID;
        this.admobBannerID = admobBannerID;
        this.admobNativeID = admobNativeID;
        this.admobRewardID = admobRewardID;

        this.applovinInterstitialClickShow = applovinInterstitialClickShow;
        this.facebookInterstitialClickShow = facebookInterstitialClickShow;
        this.unityInterstitialClickShow = unityInterstitialClickShow;
        this.admobInterstitialClickShow = admobInterstitialClickShow;
        this.nativeAdShowItem = nativeAdShowItem;

        this.applovinISDK = applovinISDK;
        this.unityGameID = unityGameID;
        this.admobAppID = admobAppID;
        this.onResume = onResume;
        this.appOpen = appOpen;

        this.home = home;
        this.earning = earning;
        this.team = team;
        this.me = me;
        this.wallet = wallet;
        this.task = task;
        this.taskOnOff = taskOnOff;
    }


    /**
     * Each getter returns the stored reference directly. The result is null both when the JSON
     * lacked the key and when a setter or constructor put null there.
     */
    public String getAllAdsOff() {
        return allAdsOff;
    }

    /**
     * Each setter replaces its field with no validation. Any code holding the same Ad instance
     * sees the new value at once, since instances are shared by reference.
     */
    public void setAllAdsOff(String allAdsOff) {
        this.allAdsOff = allAdsOff;
    }

    public String getAllInterstitialOff() {
        return allInterstitialOff;
    }

    public void setAllInterstitialOff(String allInterstitialOff) {
        this.allInterstitialOff = allInterstitialOff;
    }

    public String getAllBannerAdsOff() {
        return allBannerAdsOff;
    }

    public void setAllBannerAdsOff(String allBannerAdsOff) {
        this.allBannerAdsOff = allBannerAdsOff;
    }

    public String getAllNativeOff() {
        return allNativeOff;
    }

    public void setAllNativeOff(String allNativeOff) {
        this.allNativeOff = allNativeOff;
    }

    public String getAllRewardOff() {
        return allRewardOff;
    }

    public void setAllRewardOff(String allRewardOff) {
        this.allRewardOff = allRewardOff;
    }

    /**
     * Reads the "AppopenOff" key, not "AppOpen". getAppOpen() further down returns the other one.
     */
    public String getAppopenOff() {
        return appopenOff;
    }

    public void setAppopenOff(String appopenOff) {
        this.appopenOff = appopenOff;
    }

    public String getApplovinInterstitial() {
        return applovinInterstitial;
    }

    public void setApplovinInterstitial(String applovinInterstitial) {
        this.applovinInterstitial = applovinInterstitial;
    }

    public String getApplovinBanner() {
        return applovinBanner;
    }

    public void setApplovinBanner(String applovinBanner) {
        this.applovinBanner = applovinBanner;
    }

    public String getApplovinNative() {
        return applovinNative;
    }

    public void setApplovinNative(String applovinNative) {
        this.applovinNative = applovinNative;
    }

    public String getApplovinReward() {
        return applovinReward;
    }

    public void setApplovinReward(String applovinReward) {
        this.applovinReward = applovinReward;
    }

    public String getFacebookInterstitial() {
        return facebookInterstitial;
    }

    public void setFacebookInterstitial(String facebookInterstitial) {
        this.facebookInterstitial = facebookInterstitial;
    }

    public String getFacebookBanner() {
        return facebookBanner;
    }

    public void setFacebookBanner(String facebookBanner) {
        this.facebookBanner = facebookBanner;
    }

    public String getFacebookNative() {
        return facebookNative;
    }

    public void setFacebookNative(String facebookNative) {
        this.facebookNative = facebookNative;
    }

    public String getFacebookReward() {
        return facebookReward;
    }

    public void setFacebookReward(String facebookReward) {
        this.facebookReward = facebookReward;
    }

    /**
     * The accessor names keep the "In" spelling of the field, so a search for "UnityInterstitial"
     * finds only the click-show accessors, not these.
     */
    public String getUnityInInterstitial() {
        return unityInInterstitial;
    }

    public void setUnityInInterstitial(String unityInInterstitial) {
        this.unityInInterstitial = unityInInterstitial;
    }

    public String getUnityBanner() {
        return unityBanner;
    }

    public void setUnityBanner(String unityBanner) {
        this.unityBanner = unityBanner;
    }

    public String getUnityNative() {
        return unityNative;
    }

    public void setUnityNative(String unityNative) {
        this.unityNative = unityNative;
    }

    public String getUnityReward() {
        return unityReward;
    }

    public void setUnityReward(String unityReward) {
        this.unityReward = unityReward;
    }

    public String getAdmobInterstitial() {
        return admobInterstitial;
    }

    public void setAdmobInterstitial(String admobInterstitial) {
        this.admobInterstitial = admobInterstitial;
    }

    public String getAdmobBanner() {
        return admobBanner;
    }

    public void setAdmobBanner(String admobBanner) {
        this.admobBanner = admobBanner;
    }

    public String getAdmobNative() {
        return admobNative;
    }

    public void setAdmobNative(String admobNative) {
        this.admobNative = admobNative;
    }

    public String getAdmobReward() {
        return admobReward;
    }

    public void setAdmobReward(String admobReward) {
        this.admobReward = admobReward;
    }

    public String getApplovinInterstitialID() {
        return applovinInterstitialID;
    }

    public void setApplovinInterstitialID(String applovinInterstitialID) {
        this.applovinInterstitialID = applovinInterstitialID;
    }

    public String getApplovinBannerID() {
        return applovinBannerID;
    }

    public void setApplovinBannerID(String applovinBannerID) {
        this.applovinBannerID = applovinBannerID;
    }

    public String getApplovinNativeID() {
        return applovinNativeID;
    }

    public void setApplovinNativeID(String applovinNativeID) {
        this.applovinNativeID = applovinNativeID;
    }

    public String getApplovinRewardID() {
        return applovinRewardID;
    }

    public void setApplovinRewardID(String applovinRewardID) {
        this.applovinRewardID = applovinRewardID;
    }

    public String getFacebookInterstitialID() {
        return facebookInterstitialID;
    }

    public void setFacebookInterstitialID(String facebookInterstitialID) {
        this.facebookInterstitialID = facebookInterstitialID;
    }

    public String getFacebookBannerID() {
        return facebookBannerID;
    }

    public void setFacebookBannerID(String facebookBannerID) {
        this.facebookBannerID = facebookBannerID;
    }

    public String getFacebookNativeID() {
        return facebookNativeID;
    }

    public void setFacebookNativeID(String facebookNativeID) {
        this.facebookNativeID = facebookNativeID;
    }

    public String getFacebookRewardID() {
        return facebookRewardID;
    }

    public void setFacebookRewardID(String facebookRewardID) {
        this.facebookRewardID = facebookRewardID;
    }

    public String getUnityInInterstitialID() {
        return unityInInterstitialID;
    }

    public void setUnityInInterstitialID(String unityInInterstitialID) {
        this.unityInInterstitialID = unityInInterstitialID;
    }

    public String getUnityBannerID() {
        return unityBannerID;
    }

    public void setUnityBannerID(String unityBannerID) {
        this.unityBannerID = unityBannerID;
    }

    /**
     * Returns the value from the "UnityRewardID" key. This accessor pair sits before the
     * UnityNativeID pair, matching the field order.
     */
    public String getUnityRewardID() {
        return unityRewardID;
    }

    public void setUnityRewardID(String unityRewardID) {
        this.unityRewardID = unityRewardID;
    }

    public String getUnityNativeID() {
        return unityNativeID;
    }

    public void setUnityNativeID(String unityNativeID) {
        this.unityNativeID = unityNativeID;
    }

    public String getAdmobAppOpenID() {
        return admobAppOpenID;
    }

    public void setAdmobAppOpenID(String admobAppOpenID) {
        this.admobAppOpenID = admobAppOpenID;
    }

    public String getAdmobInterstitialID() {
        return admobInterstitialID;
    }

    public void setAdmobInterstitialID(String admobInterstitialID) {
        this.admobInterstitialID = admobInterstitialID;
    }

    public String getAdmobBannerID() {
        return admobBannerID;
    }

    public void setAdmobBannerID(String admobBannerID) {
        this.admobBannerID = admobBannerID;
    }

    public String getAdmobNativeID() {
        return admobNativeID;
    }

    public void setAdmobNativeID(String admobNativeID) {
        this.admobNativeID = admobNativeID;
    }

    public String getAdmobRewardID() {
        return admobRewardID;
    }

    public void setAdmobRewardID(String admobRewardID) {
        this.admobRewardID = admobRewardID;
    }

    public String getApplovinInterstitialClickShow() {
        return applovinInterstitialClickShow;
    }

    public void setApplovinInterstitialClickShow(String applovinInterstitialClickShow) {
        this.applovinInterstitialClickShow = applovinInterstitialClickShow;
    }

    public String getFacebookInterstitialClickShow() {
        return facebookInterstitialClickShow;
    }

    public void setFacebookInterstitialClickShow(String facebookInterstitialClickShow) {
        this.facebookInterstitialClickShow = facebookInterstitialClickShow;
    }

    public String getUnityInterstitialClickShow() {
        return unityInterstitialClickShow;
    }

    public void setUnityInterstitialClickShow(String unityInterstitialClickShow) {
        this.unityInterstitialClickShow = unityInterstitialClickShow;
    }

    public String getAdmobInterstitialClickShow() {
        return admobInterstitialClickShow;
    }

    public void setAdmobInterstitialClickShow(String admobInterstitialClickShow) {
        this.admobInterstitialClickShow = admobInterstitialClickShow;
    }

    public String getNativeAdShowItem() {
        return nativeAdShowItem;
    }

    public void setNativeAdShowItem(String nativeAdShowItem) {
        this.nativeAdShowItem = nativeAdShowItem;
    }

    public String getApplovinISDK() {
        return applovinISDK;
    }

    public void setApplovinISDK(String applovinISDK) {
        this.applovinISDK = applovinISDK;
    }

    public String getUnityGameID() {
        return unityGameID;
    }

    public void setUnityGameID(String unityGameID) {
        this.unityGameID = unityGameID;
    }

    public String getAdmobAppID() {
        return admobAppID;
    }

    public void setAdmobAppID(String admobAppID) {
        this.admobAppID = admobAppID;
    }

    /**
     * A plain accessor for the "onResume" key. It is not a lifecycle callback and is never called
     * automatically.
     */
    public String getOnResume() {
        return onResume;
    }

    public void setOnResume(String onResume) {
        this.onResume = onResume;
    }

    public String getAppOpen() {
        return appOpen;
    }

    public void setAppOpen(String appOpen) {
        this.appOpen = appOpen;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getMe() {
        return me;
    }

    public void setMe(String me) {
        this.me = me;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getTaskOnOff() {
        return taskOnOff;
    }

    /**
     * Accepts any string, including one that is neither of the values a switch key would normally
     * carry.
     */
    public void setTaskOnOff(String taskOnOff) {
        this.taskOnOff = taskOnOff;
    }
}
