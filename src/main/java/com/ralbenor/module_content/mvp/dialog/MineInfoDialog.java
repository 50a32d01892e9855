/*
 * Shows a bottom dialog where the logged-in user picks an avatar from a horizontal list and edits
 * a nickname of up to ten code points, then saves both. initRequest asks the presenter for the
 * avatar list and current nickname, and onResponseSuccess fills the list, the preview and the edit
 * text. Tapping an empty custom slot, or the preview or change text of a filled type "2" slot,
 * opens the image picker once storage permissions are held, and onActivityResult writes the picked
 * local path into the slot at selectedPosition. The use button starts a chain:
 * uploadSelectedAvatar, then compression and upload when needed, then submitUserInfo, whose save
 * response posts bus events, updates local user info and dismisses.
 */
package com.ralbenor.module_content.mvp.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.SaveUserInfoBean;
import com.ralbenor.module_content.manager.MatisseManager;
import com.ralbenor.module_content.mvp.adapter.MineInfoAdapt;
import com.ralbenor.module_content.mvp.contract.MineInfoContract;
import com.ralbenor.module_content.mvp.entity.AvatarUserBean;
import com.ralbenor.module_content.mvp.presenter.MineInfoPresenterImpl;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsFileUploadInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.entity.UploadParamsBean;
import com.ralbenor.platformsdk.logic.core.http.uploading.FileUpLoadCallback;
import com.ralbenor.platformsdk.logic.core.http.uploading.UploadingHelper;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.LuBanUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tbruyelle.rxpermissions2.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.Item;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The presenter is created in initData9 and may still be null, so each method that uses it checks
 * it first and does nothing without it.
 */
public class MineInfoDialog extends BaseMvpDialogFragment<MineInfoContract.IMineInfoPresenter> implements MineInfoContract.IMineInfoView {

    /**
     * Passed to every PatchProxy.proxy guard in this class, including those in its anonymous and
     * inner classes; when the proxy reports a call as supported, the guarded method returns before
     * its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleText;

    private EditText nicknameEdit;
    private TextView descText;

    private ImageView closeImage;
    private RecyclerView recyclerView;
    private MineInfoAdapt avatarAdapter;
    /**
     * Only the starting list handed to the adapter; onResponseSuccess replaces the adapter's data
     * with setNewData, so the rest of the class reads items through avatarAdapter.getData()
     * instead of this field.
     */
    private List<AvatarUserBean.Bean> avatarBeans = new ArrayList<>();

    private LinearLayoutManager layoutManager;

    private RelativeLayout nicknameLayout;

    private ImageView noCountImage;
    private TextView countText;

    private TextView useButton;

    private ImageView bigAvatarView;
    private RelativeLayout bigAvatarLayout;
    private RelativeLayout changeLayout;
    private TextView changeText;
    private CompositeDisposable disposables;
    /**
     * Index of the slot that a picked image is written to. It is set only when an empty custom
     * slot is tapped, so it stays 0 until then, and the preview and change clicks check that slot
     * rather than whichever slot is shown in the preview.
     */
    private int selectedPosition;
    /**
     * Hosted URL sent as the avatar parameter, set from a type "1" image or from the upload
     * response; it keeps its value across submits.
     */
    private String avatarUrl;
    /**
     * Nickname last sent by submitUserInfo; onResponseSuccess passes this cached value, not the
     * server reply, to the local user info.
     */
    private String nickName;
    private ArrayList<Item> selectedItems;

    @Override
    public int getLayoutId() {
        return R.layout.content_dialog_mineinfo;
    }

    @Override
    public void initView5(View view) {
        // Like the other guarded methods here, this returns at once when PatchProxy reports the
        // call as supported.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23989, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        titleText = view.findViewById(R.id.title);
        closeImage = view.findViewById(R.id.close);
        descText = view.findViewById(R.id.desc);
        recyclerView = view.findViewById(R.id.recyclerView);
        nicknameEdit = view.findViewById(R.id.nickname);
        useButton = view.findViewById(R.id.use);
        bigAvatarView = view.findViewById(R.id.big_avatar);
        bigAvatarLayout = view.findViewById(R.id.big_avatar_ll);
        changeLayout = view.findViewById(R.id.change_ll);
        changeText = view.findViewById(R.id.change);
        countText = view.findViewById(R.id.count);
        noCountImage = view.findViewById(R.id.nocount);
        nicknameLayout = view.findViewById(R.id.nickname_rl);

        // Holds the compression subscription started by uploadSelectedAvatar and is disposed in
        // onDestroyView; a rebuilt view gets a new one here.
        disposables = new CompositeDisposable();

        // Rounded backgrounds are built in code: radius 40 for the change area, and radius 44 with
        // a #f0f0f0 stroke of width 2 for the preview frame.
        changeLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, Color.WHITE,40));
        bigAvatarLayout.setBackground(DrawableTools.createSolidStrokedCornerDrawable(context,Color.WHITE,44, ZljUtils.getColorHelper().parseColor("#f0f0f0"),2f));

        // Horizontal list; MineInfoDivider gives every item, the first included, a 16dp gap on its
        // left.
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MineInfoDivider());
        avatarAdapter = new MineInfoAdapt(avatarBeans);
        avatarAdapter.bindToRecyclerView(recyclerView);

        view.findViewById(R.id.root).setBackground(DrawableTools.createSolidCornerDrawable(context, Color.WHITE, 10));
        nicknameLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#F8F8F8"), 10));
        useButton.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FF3333"), 8));

        // Each click goes to a private handler that reports the click to AutoTrackClick before
        // acting.
        useButton.setOnClickListener(v -> {
            onUseClick(v);
        });

        closeImage.setOnClickListener(v -> {
            onCloseClick(v);
        });

        bigAvatarView.setOnClickListener(v -> {
            onBigAvatarClick(v);
        });

        changeText.setOnClickListener(v -> {
            onChangeClick(v);
        });

        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 24011, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported){
                    return;
                }
                // the nickname is cut back to 10 characters
                String content = s.toString();
                // Code points are counted rather than chars, so a surrogate-pair character such as
                // many emoji counts once toward the limit.
                int length = content.codePointCount(0, content.length());
                int len = content.length();
                // Eleven or more code points trigger the trim, so typing a 12-character name
                // leaves the first 10 code points and the counter reads "10/10". setText re-enters this
                // callback, which then only refreshes the counter.
                if (length >= 11) {
                    // Cutting at the char offset of the tenth code point keeps surrogate pairs
                    // whole: five two-char emoji plus six letters is 11 code points, and the cut
                    // lands at char 15, leaving the emoji and five letters.
                    String temp = content.substring(0, content.offsetByCodePoints(0, 10));
                    nicknameEdit.setText(temp);
                    // setText puts the caret at the start, so it is moved to the end of the
                    // trimmed text.
                    nicknameEdit.setSelection(temp.length());
                    countText.setText(temp.codePointCount(0, temp.length())+"/10");
                }else {
                    countText.setText(length+"/10");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only taps on the child view with id img are handled. The tapped slot becomes selected
        // and is previewed when it is type "1" or has an image; an empty slot of another type
        // instead records its index and opens the picker without selecting itself. In both cases
        // every other slot is deselected, so after tapping an empty slot nothing is selected until
        // a pick returns.
        avatarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 24012, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported){
                    return;
                }
                if (view.getId() == R.id.img) {
                    if (adapter instanceof MineInfoAdapt) {
                        List<AvatarUserBean.Bean> data = ((MineInfoAdapt) adapter).getData();
                        // Empty data or a position outside the list ends the handler with no
                        // change.
                        if (BeanUtils.isEmpty(data)) {
                            return;
                        }
                        if (BeanUtils.containIndex(data, position)) {
                            for (int i = 0; i < data.size(); i++) {
                                AvatarUserBean.Bean bean = data.get(i);
                                if (bean != null) {
                                    if (i == position) {
                                        if (TextUtils.equals("1",bean.getItemtype())){
                                            bean.setSelect(true);
                                            adapter.notifyDataSetChanged();
                                            showAvatar(bean);
                                        } else if (!BeanUtils.isEmpty(bean.getImg())) {
                                            bean.setSelect(true);
                                            adapter.notifyDataSetChanged();
                                            showAvatar(bean);
                                        } else {
                                            // an empty custom slot opens the album
                                            selectedPosition = position;
                                            // Both storage permissions must already be held;
                                            // otherwise they are requested under code 1, and
                                            // onPermissionResult opens the picker once all are
                                            // granted. The picked path is read in
                                            // onActivityResult.
                                            if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                MatisseManager.getInstance().openImagePicker(MineInfoDialog.this, 1, 2, selectedItems);
                                            } else {
                                                requestPermissions(1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                            }
                                        }
                                    } else {
                                        bean.setSelect(false);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Closes without saving, so a typed nickname or a picked image is dropped.
     */
    private void onCloseClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23999, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        dismiss();
    }

    /**
     * Reopens the picker to replace the image of the slot at selectedPosition, but only when that
     * slot is type "2" and already has an image; a type "1" slot or an empty slot leaves the click
     * with no effect.
     */
    private void onBigAvatarClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23998, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        List<AvatarUserBean.Bean> data = avatarAdapter.getData();
        if (data != null && BeanUtils.containIndex(data, selectedPosition)) {
            AvatarUserBean.Bean bean = data.get(selectedPosition);
            if (bean == null) return;
            if (!TextUtils.equals("2", bean.getItemtype())) return;
            if (!BeanUtils.isEmpty(bean.getImg())) {
                if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    MatisseManager.getInstance().openImagePicker(MineInfoDialog.this, 1, 2, selectedItems);
                } else {
                    requestPermissions(1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
        }
    }

    /**
     * Same checks and picker launch as onBigAvatarClick, for the change text that showAvatar shows
     * under type "2" previews.
     */
    private void onChangeClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23997, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        List<AvatarUserBean.Bean> data = avatarAdapter.getData();
        if (data != null && BeanUtils.containIndex(data, selectedPosition)) {
            AvatarUserBean.Bean bean = data.get(selectedPosition);
            if (bean == null) return;
            if (!TextUtils.equals("2", bean.getItemtype())) return;
            if (!BeanUtils.isEmpty(bean.getImg())) {
                if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    MatisseManager.getInstance().openImagePicker(MineInfoDialog.this, 1, 2, selectedItems);
                } else {
                    requestPermissions(1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
        }
    }


    /**
     * Last step of the save chain, run once avatarUrl is known. Without a presenter nothing is
     * sent, and when not logged in the login dialog is shown instead. Empty avatar or nickname
     * values are left out of the params rather than sent empty. The reply comes back to
     * onResponseSuccess under action 458784.
     */
    private void submitUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23985, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if (presenter == null) return;
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(getActivity());
            return;
        }
        HashMap<String, String> params = new ParamsMap();
        if (!TextUtils.isEmpty(this.avatarUrl)){
            params.put("avatar",this.avatarUrl);
        }
        // A nickname cached from an earlier submit is used only when the edit text is empty. Otherwise the typed
        // text is used and cached, and onResponseSuccess later writes it to the local user info.
        if (TextUtils.isEmpty(nicknameEdit.getText().toString()) && !TextUtils.isEmpty(this.nickName)){
            params.put("nickName",this.nickName);
        }else {
            String content = nicknameEdit.getText().toString();
            if (!TextUtils.isEmpty(content)){
                params.put("nickName",content);
                this.nickName = content;
            }
        }
        presenter.saveUserInfo(params, 458784);
    }

    /**
     * Uploads one compressed file with file type "1". On success the first returned URL becomes
     * avatarUrl and submitUserInfo runs; a failure or an empty result list shows a retry toast and
     * sends nothing, and a missing presenter or file returns quietly.
     */
    private void uploadAvatarFile(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 23987, new Class[]{File.class}, Void.TYPE).isSupported){
            return;
        }
        if (presenter == null) return;
        if (file == null) return;
        List<UploadParamsBean> uploadParamsBeans = new ArrayList<>();
        UploadParamsBean uploadParamsBean = new UploadParamsBean();
        uploadParamsBean.setFileType("1").setFilePath(file.getAbsolutePath());
        uploadParamsBeans.add(uploadParamsBean);
        UploadingHelper.getInstance().uploadFilesUnordered(context, uploadParamsBeans, new FileUpLoadCallback() {
            @Override
            public void onSuccess(Object info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 24010, new Class[]{Object.class}, Void.TYPE).isSupported){
                    return;
                }
                // The callback value is cast to JsFileUploadInfo; only its first list entry is
                // read, since a single file was sent.
                handleUploadInfo((JsFileUploadInfo) info);
            }

            @Override
            public void onFailure(RespInfo respInfo, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{respInfo, throwable}, this, changeQuickRedirect, false, 24009, new Class[]{RespInfo.class, Throwable.class}, Void.TYPE).isSupported){
                    return;
                }
                showToast("发布失败，请重试!!!");
            }

            public void handleUploadInfo(JsFileUploadInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 24008, new Class[]{JsFileUploadInfo.class}, Void.TYPE).isSupported){
                    return;
                }
                List<JsFileUploadInfo.DataBean> dataList = info.getList();
                if (!BeanUtils.isEmpty(dataList)) {
                    final JsFileUploadInfo.DataBean data = dataList.get(0);
                    if (data != null) {
                        avatarUrl =  data.getUrl();
                        submitUserInfo();
                    }
                } else {
                    showToast("发布失败，请重试!!!");
                }
            }
        });
    }

    /**
     * Starts the save chain from the first selected slot. With no selected slot, or a non-"1" slot
     * whose image is null, nothing is submitted, so a nickname change on its own is not saved.
     */
    private void uploadSelectedAvatar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23986, new Class[0], Void.TYPE).isSupported){
            return;
        }
        List<AvatarUserBean.Bean> data = avatarAdapter.getData();
        if (data != null) {
            AvatarUserBean.Bean bean = null;
            for (AvatarUserBean.Bean temp : data) {
                if (!BeanUtils.isEmpty(temp)){
                    if (temp.isSelect()) {
                        bean = temp;
                        break;
                    }
                }
            }
            if (bean == null) return;
            // preset avatars are already hosted, others are compressed and uploaded first
            if (TextUtils.equals(bean.getItemtype(),"1")){
                this.avatarUrl = bean.getImg();
                submitUserInfo();
                return;
            }
            List<String> paths = new ArrayList<>();
            if (bean.getImg() != null) {
                // Clearing drops any subscription still held from an earlier tap before a new
                // compression starts.
                disposables.clear();
                paths.add(bean.getImg());
                LuBanUtils.compressImages(getActivity(), disposables, paths, new LuBanUtils.LuBanRxResultListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A compression error ends the chain with the retry toast and no request.
                        showToast("发布失败，请重试!!!");
                    }

                    @Override
                    public void onSuccess(@NonNull List<File> list) {
                        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 24007, new Class[]{List.class}, Void.TYPE).isSupported){
                            return;
                        }
                        if (list != null) {
                            // Only the first compressed file is uploaded, matching the single path
                            // passed in.
                            uploadAvatarFile(list.get(0));
                        }
                    }
                });
            }
        }
    }

    /**
     * Entry point of the save chain behind the use button.
     */
    private void onUseClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24000, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        uploadSelectedAvatar();
    }

    /**
     * Shows the count text when hasText is true and the no-count image in its place otherwise.
     */
    public void updateCountView(boolean hasText,int count) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasText ? (byte) 1 : (byte) 0), new Integer(count)}, this, changeQuickRedirect, false, 23988, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        if (hasText){
            countText.setVisibility(View.VISIBLE);
            noCountImage.setVisibility(View.GONE);
        }else {
            countText.setVisibility(View.GONE);
            noCountImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Request code 1 comes from the slot, preview and change taps. The picker opens only when
     * every requested permission is granted; a denial does nothing further here.
     */
    @Override
    public void onPermissionResult(int requestCode, List<Permission> grantedResultList, boolean allPermissionOK) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantedResultList, new Byte(allPermissionOK ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23990, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported){
            return;
        }
        super.onPermissionResult(requestCode, grantedResultList, allPermissionOK);
        if (requestCode == 1) {
            if (allPermissionOK) {
                MatisseManager.getInstance().openImagePicker(MineInfoDialog.this, 1, 2, selectedItems);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 23992, new Class[]{Message.class}, Void.TYPE).isSupported){
            return;
        }
        super.handleMessage(msg);
    }

    /**
     * Creates the presenter that initRequest and submitUserInfo rely on; both skip their requests
     * while it is null.
     */
    @Override
    public void initData9() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23983, new Class[0], Void.TYPE).isSupported){
            return;
        }
        presenter = new MineInfoPresenterImpl(context);
    }

    /**
     * Styles the dialog window as a full-width, content-height sheet pinned to the bottom, with a
     * rounded white background and the AnimBomToTop animation. This runs on every start, so the
     * layout is applied again each time.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23980, new Class[0], Void.TYPE).isSupported){
            return;
        }
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            final WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawable(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#ffffff"), 10));
            if (params != null) {
                params.windowAnimations = R.style.AnimBomToTop;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Loads the avatar list and current nickname using the user's token; the result arrives in
     * onResponseSuccess under action 458794.
     */
    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23984, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if (presenter != null) {
            HashMap<String, String> params = new ParamsMap();
            params.put("token",getUserToken());
            presenter.getAvatarUser(458794,params);
        }
    }

    /**
     * Returns true; onReceivedEvent passes any received event straight to the base class.
     */
    @Override
    public boolean shouldSubscribeEvents() {
        return true;
    }

    /**
     * Loads the slot image into the preview. Type "1" with an image hides the change text; type
     * "2" always shows it and falls back to the default avatar drawable when it has no image. Any
     * other type, or type "1" without an image, leaves the preview as it was.
     */
    public void showAvatar(final AvatarUserBean.Bean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 23995, new Class[]{AvatarUserBean.Bean.class}, Void.TYPE).isSupported){
            return;
        }
        if (TextUtils.equals(bean.getItemtype(), "1")) {
            if (bean.getImg() != null) {
                ZljImageLoader
                        .createImageFrom(context)
                        .fromUrl(bean.getImg())
                        .into(bigAvatarView)
                        .start();
                changeText.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(bean.getItemtype(), "2")) {
            if (bean.getImg() != null) {
                ZljImageLoader
                        .createImageFrom(context)
                        .fromUrl(bean.getImg())
                        .into(bigAvatarView)
                        .start();
                changeText.setVisibility(View.VISIBLE);
            } else {
                ZljImageLoader
                        .createImageFrom(context)
                        .fromResId(R.drawable.mine_default_avatar)
                        .into(bigAvatarView)
                        .start();
                changeText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the two action codes this dialog sends: 458794 from initRequest and 458784 from
     * submitUserInfo.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int action) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(action)}, this, changeQuickRedirect, false, 23996, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        // The first avatar is marked selected and previewed, the nickname is set, which runs the
        // trim and counter update in the text watcher, and then the list is shown.
        // selectedPosition is not changed here.
        if (action == 458794) {
            AvatarUserBean info = parseResponseData(respInfo);
            if (info != null) {
                if (info.data != null) {
                    if (!BeanUtils.isEmpty(info.data.getData())) {
                        if (BeanUtils.containIndex(info.data.getData().getAvatars_list(), 0)) {
                            AvatarUserBean.Bean bean = info.data.getData().getAvatars_list().get(0);
                            if (bean != null) {
                                bean.setSelect(true);
                                showAvatar(bean);
                            }
                        }
                        if (!BeanUtils.isEmpty(info.data.getData().getNick_name())) {
                            nicknameEdit.setText(info.data.getData().getNick_name());
                        }
                        avatarAdapter.setNewData(info.data.getData().getAvatars_list());
                        avatarAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // After a save, posts event 163858 on RxBus and event 8196 through postEvent, writes local
        // user info only when the server returned an avatar, shows examineMsg as a toast when
        // present, and closes the dialog.
        if (action == 458784) {
            SaveUserInfoBean info = parseResponseData(respInfo);
            // Starts empty, so a missing reply or missing data skips the local user info update
            // below.
            String userPic = "";
            if (info != null) {
                if (info.getData() != null) {
                    userPic = info.getData().getAvatar();
                }
            }
            RxBusEvent event = new RxBusEvent();
            event.code = 163858;
            RxBus.post(event);
            if (!BeanUtils.isEmpty(userPic)) {
                // Without an avatar in the reply this is skipped, and the cached nickname is not
                // written locally either.
                UserInfoHelper.updateUserInfo(getUserId(), nickName, getUserLabel(), userPic, getUserPhone());
            }
            postEvent(newRxBusEvent("", 8196));
            if (info != null) {
                if (info.getData() != null) {
                    if (!TextUtils.isEmpty(info.getData().getExamineMsg())) {
                        showToast(info.getData().getExamineMsg());
                    }
                }
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23982, new Class[]{Bundle.class}, Void.TYPE).isSupported){
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Only request code 2 with RESULT_OK is handled; a cancelled pick, null intent or empty path
     * list changes nothing. Only the first returned path is used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 23991, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported){
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            List<String> paths = Matisse.obtainPathResult(data);
            if (BeanUtils.isEmpty(paths)) return;
            final List<AvatarUserBean.Bean> data1 = avatarAdapter.getData();
            if (data1 != null) {
                if (BeanUtils.containIndex(data1, selectedPosition)) {
                    // The bean is marked selected and given the local path, which
                    // uploadSelectedAvatar later compresses and uploads. The other beans are
                    // deselected first.
                    for (AvatarUserBean.Bean temp : data1) {
                        if (temp != null) {
                            temp.setSelect(false);
                        }
                    }
                    data1.get(selectedPosition).setSelect(true);
                    data1.get(selectedPosition).setImg(paths.get(0));
                    showAvatar(data1.get(selectedPosition));
                    // All items are redrawn so the cleared selections show.
                    avatarAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void initView6() {
    }

    public void onIdle() {
    }

    /**
     * Each network lifecycle callback is forwarded to NetRequestViewNotifier with this view and
     * the action code.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int action) {
        NetRequestViewNotifier.notifySuccess(this,respInfo,action);
    }

    @Override
    public void onCancelled(int action) {
        NetRequestViewNotifier.notifyCancel(this,action);
    }

    @Override
    public void onRequestStart(int action) {
        NetRequestViewNotifier.notifyStart(this,action);
    }

    @Override
    public void onRequestEnd(int action) {
        NetRequestViewNotifier.notifyFinish(this,action);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int action) {
        NetRequestViewNotifier.notifyFailure(this,respInfo,action);
    }

    /**
     * Disposing ends any running compression so its callbacks no longer reach the removed views; a
     * disposed composite rejects later additions, and initView5 makes a new one if the view is
     * built again.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        disposables.dispose();
        super.onDestroyView();
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 23993, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
    }

    /**
     * Gives every avatar item a 16dp left inset and no other spacing; as an inner class it
     * converts the size with the enclosing dialog's context.
     */
    public class MineInfoDivider extends RecyclerView.ItemDecoration {
        private MineInfoDivider() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 24013, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                return;
            }
            outRect.set(Dimen2Utils.dipToPx(context,16),0, 0, 0);
        }
    }
}
