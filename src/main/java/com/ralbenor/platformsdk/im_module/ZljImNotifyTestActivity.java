/*
 * Test screen that sends a notify text through ZljImHelper and lists the notify messages it
 * receives. initData2 finds the views and wires the back button and the send button. onResume
 * registers notifyCallback with the helper's universal notify callback, and onStop removes it, so
 * messages show only between those two calls. Each message is appended below the earlier ones, and
 * the view scrolls to the end.
 */
package com.ralbenor.platformsdk.im_module;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * <p>
 * Description:用于展示 通知消息 接收
 */

public class ZljImNotifyTestActivity extends LifeBaseMvpActivity {
    private View sendContainer;
    private TextView notifyText;
    private EditText contentInput;
    private NestedScrollView scrollView;

    /**
     * Uses notifyText and scrollView, which are found in initData2, so the views must exist before
     * the first message arrives; null beans are dropped without changing the display.
     */
    private final ZljImUniversalNotifyCallback.OnNotifyCallback notifyCallback = new ZljImUniversalNotifyCallback.OnNotifyCallback() {
        @Override
        public void onNotify(ZljImUniversalNotifyCallback.ZljImUniversalNotifyDataBean bean) {
            if (bean == null) {
                return;
            }
            Logger2.debug(className, "点击发送按钮，bean ：" + bean);
            // Trimming drops trailing whitespace, so exactly two CRLF pairs separate entries: "A"
            // plus bean B gives "A\r\n\r\nB", and an empty screen gives "\r\n\r\nB" with two
            // leading line breaks.
            String s = notifyText.getText().toString().trim();
            StringBuilder builder = new StringBuilder(s);
            builder.append("\r\n");
            builder.append("\r\n");
            builder.append(bean);
            notifyText.setText(builder);
            // FOCUS_DOWN jumps the scroll view to its bottom, so the newest message is visible.
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.layout_im_notify_test;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2() {

        ((TitleBar) findViewById(R.id.title_bar)).setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                if (clickType == TitleBar.ClickType.BACK) {
                    finish();
                }
            }
        });

        sendContainer = findViewById(R.id.ll_container_send);
        // Reports the click to AutoTrackClick first, then sends the trimmed input; blank or
        // whitespace-only input shows a toast and sends nothing.
        sendContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                Logger2.debug(className, "点击发送按钮");
                String s = contentInput.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastHelperUtil.showMessage("content不能为空");
                    return;
                }

                ZljImHelper.getInstance().sendNotify(s);
            }
        });

        sendContainer.setBackground(DrawableTools.createSolidStrokedCornerDrawable(this, Color.parseColor("#FF3333"),
                10, Color.parseColor("#FF5555"), 0.5f));

        notifyText = findViewById(R.id.et_notify_message);
        contentInput = findViewById(R.id.et_content);
        scrollView = findViewById(R.id.nsv_scroll_view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume adds the callback to the helper's list, and this registration pairs with the
        // removal in onStop.
        ZljImHelper.getInstance().getUniversalNotifyCallback().addOnNotifyCallback(notifyCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        ZljImHelper.getInstance().getUniversalNotifyCallback().removeNotifyCallback(notifyCallback);
    }
}
