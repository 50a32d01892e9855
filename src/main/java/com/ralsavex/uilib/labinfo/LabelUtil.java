/*
 * Loads a label image from its code string into a Fresco drawee view. An empty code clears the
 * view, and codes ending in "png" go through the plain image helper.
 */
package com.ralsavex.uilib.labinfo;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralsavex.uilib.label.R;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;

public class LabelUtil {
    public static void setLabelImage(SimpleDraweeView draweeView, String code) {
        if(draweeView == null) {
            return;
        }
        // Clearing the image here means the view keeps no earlier label when the code is empty.
        if(UtilGetter.getStringUtil().isNullOrEmpty(code,true)) {
            draweeView.setImageURI((Uri) null);
            return;
        }
        // This suffix test is case-sensitive.
        if(code.endsWith("png")) {
            UIImageUtils.setImageUrlToFrescoPlain(draweeView, code);
            return;
        }
        // Other codes use a controller builder stored in the view's tag, so each view creates one
        // builder and reuses it. Passing the old controller lets Fresco reuse it, and animated
        // images start playing automatically.
        int controllerBuilderKey = R.id.ui_lib_simple_drawee_view_builder;
        PipelineDraweeControllerBuilder instance = (PipelineDraweeControllerBuilder)draweeView.getTag(controllerBuilderKey);
        if(instance == null) {
            instance = Fresco.newDraweeControllerBuilder();
            draweeView.setTag(controllerBuilderKey, instance);
        }
        draweeView.setController(
                instance.setOldController(draweeView.getController())
                        .setUri(Uri.parse(code))
                        .setAutoPlayAnimations(true)
                        .build()
        );
    }
}
