package com.selvavio.chaozhi.api.bean;

/**
 * A downloaded playback or video: file_id is the lesson id, ali_id the VOD vid when there is one.
 */
public class PlaybackBean {
    public int file_id;
    public String ali_id;
    public int productId;
    public int type;
}
