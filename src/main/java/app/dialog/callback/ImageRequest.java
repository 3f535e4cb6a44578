/*
 * Carries one image load: the target ImageView, the path to load, and optional placeholder and
 * error resource ids. The nested builder fixes target and path when it is constructed and leaves
 * both ids null until they are assigned. PicassoImageLoader treats a null id as no placeholder or
 * no error image.
 */
package app.dialog.callback;

import android.widget.ImageView;

public class ImageRequest {

    public final ImageView target;
    public final Integer errorResId;
    public final Integer placeholderResId;
    public final String path;

    public ImageRequest(ImageRequestBuilder builder) {
        this.target = builder.target;
        this.path = builder.path;
        this.placeholderResId = builder.placeholderResId;
        this.errorResId = builder.errorResId;
    }

    public static class ImageRequestBuilder {

        public final ImageView target;
        public final String path;
        public Integer errorResId;
        public Integer placeholderResId;

        public ImageRequestBuilder(ImageView target, String path) {
            this.target = target;
            this.path = path;
        }
    }
}
