/*
 * Serializable holder of three nested objects, pre, mids and post, each read and replaced through
 * a plain getter and setter; VideoListItem carries one as its ads field.
 */
package com.calrenix.app.json;

import java.io.Serializable;

public class Ads implements Serializable{

    private Mids mids;

    private Post post;

    private Pre pre;

    public Mids getMids ()
    {
        return mids;
    }

    public void setMids (Mids mids)
    {
        this.mids = mids;
    }

    public Post getPost ()
    {
        return post;
    }

    public void setPost (Post post)
    {
        this.post = post;
    }

    public Pre getPre ()
    {
        return pre;
    }

    public void setPre (Pre pre)
    {
        this.pre = pre;
    }

    
}
