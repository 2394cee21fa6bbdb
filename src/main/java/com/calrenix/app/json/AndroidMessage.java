/*
 * Serializable holder for a message with a title, body text, yes and no labels, a redirect URL, an
 * active flag and a frequency, each read and written through plain accessors.
 */
package com.calrenix.app.json;

import java.io.Serializable;

public class AndroidMessage implements Serializable{
    
    /**
     * active and frequency are primitives, so an instance whose values were never set reports
     * inactive with a frequency of 0, while the String fields stay null.
     */
    private boolean active;
    private int frequency;
    private String message;
    private String no;
    private String title;
    private String url_redirect;
    private String yes;
    
    public int getFrequency() {
        return frequency;
    }
    
    public String getMessage() {
        return message;
    }
    
    public String getNo() {
        return no;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getUrl_redirect() {
        return url_redirect;
    }
    
    public String getYes () {
        return yes;
    }
    
    public boolean isActive() {
        return active;
    }
    
    public void setActive(boolean active) {
        this.active = active;
    }
    
    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public void setNo(String no) {
        this.no = no;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setUrl_redirect(String url_redirect) {
        this.url_redirect = url_redirect;
    }
    
    public void setYes(String yes) {
        this.yes = yes;
    }
}
