/*
 * Serializable record for one channel programme entry. ChannelProgrammeAdapter shows it as a row
 * by title and id, and in MenuItemAdapter its home and section flags choose the row style. Fields
 * are read and written through plain accessors.
 */
package com.calrenix.app.json;

import java.io.Serializable;

public class ChannelProgramme implements Serializable {

    private String channelId;
    private String day;
    /**
     * frequency and tags are primitive booleans, so they default to false.
     */
    private boolean frequency;
    private String hour;
    private String id;
    /**
     * home and section are boxed Booleans that default to false, so MenuItemAdapter can unbox
     * getSection and getHome for entries that never set them; passing null to setHome or
     * setSection makes that unboxing throw a NullPointerException.
     */
    private Boolean home = false;
    private Boolean section = false;
    /**
     * Defaults to an empty string rather than null when no image is set.
     */
    private String image = "";
    private String sampleVideoId;
    private String slug;
    private String statSubscribers;
    private String thumb;
    private String title;
    private boolean tags;
    private String type;

    public String getChannelId() {
        return channelId;
    }

    public String getDay() {
        return day;
    }

    public Boolean getHome() {
        return home;
    }

    public String getHour() {
        return hour;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getSampleVideoId() {
        return sampleVideoId;
    }

    public Boolean getSection() {
        return section;
    }

    /**
     * slug has no setter, so it stays null unless it is filled by code that writes the field
     * directly.
     */
    public String getSlug() {
        return slug;
    }

    public String getStatSubscribers() {
        return statSubscribers;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isFrequency() {
        return frequency;
    }

    public boolean isTags() {
        return tags;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFrequency(boolean frequency) {
        this.frequency = frequency;
    }

    public void setHome(Boolean home) {
        this.home = home;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSampleVideoId(String sampleVideoId) {
        this.sampleVideoId = sampleVideoId;
    }

    public void setSection(Boolean section) {
        this.section = section;
    }

    public void setStatSubscribers(String statSubscribers) {
        this.statSubscribers = statSubscribers;
    }

    public void setTags(boolean tags) {
        this.tags = tags;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
