package sollarel.watch.video.statusapp.Model;

import java.io.Serializable;

public class LanguageData implements Serializable {

    private int id;
    private String videourl;
    private String thumburl;
    private String videosize;

    public void setId(int id) {
        this.id = id;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public void setVideosize(String videosize) {
        this.videosize = videosize;
    }
}
