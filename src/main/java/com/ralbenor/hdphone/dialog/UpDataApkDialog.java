/*
 * Shows an app update prompt: a title and a list of update notes taken from
 * UpDataApkBean.DataBean's info, a close image that forwards to an optional OnDialogClickListener,
 * and a talk-later text that only dismisses. initViews finds the views and uses the isForce flag
 * to decide whether the user may cancel. bindData then sets the title, builds the list adapter and
 * attaches the click listeners. Size, position, style and page mode come from BaseDialog defaults
 * unless PatchProxy supplies a result.
 */
package com.ralbenor.hdphone.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.UpdataApkAdapter;
import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class UpDataApkDialog extends BaseDialog<UpDataApkBean.DataBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private ListView listView;
    private ImageView closeView;
    private TextView talkLaterView;

    /**
     * Set through setOnDialogClickListener and read at click time. While it is null, tapping the
     * close image has no effect.
     */
    private OnDialogClickListener clickListener;

    public UpDataApkDialog(Context context, UpDataApkBean.DataBean data) {
        super(context, data);
    }

    @Override
    protected void bindListeners() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Taps reach onThrottledClick, which only calls onConfirmClick. The dialog is not
        // dismissed on this path, so closing it is up to the listener.
        this.closeView.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4618, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(UpDataApkDialog.this.clickListener != null) {
                    UpDataApkDialog.this.clickListener.onConfirmClick();
                }
            }
        });
        this.talkLaterView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4619, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                } else {
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // Dismisses without notifying clickListener. For a forced update this view is
                    // GONE, so this path cannot be taken.
                    UpDataApkDialog.this.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        });
    }

    private void setupList() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // mContent stays null when info is missing and is handed to the adapter as it is.
        List mContent = null;
        if(this.data.getInfo() != null) {
            mContent = this.data.getInfo().getContent();
        }

        UpdataApkAdapter adapter = new UpdataApkAdapter(mContent);
        this.listView.setAdapter(adapter);
    }

    @Override
    public void bindData() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // data is used here without a null check, unlike in initViews, so bindData needs data to
        // be set. A null info leaves the title text from the layout unchanged.
        if(this.data.getInfo() != null) {
            this.titleView.setText(this.data.getInfo().getTitle());
        }

        this.setupList();
        // Runs after setupList, once the views exist. setOnClickListener replaces any earlier
        // listener, so each call leaves one listener per view.
        this.bindListeners();
    }

    @Override
    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4612, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return getDefaultWidth();
        }
    }

    @Override
    public int getStyleRes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4617, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return getDefaultStyleRes();
        }
    }

    @Override
    public int getGravity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4611, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return getDefaultGravity();
        }
    }

    @Override
    public int getYOffset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4614, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return getDefaultYOffset();
        }
    }

    @Override
    public int getXOffset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4616, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return getDefaultXOffset();
        }
    }

    @Override
    public int getHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4615, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return getDefaultHeight();
        }
    }

    @Override
    public int getPageMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4613, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return getDefaultPageMode();
        }
    }

    @Override
    public void initViews() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.titleView = (TextView)this.findView(R.id.tv_title);
        this.listView = (ListView)this.findView(R.id.listView);
        this.closeView = (ImageView)this.findView(R.id.iv_up);
        this.talkLaterView = (TextView)this.findView(R.id.tv_talk_later);
        // A forced update cannot be dismissed by the user.
        if(this.data != null && this.data.getInfo() != null && TextUtils.equals("1", this.data.getInfo().getIsForce())) {
            this.setCanceledOnTouchOutside(false);
            this.talkLaterView.setVisibility(View.GONE);
            this.setCancelable(false);
        } else {
            this.setCanceledOnTouchOutside(true);
            this.talkLaterView.setVisibility(View.VISIBLE);
            this.setCancelable(true);
        }

    }

    /**
     * The listener may be set or replaced at any time before the close image is tapped, since it
     * is looked up on each click.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean isTouchOutsideDismissible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.up_data_apk_dialog;
    }

    /**
     * Single callback, fired only by the close image. The implementer decides what confirming
     * does, including whether the dialog closes.
     */
    public interface OnDialogClickListener {
        void onConfirmClick();
    }
}
