/*
 * Shows a card with an icon and a line of text, where the icon reflects one of three states.
 * setStatus records the state and shows the stored icon resource for it, and setText sets the
 * label. Each constructor calls initView, which looks up both views once; setStatus and setText
 * depend on those lookups.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.zljuicommentmodule.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AudioReverseCardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * SOURCE retention means the annotation is only used to check setStatus arguments at compile
     * time and is discarded from the class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int SELECT = 2;
        int NORMAL = 1;
        int DISABLE = 3;
    }

    private ImageView statusIcon;
    private TextView contentText;
    /**
     * Starts at 0, which matches none of the Status constants, until setStatus is called.
     */
    private int status;
    /**
     * Icon resource ids used by setStatus for the SELECT, NORMAL and DISABLE states.
     */
    private int selectIconRes;
    private int normalIconRes;
    private int disableIconRes;


    public AudioReverseCardView(Context context) {
        super(context);
        initView(context);
    }

    public AudioReverseCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioReverseCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35381, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Vertical orientation stacks the inflated icon and text, which are attached directly to
        // this view.
        setOrientation(VERTICAL);
        View view = View.inflate(context, R.layout.ui_layout_audio_reverse_card, this);
        statusIcon = view.findViewById(R.id.iv_photo);
        contentText = view.findViewById(R.id.tv_text);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(@Status int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 35383, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The value is stored before the switch, so getStatus returns even a value outside Status.
        // Such a value leaves the current icon unchanged.
        this.status = status;
        switch (status) {
            case Status.SELECT:
                statusIcon.setImageResource(selectIconRes);
                break;
            case Status.DISABLE:
                statusIcon.setImageResource(disableIconRes);
                break;
            case Status.NORMAL:
                statusIcon.setImageResource(normalIconRes);
                break;
            default:
        }
    }

    public void setText(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 35382, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        contentText.setText(content);
    }
}
