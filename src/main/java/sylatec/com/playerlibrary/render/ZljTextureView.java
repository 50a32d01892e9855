package sylatec.com.playerlibrary.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The surface a player draws its video frames into.
 */
public class ZljTextureView extends TextureView {

    public ZljTextureView(Context context) {
        this(context, null);
    }

    public ZljTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
