/*
 * Declares no methods; TopImgBottomText implements it as a marker type.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

public interface TopImgBottomView {
}
