/*
 * Asks the user to confirm contacting service: cancel only dismisses, while confirm dismisses and
 * then notifies an optional listener. The message text comes from the dialog's data and is written
 * in bindData, which relies on the views that initViews has already looked up. Touching outside
 * does not close it, and the layout getters all return the BaseDialog defaults.
 */
package com.ralbenor.hdphone.mvp.view.personal.dialog;

import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 *包名        ： com.ralbenor.hdphone.mvp.view.personal.dialog
 *类描述      ：联系服务弹窗
 */
public class LinkServiceDialog extends BaseDialog<String> {
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;
    /**
     * Optional confirm callback; it is null until setOnDialogClickListener is called.
     */
    private OnDialogClick onDialogClickListener;

    protected LinkServiceDialog() {
        super(null, null);
    }

    @Override
    public int getLayoutId() {
       return R.layout.dialog_link_service;
    }

    @Override
    public void initViews() {
        tvContent = (TextView) findViewById(R.id.tv_content);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        tvSure = (TextView) findViewById(R.id.tv_sure);
    }

    @Override
    public void bindData() {
        // data is the String the base dialog holds, shown as the message.
        tvContent.setText(data);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Cancel only closes the dialog; no listener is told, because the interface has no
                // cancel callback.
                LinkServiceDialog.this.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);

                // Dismissing first means the listener always runs after the dialog has been asked
                // to close.
                LinkServiceDialog.this.dismiss();

                // The listener is optional, so this check is what keeps confirm from throwing
                // when none has been set.
                if(null!=onDialogClickListener){
                    onDialogClickListener.onConfirm();
                }
            }
        });
    }

    /**
     * 点击弹窗外面的区域是否可以取消弹窗
     * @return 是否可以取消 true 可以，false 不可以
     */
    @Override
    public boolean isCancelableOnTouchOutside() {
        // False, so only the two buttons close the dialog; an outside touch is ignored.
        return false;
    }

    /**
     * 获取对话框宽度
     *
     * @return px
     */
    @Override
    public int getWidth() {
        return getDefaultWidth();
    }

    /**
     * 获取对话框高度
     *
     * @return px
     */
    @Override
    public int getHeight() {
        return getDefaultHeight();
    }

    /**
     * 获取对话框显示位置
     *
     * @return int
     */
    @Override
    public int getGravity() {
        return getDefaultGravity();
    }

    /**
     * 获取对话框动画
     *
     * @return int
     */
    @Override
    public int getEnterAnimation() {
        return getDefaultEnterAnimation();
    }



    /**
     * 内容区域到左侧边缘间距
     *
     * @return int px
     */
    @Override
    public int getPaddingLeft() {
        return getDefaultPaddingLeft();
    }

    /**
     * 内容区域到右侧边缘间距
     *
     * @return int px
     */
    @Override
    public int getPaddingRight() {
        return getDefaultPaddingRight();
    }

    @Override
    public int getPaddingTop() {
        return getDefaultPaddingTop();
    }

    /**
     * Read at tap time, so it can be set before or after the dialog is shown.
     */
    public void setOnDialogClickListener(OnDialogClick onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClick {
        void onConfirm();
    }
}
