/*
 * Describes one entry in an image or video list, holding the display URL, aspect proportion,
 * upload or progress state, and video details such as the thumbnail and duration text. Getters and
 * setters store values as given with no checks. Hash codes are built from only two of the fields,
 * so entries that differ only in progress or video data hash alike.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.ralbenor.platformsdk.util.Objects;

public class ImgsList {
    private String url;
    private String proportion;
    /**
     * Primitive boolean, so it reads false until setComplet(true) runs; the accessors drop the
     * "is" prefix as setComplet and isComplet.
     */
    private boolean isComplet;
    /**
     * Kept as a String, not a number, so no range such as 0 to 100 is enforced here.
     */
    private String percent;
    private String video_url;
    private String type;
    private String thumbnail_url;
    private String time;

    public String getPercent() {
        return percent;
    }

    public String getProportion() {
        return proportion;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Only url and proportion feed the hash, so changing isComplet, percent or any video field
     * leaves the hash code unchanged, while changing url or proportion alters it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(url, proportion);
    }

    public boolean isComplet() {
        return isComplet;
    }

    public void setComplet(boolean complet) {
        isComplet = complet;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
