package com.zalnono.meladimaavideostatus2018;

/**
 * One entry: a video (name, thumbnail and video URLs, whether it is the one playing) or an app
 * entry (name and drawable id).
 */
public class Model {
    /**
     * No equals is defined, so lists compare Model instances by identity.
     */
    private String name;
    private int imgid;
    private String img_url;
    private String song_url;
    /**
     * PlayVideoActivity sets this on every entry of video_array, leaving it true only at the
     * played position.
     */
    private boolean iscurrentclick;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgid() {
        return this.imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public String getImg_url() {
        return this.img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getSong_url() {
        return this.song_url;
    }

    public void setSong_url(String song_url) {
        this.song_url = song_url;
    }

    public boolean isIscurrentclick() {
        return this.iscurrentclick;
    }

    public void setIscurrentclick(boolean iscurrentclick) {
        this.iscurrentclick = iscurrentclick;
    }
}
