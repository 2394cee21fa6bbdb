/*
 * Serializable record for one video entry, carrying its title, thumbnail image, durations, date,
 * links, view count, nested Ads and the ChannelProgramme it belongs to. Field names match JSON
 * keys under Gson's default field naming, with @SerializedName where a key differs;
 * VideoListAdapter reads title, image, human_duration and date_added.
 */
package com.calrenix.app.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoListItem implements Serializable {

    private Ads ads;
    private ChannelProgramme channel_programme;

    private String channel_image;

    /**
     * VideoListAdapter parses this text with the pattern yyyy-MM-dd HH:mm:ss; any other format
     * falls back to the current time there.
     */
    private String date_added;

    private String description;

    /**
     * duration is a boxed Integer and human_duration is its display text; the adapter shows only
     * human_duration.
     */
    private Integer duration;

    /**
     * The annotation names the same key as the field, so the mapping is unchanged.
     */
    @SerializedName("human_duration")
    private String human_duration;

    private String image;

    private String link;

    /**
     * Maps the JSON key "_privacy", with its leading underscore, onto the field privacy.
     */
    @SerializedName("_privacy")
    private String privacy;

    private String title;

    private String uid;

    private String video;

    /**
     * views is a boxed Integer, so it is null when the key is absent, and unboxing it then throws.
     */
    private Integer views;

    private String youtube;

    public Ads getAds ()
    {
        return ads;
    }

    /**
     * The accessors for channel_programme use camel case, while the field name keeps the key
     * channel_programme.
     */
    public ChannelProgramme getChannelProgramme (){
        return channel_programme;
    }

    public String getChannel_image ()
    {
        return channel_image;
    }

    public String getDate_added ()
    {
        return date_added;
    }

    public String getDescription ()
    {
        return description;
    }

    public Integer getDuration ()
    {
        return duration;
    }

    public String getHuman_duration ()
    {
        return human_duration;
    }

    public String getImage ()
    {
        return image;
    }

    public String getLink ()
    {
        return link;
    }

    public String getPrivacy ()
    {
        return privacy;
    }

    public String getTitle ()
    {
        return title;
    }

    public String getUid ()
    {
        return uid;
    }

    public String getVideo ()
    {
        return video;
    }

    public Integer getViews ()
    {
        return views;
    }

    public String getYoutube ()
    {
        return youtube;
    }

    public void setAds (Ads ads)
    {
        this.ads = ads;
    }

    public void setChannelProgramme (ChannelProgramme channel_programme)
    {
        this.channel_programme = channel_programme;
    }

    public void setChannel_image (String channel_image)
    {
        this.channel_image = channel_image;
    }

    public void setDate_added (String date_added)
    {
        this.date_added = date_added;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public void setDuration (Integer duration)
    {
        this.duration = duration;
    }

    public void setHuman_duration (String human_duration)
    {
        this.human_duration = human_duration;
    }

    public void setImage (String image)
    {
        this.image = image;
    }

    public void setLink (String link)
    {
        this.link = link;
    }

    public void setPrivacy (String privacy)
    {
        this.privacy = privacy;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public void setUid (String uid)
    {
        this.uid = uid;
    }

    public void setVideo (String video)
    {
        this.video = video;
    }

    public void setViews (Integer views)
    {
        this.views = views;
    }

    public void setYoutube (String youtube)
    {
        this.youtube = youtube;
    }


}
