/*
 * Hooks called before an image load starts and when its drawable is ready.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageCallback {

    void onLoaded(ImageView bitmap, Drawable drawable);
    void onLoading(ImageView bitmap);

}
