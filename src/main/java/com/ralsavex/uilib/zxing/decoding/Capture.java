package com.ralsavex.uilib.zxing.decoding;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.Result;
import com.ralsavex.uilib.zxing.ViewfinderView;

/**
 * The scanning page as the camera layer sees it: where decoded codes go, the finder over the
 * preview and the frame of the preview to decode.
 */
public interface Capture {

    /** The handler that the camera's frames and the decoder's answers are sent to. */
    Handler getHandler();

    ViewfinderView getViewfinderView();

    void drawViewfinder();

    /** A code read from the camera's preview. */
    void handleDecode(Result rawResult);

    /** The code read from an image file, or null when the image holds none. */
    void onDecodeImage(Result rawResult);

    /** False while an answer is being handled: frames are then not decoded. */
    boolean isContinue();

    void startActivity(Intent intent);

    FragmentActivity getActivity();

    /** The part of the screen (of the given size) that the finder frames, or null for all of it. */
    Rect getFramingRect(Point screenResolution);
}
