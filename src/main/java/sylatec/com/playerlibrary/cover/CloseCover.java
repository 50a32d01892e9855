/*
 * Cover that binds a close button from layout_close_cover and sits at level 42 (levelMedium(10)),
 * below CompleteCover's 52 in the controller's sorted stack.
 */
package sylatec.com.playerlibrary.cover;

import android.view.View;
import android.widget.ImageView;

import sylatec.com.playerlibrary.R;

public class CloseCover extends BaseCover {
    ImageView closeButton;


    @Override
    protected void bindView(View coverView) {
        closeButton = findViewById(R.id.iv_close);
    }

    @Override
    protected int getCoverLayoutId() {
        return R.layout.layout_close_cover;
    }


    @Override
    public int getCoverLevel() {
        return levelMedium(10);
    }




    /**
     * Passes no context and no handler to BaseCover, so mCoverHander stays null for this cover.
     */
    protected CloseCover() {
        super(null,null);
    }
}
