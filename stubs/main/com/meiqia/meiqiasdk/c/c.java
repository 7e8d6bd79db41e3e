// Stand-in for the Meiqia chat SDK's image loader base (com.meiqia.meiqiasdk.c.c; not served by
// any registry) that the app's GlideImageLoader extends.
package com.meiqia.meiqiasdk.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract class c {

    /** Told when an image was shown in a view. */
    public interface a_2 {
        void a(ImageView imageView, String url);
    }

    /** Told when an image was loaded (with its bitmap) or could not be (url only). */
    public interface b {
        void a(String url, Bitmap bitmap);

        void a(String url);
    }

    public abstract void a(Activity activity, ImageView imageView, String path, int loadingResId,
                           int failResId, int widthPx, int heightPx, a_2 callback);

    public abstract void a(Context context, String path, b callback);

    /** A local file path becomes a file:// URL; other paths are kept. */
    protected String a(String path) {
        return path != null && path.startsWith("/") ? "file://" + path : path;
    }
}
