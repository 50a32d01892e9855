/*
 * A bottom dialog lets the user pick one of three publish styles and then opens the publish screen
 * for that style. addStyleItems builds three clickable items (an image, a title and an indicator
 * dot) inside checkBoxLayout. selectStyle swaps the images of the previous and the new item and
 * records selectedIndex, which initRequest first sets from a style saved in MMKV. The Next button
 * turns the chosen title into a module type and calls presenter.loadAccounts. The presenter
 * callbacks, filtered by request code, then route to the publish screen with the style, the extra
 * parameters and, on success, any saved draft of the same type, and dismiss the dialog.
 */
package com.ralbenor.module_content.mvp.dialog;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.contract.HomeContentContract;
import com.ralbenor.module_content.mvp.entity.DraftInfoBean;
import com.ralbenor.module_content.mvp.presenter.HomeContentPresentimpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zhihu.matisse.internal.utils.ScreenUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class PublishNextDialog extends BaseMvpDialogFragment<HomeContentContract.IHomeContentPresenter> implements HomeContentContract.IHomeContentView {
    /**
     * Static hook that every PatchProxy.proxy call in this class reads. When PatchProxy reports a
     * call as supported, that method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView nextView;
    private ImageView closeView;
    private LinearLayout checkBoxLayout;
    /**
     * Sent as module_type and forwarded as extra_publish_style2. It is set only in onNextClick, so
     * the callbacks use the value from the latest click.
     */
    private int moduleType;
    /**
     * Extra string pairs forwarded to the publish route. The map starts empty, but setExtraParams
     * may replace it with null, which is why each loop checks for null first.
     */
    private Map<String, String> extraParams = new HashMap<>();
    /**
     * Image arrays are indexed by the same positions as styleTitles, so position k describes one
     * style everywhere.
     */
    private Integer[] selectedIcons = {R.drawable.publish_check_select_1, R.drawable.publish_check_select_2, R.drawable.publish_check_select_3};
    private Integer[] unselectedIcons = {R.drawable.publish_check_unselect_1, R.drawable.publish_check_unselect_2, R.drawable.publish_check_unselect_3};
    private String[] styleTitles = {"多图展示", "图文混合", "多图轮播"};
    private TextView titleView;
    /**
     * Indicator images: [0] marks the selected item and [1] marks every other item.
     */
    private Integer[] indicatorIcons = {R.drawable.publish_isselect, R.drawable.publish_uncheck};
    /**
     * Position of the selected style, from 0 to 2, which is also the child index of its item
     * inside checkBoxLayout.
     */
    private int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.content_publish_next_dialog;
    }

    @Override
    public void initData9() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter is created here. onNextClick skips the request entirely while the
        // presenter is still null.
        this.presenter = new HomeContentPresentimpl(this.context);
    }

    @Override
    public void initView6() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24026, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewBindUtil.setNoFastClickListener(this.closeView, new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24036, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                PublishNextDialog.this.dismiss();
            }
        });

        // Next is the only control that starts the request; the close button only dismisses.
        ViewBindUtil.setNoFastClickListener(this.nextView, v -> onNextClick(v));
    }

    @Override
    public void initView5(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 24027, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.nextView = (TextView) rootView.findViewById(R.id.next);
        this.closeView = (ImageView) rootView.findViewById(R.id.close);
        this.checkBoxLayout = (LinearLayout) rootView.findViewById(R.id.check_box);
        this.titleView = (TextView) rootView.findViewById(R.id.title);
        this.nextView.setBackground(DrawableTools.createSolidCornerDrawable(this.context, ColorTools.parseColor("#FF3333"), 8.0f));
        // The items are built only after checkBoxLayout has been found. selectStyle and
        // initRequest later depend on these items existing.
        addStyleItems();
    }

    private void addStyleItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24028, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The screen width minus 86 dp is split into three columns. For example, at 1080 px wide
        // and 3 px per dp: (1080 - 258) / 3 = 274 px per item, with integer division dropping any
        // remainder.
        int itemWidth = (ScreenUtils.getScreenWidth(this.context) - Dimen2Utils.dpToPx(this.context, 86.0f)) / 3;
        for (int i = 0; i < 3; i++) {
            LinearLayout itemLayout = new LinearLayout(this.context);
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            // Each item is itemWidth wide and 220 dp tall. The outer items get 7.5 dp on their
            // outer side, and the gaps between items are 20 dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, Dimen2Utils.dpToPx(this.context, 220.0f));
            if (i == 0) {
                params.leftMargin = Dimen2Utils.dpToPx(this.context, 7.5f);
            } else if (i == 1) {
                params.leftMargin = Dimen2Utils.dpToPx(this.context, 20.0f);
            } else if (i == 2) {
                params.leftMargin = Dimen2Utils.dpToPx(this.context, 20.0f);
                params.rightMargin = Dimen2Utils.dpToPx(this.context, 7.5f);
            }
            params.topMargin = Dimen2Utils.dpToPx(this.context, 10.0f);
            itemLayout.setLayoutParams(params);
            ImageView imageView = new ImageView(this.context);
            // Every item reuses the same two ids for its image and its dot. selectStyle searches
            // inside one item's container only, so the repeated ids do not collide.
            imageView.setId(R.id.publiah_check_img);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, Dimen2Utils.dpToPx(this.context, 142.0f)));
            // Only the item at selectedIndex starts with a selected image and the filled
            // indicator; the other items use their own unselected images.
            if (i == this.selectedIndex) {
                ImageLoaderV4.getInstance().displayImage(this.context, selectedIcons[0], imageView);
            } else {
                ImageLoaderV4.getInstance().displayImage(this.context, unselectedIcons[i], imageView);
            }
            itemLayout.addView(imageView);
            TextView titleView = new TextView(this.context);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleParams.gravity = Gravity.CENTER_HORIZONTAL;
            titleParams.topMargin = Dimen2Utils.dpToPx(this.context, 10.0f);
            titleView.setLayoutParams(titleParams);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            titleView.setTextColor(ColorTools.parseColor("#000000"));
            titleView.setText(styleTitles[i]);
            itemLayout.addView(titleView);
            ImageView redDot = new ImageView(this.context);
            LinearLayout.LayoutParams redParams = new LinearLayout.LayoutParams(Dimen2Utils.dpToPx(this.context, 20.0f), Dimen2Utils.dpToPx(this.context, 20.0f));
            redParams.topMargin = Dimen2Utils.dpToPx(this.context, 10.0f);
            redParams.gravity = Gravity.CENTER_HORIZONTAL;
            redDot.setLayoutParams(redParams);
            redDot.setId(R.id.publiah_check_red);
            if (i == this.selectedIndex) {
                ImageLoaderV4.getInstance().displayImage(this.context, indicatorIcons[0], redDot);
            } else {
                ImageLoaderV4.getInstance().displayImage(this.context, indicatorIcons[1], redDot);
            }
            itemLayout.addView(redDot);
            // Effectively final copy of i, which the lambda needs in order to capture this item's
            // own position.
            int index = i;
            itemLayout.setOnClickListener(v -> onStyleClick(index, v));
            this.checkBoxLayout.addView(itemLayout);
        }
    }

    private void selectStyle(int index) {
        // Clicking the item that is already selected returns early, so no image is reloaded.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 24029, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || index == this.selectedIndex) {
            return;
        }
        // Assumes child k of checkBoxLayout is the item for style k, as addStyleItems appends them
        // in that order. The old item is reset before the new one is marked, and selectedIndex
        // moves only at the end.
        View deselectedContainer = this.checkBoxLayout.getChildAt(this.selectedIndex);
        ImageView deselectedIcon = (ImageView) deselectedContainer.findViewById(R.id.publiah_check_img);
        ImageLoaderV4.getInstance().displayImage(this.context, unselectedIcons[this.selectedIndex], deselectedIcon);
        ImageView deselectedDot = (ImageView) deselectedContainer.findViewById(R.id.publiah_check_red);
        ImageLoaderV4.getInstance().displayImage(this.context, indicatorIcons[1], deselectedDot);
        View selectedContainer = this.checkBoxLayout.getChildAt(index);
        ImageView selectedIcon = (ImageView) selectedContainer.findViewById(R.id.publiah_check_img);
        ImageLoaderV4.getInstance().displayImage(this.context, selectedIcons[index], selectedIcon);
        ImageView selectedDot = (ImageView) selectedContainer.findViewById(R.id.publiah_check_red);
        ImageLoaderV4.getInstance().displayImage(this.context, indicatorIcons[0], selectedDot);
        this.selectedIndex = index;
    }

    private void onNextClick(View v) {
        // Enter and exit of NBSActionInstrumentation are paired on every path, including the early
        // return below, so click tracking is always closed.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24035, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Map the selected style title to the server's module type
        this.moduleType = 0;
        // Index 0 gives 3, index 1 gives 1 and index 2 gives 2. The 0 set above remains only if
        // the title matches none of the three strings.
        if (TextUtils.equals(this.styleTitles[this.selectedIndex], "图文混合")) {
            this.moduleType = 1;
        } else if (TextUtils.equals(this.styleTitles[this.selectedIndex], "多图展示")) {
            this.moduleType = 3;
        } else if (TextUtils.equals(this.styleTitles[this.selectedIndex], "多图轮播")) {
            this.moduleType = 2;
        }
        if (this.presenter != null) {
            HashMap<String, String> params = new ParamsMap();
            params.put("token", getUserToken());
            params.put("module_type", this.moduleType + "");
            // The request code 458797 tags this load, and each callback acts only on that code.
            this.presenter.loadAccounts(params, 458797);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onStyleClick(int index, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), v}, this, changeQuickRedirect, false, 24034, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        selectStyle(index);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, 24031, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // On error the publish screen still opens, with the chosen style and the extras but
        // without a draft.
        if (requestCode == 458797) {
            ZLJRouter.Router router = ZLJRouter.getInstance().build("/content/publish")
                    .withBoolean("extra_open_matisse", true)
                    .withBoolean("extra_show_toast", false)
                    .withString("extra_publish_style2", this.moduleType + "");

            // Each extra pair is added as a string extra after the three fixed extras.
            if (this.extraParams != null) {
                for (String key : this.extraParams.keySet()) {
                    router.withString(key, this.extraParams.get(key));
                }
            }

            router.navigate();
            dismiss();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, 24030, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == 458797) {
            // The parsed result is cast to DraftInfoBean but held as its base type
            // NewBaseResponse, so getData() is cast again below.
            NewBaseResponse newBaseResponse = (DraftInfoBean) parseResponseData(respInfo);
            ZLJRouter.Router router = ZLJRouter.getInstance().build("/content/publish")
                    .withBoolean("extra_open_matisse", true)
                    .withBoolean("extra_show_toast", false)
                    .withString("extra_publish_style2", this.moduleType + "");

            // Only pass the saved draft on when it belongs to the chosen style
            if (!BeanUtils.isEmpty(newBaseResponse) && !BeanUtils.isEmpty(newBaseResponse.getData()) && TextUtils.equals(this.moduleType + "", ((DraftInfoBean.DataBean) newBaseResponse.getData()).getModule_type())) {
                // The draft is attached only when its module type matches. For example, with
                // moduleType 3, a draft whose getModule_type() is "1" is not attached, while one
                // with "3" is attached under extra_draft_bean.
                router.withSerializable("extra_draft_bean", (Serializable) newBaseResponse.getData());
            }

            if (this.extraParams != null) {
                for (String key : this.extraParams.keySet()) {
                    router.withString(key, this.extraParams.get(key));
                }
            }

            router.navigate();
            dismiss();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, 24032, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A merged success leads to the same route as an error: the style and the extras, but no
        // draft.
        if (requestCode == 458797) {
            ZLJRouter.Router router = ZLJRouter.getInstance().build("/content/publish")
                    .withBoolean("extra_open_matisse", true)
                    .withBoolean("extra_show_toast", false)
                    .withString("extra_publish_style2", this.moduleType + "");

            if (this.extraParams != null) {
                for (String key : this.extraParams.keySet()) {
                    router.withString(key, this.extraParams.get(key));
                }
            }

            router.navigate();
            dismiss();
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, 24033, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == 458797) {
            ZLJRouter.Router router = ZLJRouter.getInstance().build("/content/publish")
                    .withBoolean("extra_open_matisse", true)
                    .withBoolean("extra_show_toast", false)
                    .withString("extra_publish_style2", this.moduleType + "");

            if (this.extraParams != null) {
                for (String key : this.extraParams.keySet()) {
                    router.withString(key, this.extraParams.get(key));
                }
            }

            router.navigate();
            dismiss();
        }
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // The window gets the same setup as in OpenMessageNoifyDialog: full width, content height,
        // bottom gravity, a white background with rounded top corners of radius 10.0f, and the
        // slide animation.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawable(DrawableTools.createTopCornersDrawable(this.context, 10.0f, ColorTools.parseColor("#ffffff")));
            if (params != null) {
                params.windowAnimations = R.style.AnimBomToTop;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Replaces the whole map rather than merging into it. Call this before the request ends,
     * because the callbacks read the map while building the route. Passing null means no extras
     * are forwarded.
     */
    public void setExtraParams(Map<String, String> params) {
        this.extraParams = params;
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Preselect the style saved with the last draft
        String style = MMKVUtil.getString("content_key_save_draft_style", "1");
        if (style != null) {
            int value = StringUtils.parseInt(style);
            if (value == 1) {
                selectStyle(1);
            } else if (value == 2) {
                selectStyle(2);
            } else if (value == 3) {
                selectStyle(0);
            }
        }
    }
}
