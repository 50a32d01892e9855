/*
 * Lets callers plug in their own image loading, given only the target ImageView.
 */
package sylatec.com.playerlibrary.config;

import android.widget.ImageView;

public interface IPlayerImgLoaderAdapter {

    void loadImage(ImageView imageView);
}
