package com.zalrerex.cloudlive.core.common.entity;

/**
 * A live or playback lesson being watched: which lesson of which product, and for the watch
 * report when it was joined and left (ms), how long it played (ms) and how far it got.
 */
public class PlayEntity {
    private String id;
    private int productId;
    private int type;
    private int video_type;
    private int live_type;
    private long join_time;
    private long leave_time;
    private long duration;
    private long progress;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getVideo_type() { return video_type; }
    public int getLive_type() { return live_type; }
    public void setLive_type(int live_type) { this.live_type = live_type; }
    public long getJoin_time() { return join_time; }
    public void setJoin_time(long join_time) { this.join_time = join_time; }
    public long getLeave_time() { return leave_time; }
    public void setLeave_time(long leave_time) { this.leave_time = leave_time; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public long getProgress() { return progress; }
    public void setProgress(long progress) { this.progress = progress; }
}
