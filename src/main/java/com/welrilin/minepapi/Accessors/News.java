package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one news item from get_news.php. Likes is an integer kept as text and is the only
 * mutable value, because a like is counted locally. Isliked is "1" when this user already liked it.
 */
public class News {

    @Expose
    @SerializedName("ID")
    private String id;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("Image")
    private String image;

    @Expose
    @SerializedName("Likes")
    private String likes;

    @Expose
    @SerializedName("CreatedAt")
    private String createdAt;

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("IsLiked")
    private String isliked;

    //Constructors
    public News() {
    }

    // Getter and Setters
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getStatus() {
        return status;
    }

    public String getIsliked() {
        return isliked;
    }
}
