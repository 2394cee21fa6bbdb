/*
 * Serializable holder of an id, a type and two counts, click_between_ads and frequency. The counts
 * are boxed Integers, so they stay null until set, and unboxing an unset one into an int throws a
 * NullPointerException.
 */
package com.calrenix.app.json;

import java.io.Serializable;

public class AdsConfigItem implements Serializable {
    private Integer click_between_ads;
    private Integer frequency;
    private String id;
    private String type;
    
    public Integer getClick_between_ads() {
        return click_between_ads;
    }
    
    public Integer getFrequency() {
        return frequency;
    }
    
    public String getId() {
        return id;
    }
    
    public String getType() {
        return type;
    }
    
    public void setClick_between_ads(Integer click_between_ads) {
        this.click_between_ads = click_between_ads;
    }
    
    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setType(String type) {
        this.type = type;
    }
}
