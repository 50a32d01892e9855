/*
 * Dialog that reacts to the volume keys in order: a volume-up press sets a flag and swaps the icon
 * and title to prompt for volume down, and a later volume-down press fires the registered
 * listener.
 */
package com.ralbenor.devicecheck.mvp.dialog;

import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.common.BaseDialog;

public class KeyCheckDialog extends BaseDialog {
    private OnVolumeDownListener volumeDownListener;
    /**
     * Becomes true on the first volume-up press and is never reset in this class, so every later
     * volume-down press also fires the listener.
     */
    private boolean upPressed;

    public KeyCheckDialog(Builder builder, int themeResId) {
        super(builder, themeResId);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // A volume-down press before any volume-up press, or with no listener set, does
                // nothing, but the key is still consumed and never reaches the superclass.
                if (volumeDownListener != null && upPressed)
                    volumeDownListener.onVolumeDown();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                upPressed = true;
                setImageResource2(R.id.imageView, R.mipmap.device_check_icon_volume_down);
                setText2(R.id.tv_main_title, "请点击音量减小键");
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnVolumeDownListener(OnVolumeDownListener volumeDownListener) {
        this.volumeDownListener = volumeDownListener;
    }

    public interface OnVolumeDownListener {
        /**
         * 先按音量加键、再按音量减键时回调
         */
        void onVolumeDown();
    }
}
