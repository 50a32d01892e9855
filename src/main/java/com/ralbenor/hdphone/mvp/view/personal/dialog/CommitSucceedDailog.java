/*
 * Shows a caller-supplied message with a single confirm button and reports the confirm tap to an
 * optional listener. The message arrives as the dialog's data through the constructor, and
 * initViews must run before bindData, because bindData writes into the views that initViews looks
 * up. Touching outside does not close it, so the confirm button is the close path shown here.
 * Every size, position, animation and padding getter passes straight through to the BaseDialog
 * defaults.
 */
package com.ralbenor.hdphone.mvp.view.personal.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 *包名        ： com.ralbenor.hdphone.mvp.view.personal.dialog
 *类描述      ：提交成功弹窗
 */
public class CommitSucceedDailog extends BaseDialog<String> {
    private TextView tvSure;
    private TextView tvContent;
    /**
     * Optional callback; it stays null until setOnDialogClick is called, and it is read only when
     * confirm is tapped.
     */
    private OnDialogClick onDialogClickListener;

    public CommitSucceedDailog(Context context, String data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_commit_succeed;
    }

    @Override
    public void initViews() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void bindData() {
        // data is the String handed to the constructor, shown as-is as the message.
        tvContent.setText(data);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The dialog is dismissed before the listener runs, so the listener always fires
                // after the close request.
                CommitSucceedDailog.this.dismiss();
                if(null != onDialogClickListener){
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
        // Returning false keeps an outside touch from closing the dialog.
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
     * Because the click handler reads the field at tap time, setting it any time before the tap is
     * enough, even after show.
     */
    public void setOnDialogClick(OnDialogClick onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClick {
        void onConfirm();
    }
}
