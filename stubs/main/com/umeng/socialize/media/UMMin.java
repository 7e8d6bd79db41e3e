// Stand-in for the Umeng social SDK's UMMin (not served by any registry): a WeChat mini-program card.
package com.umeng.socialize.media;

public class UMMin {
    public final String url;
    public UMImage thumb;
    public String title;
    public String description;
    public String path;
    public String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
