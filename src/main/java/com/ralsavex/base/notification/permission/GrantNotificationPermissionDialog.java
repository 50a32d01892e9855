/*
 * Shows a dialog built from a title and a list of content strings, with a close button and a jump
 * button. It is registered with the dialog framework under the name
 * grantNotificationPermissionDialog. initView binds the views, wires both buttons and then fills
 * the title and content rows from the params data. Each button closes the dialog first and then
 * reports a position through callBack. The jump button also navigates to a fixed route before it
 * reports position 2. The class-level onClick only records click tracking.
 */
package com.ralsavex.base.notification.permission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.notification.R;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.zzrouter.core.ZZRouter;

@NBSInstrumented
@DialogDataType(name = "grantNotificationPermissionDialog")
public class GrantNotificationPermissionDialog extends BaseDialog<GrantNotificationPermissionDialogParam> implements View.OnClickListener {

    private ZZTextView titleView;
    private ZZLinearLayout contentLayout;
    private ZZTextView closeButton;
    private ZZTextView jumpButton;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_grant_notification_permission;
    }

    @Override
    protected void initView(BaseDialog baseDialog, @NonNull View root) {
        titleView = root.findViewById(R.id.tv_title);
        contentLayout = root.findViewById(R.id.layout_content);
        closeButton = root.findViewById(R.id.tv_button_close);
        jumpButton = root.findViewById(R.id.tv_button_jump);
        // The jump button closes before navigating and then reports position 2, which
        // GrantNotificationPermissionLogCallBack logs as the positive click.
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                closeDialog();
                // The route string is parsed again on every click and navigated from the clicked
                // view's context.
                ZZRouter.parseRouteBusFromString("https://m.shop.example/platform/zzapppages/guidepushwechatv2/index.html?follow=1&push=0&nativeSource=dialog")
                        .navigation(v.getContext());
                callBack(2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                closeDialog();
                // Position 1 means the close button; GrantNotificationPermissionLogCallBack logs it
                // as the negative click.
                callBack(1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Without params or data, the title keeps whatever the layout defines and no content rows
        // are added.
        if (getParams() != null && getParams().getData() != null) {
            GrantNotificationPermissionDialogParam param = getParams().getData();
            titleView.setText(param.title);
            // 倒序插入到位置1，使内容按原顺序显示
            int i = (param.contents == null) ? -1 : param.contents.size() - 1;
            for (; i >= 0; i--) {
                String content = param.contents.get(i);
                TextView textView = new ZZTextView(root.getContext());
                textView.setText(content);
                // setTextSize with a bare number uses scaled sp units.
                textView.setTextSize(14);
                textView.setTextColor(UtilGetter.getAppUtil().getColorById(R.color.colorTextFirst));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Both values are given in dp and converted to pixels: 21 dp on the left and
                // right, and 16 dp above each row.
                params.leftMargin = params.rightMargin = UtilGetter.getMathUtil().dp2px(21);
                params.topMargin = UtilGetter.getMathUtil().dp2px(16);
                // For contents [A, B, C], C goes to index 1, then B takes index 1 and pushes C to
                // 2, then A takes index 1, giving A, B, C after child 0; contentLayout must
                // already hold a child, or addView at index 1 throws.
                contentLayout.addView(textView, 1, params);
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Only records tracking for the click; it takes no dialog action.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
