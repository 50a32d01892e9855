package com.ralbenor.zljuicommentmodule.utils.rounde;

import androidx.annotation.ColorInt;

/**
 * The corner radius and stroke setters of a view that draws itself rounded through RoundHelper.
 */
public interface RoundMethodInterface {

    void setRadius(float radius);

    void setRadiusTop(float radius);

    void setRadiusBottom(float radius);

    void setRadiusLeft(float radius);

    void setRadiusRight(float radius);

    void setRadiusTopLeft(float radius);

    void setRadiusTopRight(float radius);

    void setRadiusBottomLeft(float radius);

    void setRadiusBottomRight(float radius);

    void setStrokeWidth(float width);

    void setStrokeColor(@ColorInt int color);
}
