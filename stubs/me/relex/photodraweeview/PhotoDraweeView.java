/*
 * Stand-in for PhotoDraweeView (a zoomable Fresco drawee view), which Maven Central does not
 * serve: called members only. It shows the photo as a plain SimpleDraweeView; the size that
 * update() is told sets the view's aspect ratio, and no zoom gesture is handled.
 */
package me.relex.photodraweeview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    public PhotoDraweeView(Context context) {
        super(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(int imageInfoWidth, int imageInfoHeight) {
        if (imageInfoWidth > 0 && imageInfoHeight > 0) {
            setAspectRatio(imageInfoWidth / (float) imageInfoHeight);
        }
    }

    public void setPhotoUri(Uri uri) {
        setImageURI(uri);
    }
}
