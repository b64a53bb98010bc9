package com.sj4399.mcpetool.libs.widget.videopalyer;

/**
 * Posted on the EventBus by JCVideoPlayer.
 */
public class VideoPlayerEvent {

    /** Playback of the set-up video started. */
    public static final int EVENT_PLAY_START = 367001;

    public int id;

    public VideoPlayerEvent(int id) {
        this.id = id;
    }
}
