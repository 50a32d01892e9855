/*
 * Shows one image view inflated from its own layout, sits at a low cover level, and hides itself
 * once playback starts.
 */
package sylatec.com.playerlibrary.cover;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.R;

public class ImageCover extends BaseCover {
    public ImageCover(@NonNull Context context, @NonNull ICoverController controller) {
        super(context, controller);
    }

    private ImageView coverImage;

    @Override
    protected void bindView(View viewContainer) {
        // Caches the image view from the inflated layout so callers can set the picture through
        // getmImgCover, which returns null if called before bindView runs.
        coverImage = this.<ImageView>findViewById(R.id.imgCover);
    }

    @Override
    protected int getCoverLayoutId() {
        return R.layout.layout_img_cover;
    }


    public ImageView getmImgCover() {
        return coverImage;
    }

    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        // Superclass handling runs first. GONE removes the cover from layout rather than just
        // making it transparent, so the content underneath shows.
        setCoverVisibility(View.GONE);
    }
}
