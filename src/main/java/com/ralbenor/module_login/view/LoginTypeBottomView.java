/*
 * Shows a row of third-party login icons, makes them visible according to the platform ids passed
 * to setData, and reports taps as those ids. Every constructor inflates the layout and wires the
 * three click handlers. setData then stores the id array and the listener and makes the matching
 * icons visible. Ids "1", "2" and "3" map to the same icons in updateVisibility and in what the
 * handlers pass to onItemClick, so the two must stay in step.
 */
package com.ralbenor.module_login.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralbenor.module_login.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class LoginTypeBottomView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View wechatView;
    private View qqView;
    private View alipayView;

    /**
     * Ids of the platforms to show. It stays null until setData, and updateVisibility iterates it
     * without a null check.
     */
    private String[] platformTypes;

    /**
     * Read at click time, so taps before setData, or with a null listener, are ignored.
     */
    private OnClickListener clickListener;

    /**
     * This constructor inflates the layout in the same way as the XML constructors.
     */
    public LoginTypeBottomView(Context context) {
        super(context);
        initView(context);
    }

    public LoginTypeBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginTypeBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor, so the views and click handlers exist before setData can be
     * called.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 28414, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates with this view as parent and attaches, so the layout's children become children
        // of this LinearLayout and the lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_layout_login_type_bottom, this);
        wechatView = findViewById(R.id.iv_wechat);
        qqView = findViewById(R.id.iv_qq);
        alipayView = findViewById(R.id.iv_alipay);
        wechatView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Instrumentation enter and exit are paired on both exits, including the early
                // return when a hot patch handles the click.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28420, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (clickListener != null) {
                    // Reports "1", the same id that updateVisibility maps to this icon; the other
                    // two handlers do likewise with "2" and "3".
                    clickListener.onItemClick("1");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        qqView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28421, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (clickListener != null) {
                    clickListener.onItemClick("2");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        alipayView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28422, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (clickListener != null) {
                    clickListener.onItemClick("3");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Only ever sets icons to VISIBLE, so an icon absent from the array keeps the visibility the
     * layout gave it. Unknown ids and duplicates have no further effect. For example, {"3","1"}
     * makes the alipay and wechat views visible and leaves qq as inflated.
     */
    private void updateVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (String platformTypeId : platformTypes) {
            if (TextUtils.equals(platformTypeId, "1")) {
                wechatView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(platformTypeId, "2")) {
                qqView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(platformTypeId, "3")) {
                alipayView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The listener and array are stored before the visibility pass. A null array makes that pass
     * throw.
     */
    public void setData(String[] platformTypes, OnClickListener clickListener) {
        Object[] objArr = {platformTypes, clickListener};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 28415, new Class[]{String[].class, OnClickListener.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        this.platformTypes = platformTypes;
        this.clickListener = clickListener;
        updateVisibility();
    }

    /**
     * Callback given the platform id string of the tapped icon.
     */
    public interface OnClickListener {

        void onItemClick(String platform);
    }
}
