/*
 * Factory hooks BaseContentCardPlayer calls to build its two views, then initialize.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

import android.view.View;

public interface BaseView{
  View createPlayerView();
  View createCoverView();
  void init();
}
