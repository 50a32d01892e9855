package com.tencent.cloud.huiyansdkface.facelight.ui.a;

import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.cloud.huiyansdkface.facelight.provider.FaceView;

public interface FaceBarView extends FaceView {
    
    /**
     * set title
     */
    void setTitle(String title);

    /**
     * set hint
     */
    void setHint(String hint);
    
    /**
     * get oval rect
     */
    RectF getRect();
    
    /**
     * get CustomView visual region
     */
    RectF getRectF(Rect canvasRect);
}
