// Stand-in for the Umeng social SDK's ShareAction (not served by any registry). share() sends
// nothing anywhere: it appends what was shared to SHARED, which a test or the start can read.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    /** One share: the platform and the card's title, mini-program path and image (null when absent). */
    public static class Record {
        public final SHARE_MEDIA platform;
        public final String title;
        public final String path;
        public final UMImage image;

        Record(SHARE_MEDIA platform, String title, String path, UMImage image) {
            this.platform = platform;
            this.title = title;
            this.path = path;
            this.image = image;
        }
    }

    public static final List<Record> SHARED = Collections.synchronizedList(new ArrayList<>());

    private SHARE_MEDIA platform;
    private UMMin miniProgram;
    private UMImage image;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMMin miniProgram) {
        this.miniProgram = miniProgram;
        this.image = null;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        this.miniProgram = null;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        if (miniProgram != null) {
            SHARED.add(new Record(platform, miniProgram.title, miniProgram.path, miniProgram.thumb));
        } else {
            SHARED.add(new Record(platform, null, null, image));
        }
    }
}
