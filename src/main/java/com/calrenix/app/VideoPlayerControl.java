package com.calrenix.app;

/**
 * Playback controls of the video screen, driven by TouchController.
 */
public interface VideoPlayerControl {
    void start();

    void pause();

    int getCurrentPosition();

    void seekTo(int milliseconds);

    boolean isPlaying();

    int getBufferPercentage();

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    int getAudioSessionId();

    boolean isFullScreen();

    void toggleFullScreen();
}
