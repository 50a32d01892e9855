package com.ralsavex.base.share.framework.vo;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A WeChat mini program to share: its app id and page path, and the card's title, text and
 * picture. Usable only with both the app id and the path.
 */
@Keep
public class MiniAppShareVo implements Serializable {

    private String appId;
    private String path;
    private String title;
    private String content;
    private String pic;

    public String getAppId() {
        return appId;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }
}
