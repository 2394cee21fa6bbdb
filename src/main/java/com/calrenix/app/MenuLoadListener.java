package com.calrenix.app;

import com.calrenix.app.json.ChannelProgramme;

import java.util.List;

/**
 * Callback of MenuLoader: progress while loading and the loaded menu entries.
 */
public interface MenuLoadListener {
    public void onMenuLoaded(List<ChannelProgramme> menuItems);

    public void onProgress(int progress);
}
