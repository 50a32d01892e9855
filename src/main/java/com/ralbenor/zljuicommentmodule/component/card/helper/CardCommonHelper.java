/*
 * Binds the shared header views of a content card from an item view and offers setters that change
 * their content and visibility: user icon, name, author badge, time, module label, attention
 * control and play-utility area. bindViews must run first, because it caches each found view in a
 * field that the setters read. It also hides the play-utility view, which stays hidden until
 * setPlayUtilsData shows it and hides the attention bottom bar in its place. Taps on the attention
 * view go through dispatchAttentionClick, which records the tap for tracking and then forwards it
 * to the AttentionClick given to setAttentionClick. loadAuthorIcon reads the module label's
 * visibility and the v2Style flag, so setModulesText and setV2Style should be called before it.
 */
package com.ralbenor.zljuicommentmodule.component.card.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.AttentionBottomView;
import com.ralbenor.zljuicommentmodule.component.card.PlayPhoneUtilsView;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.view.AttentionView;
import com.ralbenor.module_content.widght.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class CardCommonHelper {
    /**
     * Checked by the PatchProxy.proxy calls in the methods below; when the proxy result reports
     * isSupported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View references filled by bindViews; each is null when the item layout has no view with that
     * id, which is why most setters test for null first.
     */
    private ImageView addIcon,phoneIcon;
    private PlayPhoneUtilsView playUtilsView;
    private AttentionBottomView attentionBottomView;
    private RoundImageView userIcon;
    private ImageView authorIcon,authorIconV2;
    private TextView userNameText,attentionText,timeText,modulesText;
    private AttentionView attentionView;
    private View attentionLayout ,lineV2;
    private OnContentItemClickListener contentItemClickListener;
    /**
     * Chooses the badge layout in loadAuthorIcon: true uses authorIconV2 with the lineV2 divider,
     * false uses authorIcon with phoneIcon; defaults to false.
     */
    private boolean v2Style;
    /**
     * Receiver of attention-view taps; while null, taps are still tracked but go nowhere else.
     */
    private AttentionClick attentionClick;

    public ImageView getAddIcon() {
        return addIcon;
    }

    public ImageView getAuthorIcon() {
        return authorIcon;
    }

    public ImageView getAuthorIconV2() {
        return authorIconV2;
    }

    public View getAttentionLayout() {
        return attentionLayout;
    }

    public TextView getAttentionText() {
        return attentionText;
    }

    public RoundImageView getUserIcon() {
        return userIcon;
    }

    public TextView getUserNameText() {
        return userNameText;
    }

    /**
     * Stores the found views in the fields. The attention view is wired through
     * ViewBindUtil.setNoFastClickListener to dispatchAttentionClick.
     */
    public void bindViews(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 36498, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        playUtilsView = itemView.findViewById(R.id.play_util);
        if(null!=playUtilsView)playUtilsView.setVisibility(View.GONE);
        modulesText = itemView.findViewById(R.id.tv_modules);
        phoneIcon   = itemView.findViewById(R.id.phone_icon);
        timeText    = itemView.findViewById(R.id.tv_time);
        attentionBottomView  = itemView.findViewById(R.id.attention_bottom);
        attentionView   = itemView.findViewById(R.id.attention);
        authorIcon  = itemView.findViewById(R.id.iv_user_author);
        authorIconV2= itemView.findViewById(R.id.iv_user_author_v2);
        lineV2      = itemView.findViewById(R.id.view_line_v2);
        userIcon    = itemView.findViewById(R.id.iv_user_icon);
        userNameText    = itemView.findViewById(R.id.tv_userName);
        attentionLayout = itemView.findViewById(R.id.rl_attention);
        attentionText   = itemView.findViewById(R.id.tv_attention);
        addIcon         = itemView.findViewById(R.id.iv_add);
        if (null!=attentionView) {
            ViewBindUtil.setNoFastClickListener(attentionView,view -> dispatchAttentionClick(view));
        }
    }

    /**
     * True sets IS_ATTENTION and also calls setAttentionVisible(false); false sets NO_ATTENTION
     * and does not call setAttentionVisible.
     */
    public void setAttentionState(boolean attentionState){
        if (PatchProxy.proxy(new Object[]{new Byte(attentionState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36505, new Class[]{boolean.class}, Void.TYPE).isSupported)
            return;
        if (null != attentionView){
            if (attentionState){
                attentionView.setStatus(AttentionView.AttentionStatus.IS_ATTENTION);
                attentionView.setAttentionVisible(false);
            }else{
                attentionView.setStatus(AttentionView.AttentionStatus.NO_ATTENTION);
            }
        }
    }

    public void setAttentionClick(AttentionClick attentionClick) {
        this.attentionClick = attentionClick;
    }

    /**
     * Every return path calls onClickEventExit, so each onClickEventEnter is paired. The tap is
     * passed to AutoTrackClick before it reaches attentionClick.
     */
    private void dispatchAttentionClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36507, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (null != this.attentionClick){
            this.attentionClick.onClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setV2Style(boolean v2Style) {
        this.v2Style = v2Style;
    }

    public interface AttentionClick{
        void onClick(View view);
    }

    /**
     * Shows the play-utility view with the data and hides the attention bottom bar; no method here
     * shows that bar again.
     */
    public void setPlayUtilsData(String data){
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 36506, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if (null != playUtilsView){
            playUtilsView.setVisibility(View.VISIBLE);
            playUtilsView.setData(data);
        }
        if (null != attentionBottomView){
            attentionBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * #999999 is passed as the fallback color to ColorTools.parseColorOrFallback.
     */
    public void setTimeColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 36503, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if (null != timeText){
            timeText.setTextColor(ColorTools.parseColorOrFallback(color, "#999999"));
        }
    }

    public void setTimeText(String time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 36501, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if (null != timeText){
            timeText.setText(time);
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setTimeVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 36502, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        timeText.setVisibility(visibility);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either hides the label. The label's
     * visibility later decides the divider and the phone icon in loadAuthorIcon.
     */
    public void setModulesText(String modulesName) {
        if (PatchProxy.proxy(new Object[]{modulesName}, this, changeQuickRedirect, false, 36499, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        if (null == modulesText) return;
        if (!TextUtils.isEmpty(modulesName)){
            modulesText.setVisibility(View.VISIBLE);
            modulesText.setText(modulesName);
        }else{
            modulesText.setVisibility(View.GONE);
        }
    }

    public void setAttentionVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 36504, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        if (null != attentionView){
            attentionView.setVisibility(visibility);
        }
    }

    public void setOnContentItemClickListener(OnContentItemClickListener listener) {
        this.contentItemClickListener = listener;
    }

    /**
     * Example: with v2Style false and the module label visible, authorIconV2 and lineV2 become
     * GONE, phoneIcon and authorIcon VISIBLE, and the image loads into authorIcon. With v2Style
     * true and the label GONE, authorIconV2 shows the image while lineV2, phoneIcon and authorIcon
     * become GONE.
     */
    public void loadAuthorIcon(Context context, String iconUrl){
        if (PatchProxy.proxy(new Object[]{context, iconUrl}, this, changeQuickRedirect, false, 36500, new Class[]{Context.class, String.class}, Void.TYPE).isSupported)
            return;
        if (v2Style){
            authorIconV2.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(context, iconUrl, authorIconV2);
            if (modulesText.getVisibility() == View.GONE) {
                lineV2.setVisibility(View.GONE);
            }else{
                lineV2.setVisibility(View.VISIBLE);
            }
            phoneIcon.setVisibility(View.GONE);
            authorIcon.setVisibility(View.GONE);
        }else{
            authorIconV2.setVisibility(View.GONE);
            lineV2.setVisibility(View.GONE);
            if (modulesText.getVisibility() == View.GONE){
                phoneIcon.setVisibility(View.GONE);
            }else{
                phoneIcon.setVisibility(View.VISIBLE);
            }
            authorIcon.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(context, iconUrl, authorIcon);
        }
        // An empty URL overrides both branches and hides both badges and the divider, while
        // phoneIcon keeps the state chosen above; the displayImage call above has already run with
        // that URL.
        if (TextUtils.isEmpty(iconUrl)) {
            authorIcon.setVisibility(View.GONE);
            authorIconV2.setVisibility(View.GONE);
            lineV2.setVisibility(View.GONE);
        }
    }
}
