/*
 * Bottom dialog that loads the publish tag list through the presenter, shows it in a two-column
 * grid and reports the tag the user toggles to a callback. initData9 creates the presenter,
 * initView5 binds the views and status view, initRequest builds the adapter and starts the load,
 * and initView6 attaches the item and close listeners. initView6 needs the adapter from
 * initRequest, and loading needs the presenter, so that order matters. Responses are handled only
 * for request id 458757. Most methods first let a Robust patch on changeQuickRedirect take the
 * call and return if it does.
 */
package com.ralbenor.module_content.mvp.view.publish.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.PublishTagBean;
import com.ralbenor.module_content.mvp.adapter.ChooseTagAdapter;
import com.ralbenor.module_content.mvp.contract.IPublishContract;
import com.ralbenor.module_content.mvp.presenter.PublishPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 作用：选择标签列表弹窗
 * </p>
 */
public class ChooseTagDialog extends BaseMvpDialogFragment<IPublishContract.IPublishPresenter>
        implements IPublishContract.IPublishView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gets the toggled tag when it ends up selected, or null when the click unselected it.
     */
    public interface ICallback {
        void onTagChosen(@Nullable PublishTagBean.Tag tag);
    }

    private ICallback callback;

    private ImageView closeView;
    private RecyclerView tagList;
    private StatusView statusView;

    private ChooseTagAdapter adapter;
    /**
     * Filled in place from each successful response; onItemClick looks positions up in it.
     */
    private List<PublishTagBean.Tag> tags = new ArrayList<>();

    /**
     * Tag picked earlier; when it is selected, loaded tags with the same tag_id are marked
     * selected. It is null when the dialog is built with the no-argument constructor, which is
     * also the one the system uses when it recreates a fragment.
     */
    private PublishTagBean.Tag presetTag;
    public ChooseTagDialog() {
    }

    public ChooseTagDialog(PublishTagBean.Tag presetTag) {
        this.presetTag = presetTag;
    }

    /**
     * Needs tagList from initView5; it sets up the grid and requests the tags straight away.
     */
    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.adapter = new ChooseTagAdapter(tags);
        tagList.setLayoutManager(new GridLayoutManager(context, 2));
        tagList.setAdapter(adapter);
        loadTags();
    }

    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The holder wraps tagList, so the loading, error and content states replace the grid, and
        // retry reruns loadTags.
        StatusViewHolder holder = new StatusViewHolder(context, tagList);
        holder.setRetryBtnListener(this :: loadTags);
        statusView.setHolder(holder);
    }

    /**
     * Flips the selected flag and reports the result. Example: an unselected tag at position 1
     * becomes selected and is passed to the callback; a selected one becomes unselected and null
     * is passed.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position){ if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 26220, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        if (BeanUtils.containIndex(this.tags, position)) {
            PublishTagBean.Tag tag = tags.get(position);
            if (tag != null) {
                tag.setSelected(!tag.isSelected());
                if (callback != null) {
                    callback.onTagChosen(!tag.isSelected() ? null : tag);
                }
            }
        }
        // Reached on every click, so an out-of-range position or a null tag closes the dialog
        // without calling the callback.
        dismiss();
    }

    private void onCloseClick(Object o) throws Exception{ if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 26219, new Class[]{Object.class}, Void.TYPE).isSupported) return;
        dismiss();
    }

    private void loadTags() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing until initData9 has set the presenter, and in that case no loading state is
        // shown.
        if (presenter == null) {
            return;
        }
        statusView.showLoading();
        ParamsMap requestMap = new ParamsMap();
        // The request carries no parameters; 458757 is the id the response handlers compare
        // against.
        presenter.loadPublishTopics(requestMap, 458757);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_layout_choose_tag_dialog;
    }

    @Override
    public void initView6(){ if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26210, new Class[0], Void.TYPE).isSupported) return;
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        subscribeClick(closeView, this :: onCloseClick);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int req_id){ if (PatchProxy.proxy(new Object[]{respInfo, new Integer(req_id)}, this, changeQuickRedirect, false, 26216, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        if (req_id == 458757) {
            showResponseToast(respInfo, "");
            statusView.showError();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int req_id){ if (PatchProxy.proxy(new Object[]{respInfo, new Integer(req_id)}, this, changeQuickRedirect, false, 26215, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        if (req_id == 458757) {
            PublishTagBean bean = (PublishTagBean) parseResponseData(respInfo);
            // A bean that fails check shows the error state. One that passes but has a null list
            // keeps the old tags and still shows content.
            if (bean!=null&&bean.check()) {
                if (bean.getData().getList() != null) {
                    this.tags.clear();
                    this.tags.addAll(bean.getData().getList());
                    if(presetTag!=null&& presetTag.isSelected()){
                        for (int i = 0; i < tags.size(); i++) {
                            PublishTagBean.Tag t = tags.get(i);
                            // TextUtils.equals treats two null ids as equal, so a preset with a
                            // null id also marks loaded tags whose ids are null. Example: a
                            // selected preset with id "12" marks each loaded tag with id "12"; if
                            // none match, nothing is marked.
                            if(!TextUtils.equals(t.getTag_id(),presetTag.getTag_id())){
                                continue;
                            }
                            t.setSelected(presetTag.isSelected());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                statusView.showContent();
            } else {
                statusView.showError();
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int req_id){ if (PatchProxy.proxy(new Object[]{respInfo, new Integer(req_id)}, this, changeQuickRedirect, false, 26217, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        if (req_id == 458757) {
            showHttpErrorToast(respInfo);
            statusView.showError();
        }
    }

    /**
     * Unlike the other handlers this does not check req_id, so any finished request shows the
     * unreachable toast and the error state.
     */
    @Override
    public void onRequestEnd(int req_id){ if (PatchProxy.proxy(new Object[]{new Integer(req_id)}, this, changeQuickRedirect, false, 26218, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;
        showNetworkUnreachableToast();
        statusView.showError();
    }

    @Override
    public void onRequestStart(int i) {

    }

    @Override
    public void onCancelled(int i) {

    }

    @Override
    public void initData9() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.presenter = new PublishPresenterImpl(this.context);
    }

    @Override
    public void initView5(View view){ if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26207, new Class[]{View.class}, Void.TYPE).isSupported) return;
        this.closeView = (ImageView) findView(R.id.iv_close);
        this.tagList = (RecyclerView) findView(R.id.rv_tag);
        this.statusView = (StatusView) findView(R.id.statusView);
        initStatusView();
    }

    /**
     * Sizes the window before super.onStart: transparent background, full screen width, and 95% of
     * the display height anchored at the bottom. Example: a 2000 px display height gives
     * (int)(2000 * .95) = 1900 px.
     */
    @Override
    public void onStart(){ if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26214, new Class[0], Void.TYPE).isSupported) return;
        // With no dialog, only super.onStart runs.
        Dialog dialog = getDialog();
        if (dialog == null) {
            super.onStart();
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getScreenWidth(), (int) (getDisplayHeight() * .95));
            window.setGravity(Gravity.BOTTOM);
            setStyle(STYLE_NORMAL, com.ralbenor.platformsdk.R.style.AnimBomToTop);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                // The bottom-to-top animation reaches this window through windowAnimations.
                layoutParams.windowAnimations = R.style.AnimBomToTop;
            }
        }
        super.onStart();
    }

    @Override
    public void initRequest(){ if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26208, new Class[0], Void.TYPE).isSupported) return;
        initAdapter();
    }

    /**
     * With no callback set, clicks still toggle the tag and dismiss the dialog.
     */
    public void setCallback(ICallback listener) {
        this.callback = listener;
    }
}
