/*
 * Maps a four-key settings object to Java through Gson. Unlike the capitalised keys elsewhere in
 * this package, its keys are snake_case ("slider_show", "slider_autoplay", "slider_time"), so the
 * @SerializedName values must match that spelling exactly. All values, including the time, are
 * kept as text.
 */
package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SliderSetting {

    @Expose
    @SerializedName("ID")
    private String id;

    @Expose
    @SerializedName("slider_show")
    private String sliderShow;

    @Expose
    @SerializedName("slider_autoplay")
    private String sliderAutoplay;

    /**
     * sliderTime is a String with no unit stated here, so callers must parse it and apply their
     * own unit.
     */
    @Expose
    @SerializedName("slider_time")
    private String sliderTime;

    //Constructors
    public SliderSetting() {
    }
    public SliderSetting(String id, String sliderShow, String sliderAutoplay, String sliderTime) {
        this.id = id;
        this.sliderShow = sliderShow;
        this.sliderAutoplay = sliderAutoplay;
        this.sliderTime = sliderTime;
    }

    // Getter and Setters

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSliderShow() {
        return sliderShow;
    }

    public void setSliderShow(String sliderShow) {
        this.sliderShow = sliderShow;
    }

    public String getSliderAutoplay() {
        return sliderAutoplay;
    }

    public void setSliderAutoplay(String sliderAutoplay) {
        this.sliderAutoplay = sliderAutoplay;
    }

    public String getSliderTime() {
        return sliderTime;
    }

    public void setSliderTime(String sliderTime) {
        this.sliderTime = sliderTime;
    }
}
