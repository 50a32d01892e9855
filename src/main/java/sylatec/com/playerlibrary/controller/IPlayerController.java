/*
 * Defines a control layer: it exposes its own view, is given the IVideoPlayer it drives, supplies
 * a listener for playback state, and can be reset, released and given an image loader.
 */
package sylatec.com.playerlibrary.controller;

import android.view.View;

import sylatec.com.playerlibrary.config.IPlayerImgLoaderAdapter;
import sylatec.com.playerlibrary.listener.OnZljPlayerListener;

public interface IPlayerController {
    View getContentView();

    void setPlayer(IVideoPlayer videoPlayer);

    OnZljPlayerListener getPlayStateListener();

    void resetPlayer();

    void release();

    void setImageLoader(IPlayerImgLoaderAdapter imgLoaderAdapter);

}
