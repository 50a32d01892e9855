/*
 * Collects a problem report about a screen: a captured image path and an optional already uploaded
 * image URL arrive in the launching Intent, the user types a description, picks one bug type from
 * a list fetched from the server, and may attach up to four more images through the system picker.
 * onCreate checks storage permissions, then runs initView, readIntentData and setupUi in that
 * order, because setupUi needs both the bound views and the image path. Each picked image is
 * uploaded at once, and its returned URL is kept in one of four slot fields. submitProblem joins
 * every non-empty URL and posts it with page info, device details and the chosen bug status. The
 * check flags inside bugTypes are the selection state from which the chips, selectedBugName,
 * selectedBugStatus and the commit button are all derived.
 */
package com.welbelix.shot.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.welbelix.network.ZljHttpRequest;
import com.welbelix.network.callback.http.HttpCallback;
import com.welbelix.shot.R;
import com.welbelix.shot.bean.ShotBugTypeBean;
import com.welbelix.shot.bean.ShotCommitProblemBean;
import com.welbelix.shot.bean.ShotPollingPageInfoBean;
import com.welbelix.shot.broad.ShotNotifyListenerManager;
import com.welbelix.shot.global.ShotUploadResultCallBack;
import com.welbelix.shot.util.ShotActivityHelp;
import com.welbelix.shot.util.ShotAppConfigUtils;
import com.welbelix.shot.util.ShotColorTools;
import com.welbelix.shot.util.ShotConfigHelp;
import com.welbelix.shot.util.ShotDimen2Utils;
import com.welbelix.shot.util.ShotDrawableTools;
import com.welbelix.shot.util.ShotFileUtils;
import com.welbelix.shot.util.ShotLogUtil;
import com.welbelix.shot.util.ShotPermissionUtils;
import com.welbelix.shot.util.ShotUploadFileUtils;
import com.welbelix.shot.util.ShotViewBindUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.io.File;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class ShotProblemFaceBackActivity extends AppCompatActivity {
    /**
     * Robust hot-patch hook passed to every PatchProxy.proxy call in this class; when a patch
     * reports it is supported, the local method body is skipped and the method returns straight
     * away.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Local file path from the Intent extra imagePath, decoded by loadBitmap for the preview. It
     * stays null when the extra is absent.
     */
    private String imagePath;
    /**
     * Remote URL from the Intent extra imgUrl. submitProblem counts it as an attached image and
     * puts it first in the joined list.
     */
    private String imgUrl;
    /**
     * Shared dialog shown during each image upload and during the submit request. It is created in
     * setupUi, so it must exist before any picker result or commit click arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * Starts disabled at half alpha. afterTextChanged enables it when the text is non-empty and a
     * bug status is set; updateCommitState enables it when the trimmed text is non-empty.
     */
    private TextView commitButton;
    private ImageView closeButton;
    private EditText problemEdit;
    private ConstraintLayout editLayout;
    private TextView textLengthView;
    /**
     * Shows the bitmap decoded from imagePath when that file exists.
     */
    private ImageView paletteImage;
    /**
     * Four picker slots. setupUi pairs each with a request code, and onActivityResult pairs that
     * code with an addUrl field: 8193 with slot 1, 514 with slot 2, 515 with slot 3 and 516 with
     * slot 4.
     */
    private ImageView addImage1;
    private ImageView addImage2;
    private ImageView addImage3;
    private ImageView addImage4;
    /**
     * Upload URLs for slots 1 to 4. Only a successful upload writes one; onFail leaves the field
     * as it was.
     */
    private String addUrl1;
    private String addUrl2;
    private String addUrl3;
    private String addUrl4;
    /** Bug 类型选择容器，由接口动态渲染 */
    private LinearLayout bugTypeContainer;
    /**
     * List delivered by fetchBugTypes, null until the response arrives. Each bean's check flag is
     * the selection, rewritten by selectBugType.
     */
    private List<ShotBugTypeBean> bugTypes;
    /**
     * Value and status copied from the first checked bean by updateSelectedBugType. The status is
     * sent as problemType, and an empty status blocks both the button in afterTextChanged and
     * submitProblem.
     */
    private String selectedBugName;
    private String selectedBugStatus;

    /**
     * Blocks a second submit request while one is pending; it is set just before the POST and
     * cleared in both onCommitSuccess and onError.
     */
    private boolean submitting;

    /**
     * Styles the views, wires every listener and starts the bug-type fetch. It runs once from
     * onCreate, after initView and readIntentData have filled the fields it reads.
     */
    private void setupUi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is created first because the upload and submit callbacks wired below show and
        // dismiss it.
        initProgressDialog();
        // With a null path or a missing file, loadBitmap returns null and the preview keeps
        // whatever the layout gives it.
        Bitmap bitmap = loadBitmap(imagePath);
        if (bitmap != null) {
            paletteImage.setImageBitmap(bitmap);
        }
        // The edit box gets a white fill with a grey stroke and passes 10.0f where the image boxes
        // below pass 5.0f.
        editLayout.setBackground(ShotDrawableTools.createRoundRectWithStroke(this, ShotColorTools.parseColor("#ffffff"), 10.0f, ShotColorTools.parseColor("#999999")));
        paletteImage.setBackground(ShotDrawableTools.createRoundRectWithStroke(this, ShotColorTools.parseColor("#ffffff"), 5.0f, ShotColorTools.parseColor("#999999")));
        addImage1.setBackground(ShotDrawableTools.createRoundRectWithStroke(this, ShotColorTools.parseColor("#ffffff"), 5.0f, ShotColorTools.parseColor("#999999")));
        addImage2.setBackground(ShotDrawableTools.createRoundRectWithStroke(this, ShotColorTools.parseColor("#ffffff"), 5.0f, ShotColorTools.parseColor("#999999")));
        addImage3.setBackground(ShotDrawableTools.createRoundRectWithStroke(this, ShotColorTools.parseColor("#ffffff"), 5.0f, ShotColorTools.parseColor("#999999")));
        addImage4.setBackground(ShotDrawableTools.createRoundRectWithStroke(this, ShotColorTools.parseColor("#ffffff"), 5.0f, ShotColorTools.parseColor("#999999")));
        // No text is typed and no bug type is chosen yet, so the button starts disabled.
        commitButton.setEnabled(false);
        commitButton.setAlpha(0.5f);
        // Each click handler calls the NBS enter and exit hooks around its work, including on the
        // patched early-return path, so every enter is matched by an exit.
        ShotViewBindUtils.bindClick(commitButton, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38077, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                ShotProblemFaceBackActivity.this.submitProblem();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The request code passed here decides which ImageView and which addUrl field
        // onActivityResult fills when the picker returns.
        addImage1.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38089, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                ShotProblemFaceBackActivity.this.pickImage(8193);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        addImage2.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38090, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                ShotProblemFaceBackActivity.this.pickImage(514);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        addImage3.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38091, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                ShotProblemFaceBackActivity.this.pickImage(515);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        addImage4.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38092, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                ShotProblemFaceBackActivity.this.pickImage(516);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Closing simply finishes the screen; typed text and uploaded URLs are not sent.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38093, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                ShotProblemFaceBackActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        problemEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 38094, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The counter shows the raw length, spaces included. The 500 appears only in the
                // label, and this watcher does not cut text at that length.
                int length = editable.length();
                ShotProblemFaceBackActivity.this.textLengthView.setText(length + "/500");
                // Both conditions must hold. For example, "   " gives length 3 here and enables
                // the button once a status is set, but submitProblem trims it to empty and shows a
                // toast instead of sending.
                if (length <= 0 || TextUtils.isEmpty(ShotProblemFaceBackActivity.this.selectedBugStatus)) {
                    ShotProblemFaceBackActivity.this.commitButton.setEnabled(false);
                    ShotProblemFaceBackActivity.this.commitButton.setAlpha(0.5f);
                    return;
                }
                ShotProblemFaceBackActivity.this.commitButton.setEnabled(true);
                ShotProblemFaceBackActivity.this.commitButton.setAlpha(1.0f);
            }
        });
        // The fetch is asynchronous. Until its callback renders chips, no status can be chosen, so
        // afterTextChanged keeps the button disabled.
        fetchBugTypes();
    }

    /** 渲染 Bug 类型选择列表 */
    private void renderBugTypes(List<ShotBugTypeBean> list) {
        // A null or empty list returns before removeAllViews, so chips from an earlier render stay
        // on screen.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38061, new Class[]{List.class}, Void.TYPE).isSupported || list == null || list.isEmpty()) {
            return;
        }
        // Each call rebuilds every chip from the current check flags; this full rebuild is how
        // selectBugType refreshes the highlight.
        bugTypeContainer.removeAllViews();
        for (ShotBugTypeBean shotBugTypeBean : list) {
            TextView textView = new TextView(this);
            textView.setText(shotBugTypeBean.getValue());
            textView.setTextColor(ShotColorTools.parseColor("#333333"));
            textView.setTextSize(14.0f);
            textView.setGravity(Gravity.CENTER);
            // The stroke colour follows the bean's check flag, blue when checked and grey
            // otherwise, not which view was tapped.
            if (shotBugTypeBean.isCheck()) {
                textView.setBackground(ShotDrawableTools.createRoundRectWithStroke(this, ShotColorTools.parseColor("#ffffff"), 5.0f, ShotColorTools.parseColor("#1E90FF")));
            } else {
                textView.setBackground(ShotDrawableTools.createRoundRectWithStroke(this, ShotColorTools.parseColor("#ffffff"), 5.0f, ShotColorTools.parseColor("#999999")));
            }
            // Padding is converted from dp per chip, 10dp vertical and 15dp horizontal, so chip
            // size scales with screen density.
            int verticalPadding = ShotDimen2Utils.dpToPx(this, 10.0f);
            int horizontalPadding = ShotDimen2Utils.dpToPx(this, 15.0f);
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            // Each chip is sized to its text. A 15dp right margin separates neighbouring chips.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = ShotDimen2Utils.dpToPx(this, 15.0f);
            textView.setLayoutParams(layoutParams);
            // The order matters: selectBugType rewrites the flags and re-renders,
            // updateSelectedBugType then reads the new flags, and updateCommitState runs last on
            // the updated state.
            textView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38097, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                    ShotProblemFaceBackActivity.this.selectBugType(view);
                    ShotProblemFaceBackActivity.this.updateSelectedBugType();
                    ShotProblemFaceBackActivity.this.updateCommitState();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            bugTypeContainer.addView(textView);
        }
    }

    /** 从选中的 Bug 类型中提取 selectedBugName 和 selectedBugStatus */
    private void updateSelectedBugType() {
        // Returns early while bugTypes is still null, for example if a chip click somehow came
        // before the fetch.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38064, new Class[0], Void.TYPE).isSupported || this.bugTypes == null) {
            return;
        }
        // Only the first checked bean is copied. If none is checked, the earlier selectedBugName
        // and selectedBugStatus are kept, not cleared.
        for (ShotBugTypeBean bugTypeBean : this.bugTypes) {
            if (bugTypeBean.isCheck()) {
                this.selectedBugName = bugTypeBean.getValue();
                this.selectedBugStatus = bugTypeBean.getStatus();
                return;
            }
        }
    }

    /** 提交问题反馈 */
    private void submitProblem() {
        // Validates the description, bug status and images in that order, showing a toast and
        // returning at the first one that is missing, then builds the request map and posts it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The description is trimmed, so text made only of spaces counts as empty.
        String problemDesc = problemEdit.getText().toString().trim();
        if (TextUtils.isEmpty(problemDesc)) {
            Toast.makeText(this, "请输入问题描述", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(this.selectedBugStatus)) {
            Toast.makeText(this, "请选择bug类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // At least one image is required, counting the Intent's imgUrl as well as the four slot
        // URLs.
        if (TextUtils.isEmpty(this.imgUrl) && TextUtils.isEmpty(this.addUrl1) && TextUtils.isEmpty(this.addUrl2) && TextUtils.isEmpty(this.addUrl3) && TextUtils.isEmpty(this.addUrl4)) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // URLs are appended in the fixed order imgUrl, slot 1 to slot 4, each followed by a comma.
        // For example, imgUrl "a" plus addUrl3 "c" builds "a,c," and the last comma is then
        // removed, giving "a,c".
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(this.imgUrl)) {
            stringBuffer.append(this.imgUrl);
            stringBuffer.append(",");
        }
        if (!TextUtils.isEmpty(this.addUrl1)) {
            stringBuffer.append(this.addUrl1);
            stringBuffer.append(",");
        }
        if (!TextUtils.isEmpty(this.addUrl2)) {
            stringBuffer.append(this.addUrl2);
            stringBuffer.append(",");
        }
        if (!TextUtils.isEmpty(this.addUrl3)) {
            stringBuffer.append(this.addUrl3);
            stringBuffer.append(",");
        }
        if (!TextUtils.isEmpty(this.addUrl4)) {
            stringBuffer.append(this.addUrl4);
            stringBuffer.append(",");
        }
        // The image check above guarantees at least one entry, so a trailing comma is present
        // whenever this point is reached.
        if (stringBuffer.lastIndexOf(",") != -1) {
            stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(","));
        }
        String channelName = ShotConfigHelp.getInstance().getChannelName();
        String uid = ShotConfigHelp.getInstance().getUid();
        // The polling page info supplies className, pageType and pageUrl for the page the report
        // is about.
        ShotPollingPageInfoBean shotPollingPageInfoBean = ShotActivityHelp.getInstance().getPollingPageInfo();
        ShotLogUtil.debug("ProblemFaceBackActivity", "pollingPageInfo:" + shotPollingPageInfoBean.toString());
        // The capacity of 6 is only a starting size; the map grows to hold the thirteen or
        // fourteen entries put below.
        HashMap<String, String> hashMap = new HashMap<>(6);
        String userName = ShotConfigHelp.getInstance().getUserName();
        // The userName key is added only when a non-empty name is configured.
        if (!TextUtils.isEmpty(userName)) {
            hashMap.put("userName", userName);
        }
        hashMap.put("className", shotPollingPageInfoBean.getClassName());
        hashMap.put("pageType", shotPollingPageInfoBean.getPageType());
        hashMap.put("problemType", this.selectedBugStatus);
        hashMap.put("pageUrl", shotPollingPageInfoBean.getPageUrl());
        hashMap.put("problemDesc", problemDesc);
        hashMap.put("problemImages", stringBuffer.toString());
        // problemRemarks is always sent as an empty string.
        hashMap.put("problemRemarks", "");
        hashMap.put("appSource", channelName);
        hashMap.put("appEdition", ShotAppConfigUtils.getAppVersionName(this));
        hashMap.put("systemName", "android");
        hashMap.put("model", ShotAppConfigUtils.getDeviceModel());
        hashMap.put("systemEdition", ShotAppConfigUtils.getOsVersion());
        // The uid from ShotConfigHelp is sent under the key subMode.
        hashMap.put("subMode", uid);
        progressDialog.show();
        // A second tap while a request is pending returns here without sending another POST.
        if (submitting) {
            return;
        }
        submitting = true;
        // POSTs every field as a parameter to app/experienceProblemCreate under the URL name
        // gitpub_ralsavex.
        ZljHttpRequest.post().putUrlName("gitpub_ralsavex").setUrlName("app/experienceProblemCreate").putAllParams(hashMap).build().request(new HttpCallback<ShotCommitProblemBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // On success it dismisses the dialog, clears the guard, sends "needFinish" to every
            // listener registered with ShotNotifyListenerManager, and then closes this screen.
            public void onCommitSuccess(ShotCommitProblemBean shotCommitProblemBean) {
                if (PatchProxy.proxy(new Object[]{shotCommitProblemBean}, this, changeQuickRedirect, false, 38078, new Class[]{ShotCommitProblemBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                ShotProblemFaceBackActivity.this.progressDialog.dismiss();
                ShotProblemFaceBackActivity.this.submitting = false;
                ShotLogUtil.debug("ProblemFaceBackActivity", "onSuccess commitProblemBean: " + shotCommitProblemBean);
                Toast.makeText(ShotProblemFaceBackActivity.this, "已提交成功", Toast.LENGTH_LONG).show();
                ShotNotifyListenerManager.getInstance().notifyListeners("needFinish");
                ShotProblemFaceBackActivity.this.finish();
            }

            @Override
            public void onSuccess(ShotCommitProblemBean object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 38080, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The overridden callback only forwards to onCommitSuccess, so the patch check
                // runs at both levels.
                onCommitSuccess(object);
            }

            // On error the screen stays open with its text and URLs intact, so the user can submit
            // again. The server's code and desc are shown in a long toast.
            @Override
            public void onError(String code, String desc) {
                if (PatchProxy.proxy(new Object[]{code, desc}, this, changeQuickRedirect, false, 38079, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ShotProblemFaceBackActivity.this.progressDialog.dismiss();
                ShotProblemFaceBackActivity.this.submitting = false;
                Toast.makeText(ShotProblemFaceBackActivity.this, "code:" + code + " desc:" + desc, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the patched result when a patch applies. Otherwise it logs and returns null for a
     * null path or a missing file, and decodes the file only when it exists.
     */
    @Nullable
    private Bitmap loadBitmap(String filePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 38068, new Class[]{String.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (filePath == null) {
            ShotLogUtil.error("ProblemFaceBackActivity", "filePath is null");
            return null;
        } else if (new File(filePath).exists()) {
            return NBSBitmapFactoryInstrumentation.decodeFile(filePath);
        } else {
            ShotLogUtil.error("ProblemFaceBackActivity", "file2Bitmap The file is not exist!");
            return null;
        }
    }

    /** 从接口获取 Bug 类型列表 */
    private void fetchBugTypes() {
        // GETs the bug-type list from app/experienceCheckProblemType. Only onSuccess is overridden
        // here, so nothing in this class reacts to a failed fetch.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ZljHttpRequest.get().putUrlName("gitpub_ralsavex").setUrlName("app/experienceCheckProblemType").build().request(new HttpCallback<List<ShotBugTypeBean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onBugTypesLoaded(List<ShotBugTypeBean> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38095, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The list is stored before rendering so that chip clicks, which read bugTypes,
                // see the same beans the chips were built from.
                ShotProblemFaceBackActivity.this.bugTypes = list;
                ShotLogUtil.debug("ProblemFaceBackActivity", "onSuccess problemBugTypeBean: " + list);
                ShotProblemFaceBackActivity.this.renderBugTypes(list);
            }

            @Override
            public void onSuccess(List<ShotBugTypeBean> object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 38096, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The list is kept in bugTypes and becomes the only source for selection state.
                onBugTypesLoaded(object);
            }
        });
    }

    /**
     * Either extra may be absent and leave its field null; loadBitmap and the TextUtils checks in
     * submitProblem accept null.
     */
    private void readIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.imagePath = getIntent().getStringExtra("imagePath");
        this.imgUrl = getIntent().getStringExtra("imgUrl");
        ShotLogUtil.debug("ProblemFaceBackActivity", "initData imagePath:" + this.imagePath);
    }

    /**
     * The dialog cannot be cancelled, so back does not hide it; in the shown code only the upload
     * and submit callbacks dismiss it.
     */
    private void initProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("正在保存,请稍候...");
        this.progressDialog.setCancelable(false);
    }

    /** 选中 Bug 类型，取消其他选中并重新渲染列表 */
    private void selectBugType(View view) {
        // A chip is matched to its bean by text: each bean is checked only if its value equals the
        // tapped chip's trimmed text. For [A, B, C], tapping B sets the flags to false, true,
        // false; beans with duplicate values are checked together, and updateSelectedBugType then
        // takes the first.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38063, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (this.bugTypes != null) {
                for (ShotBugTypeBean bugTypeBean : this.bugTypes) {
                    bugTypeBean.setCheck(TextUtils.equals(bugTypeBean.getValue(), text));
                }
            }
            // Re-rendering repaints every chip from the new flags, so the old highlight
            // disappears.
            renderBugTypes(this.bugTypes);
        }
    }

    /**
     * Looks only at the trimmed text, not at selectedBugStatus. It runs right after a chip click,
     * once updateSelectedBugType has copied the chosen status.
     */
    private void updateCommitState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int length = problemEdit.getText().toString().trim().length();
        if (length > 0) {
            commitButton.setEnabled(true);
            commitButton.setAlpha(1.0f);
            return;
        }
        commitButton.setEnabled(false);
        commitButton.setAlpha(0.5f);
    }

    /**
     * Binds every view field used elsewhere. It must run before setupUi, which styles and wires
     * these views, and each cast relies on the layout using a matching view type.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.commitButton = (TextView) findViewById(R.id.tv_commit);
        this.problemEdit = (EditText) findViewById(R.id.et_problem);
        this.editLayout = (ConstraintLayout) findViewById(R.id.cl_edit);
        this.textLengthView = (TextView) findViewById(R.id.tv_text_length);
        this.bugTypeContainer = (LinearLayout) findViewById(R.id.ll_bug_type);
        this.paletteImage = (ImageView) findViewById(R.id.iv_palette);
        this.addImage1 = (ImageView) findViewById(R.id.iv_add);
        this.addImage2 = (ImageView) findViewById(R.id.iv_add2);
        this.addImage3 = (ImageView) findViewById(R.id.iv_add3);
        this.addImage4 = (ImageView) findViewById(R.id.iv_add4);
    }

    /**
     * Opens the system content picker for any image type, limited to openable items. The request
     * code comes back in onActivityResult and picks the slot to fill.
     */
    private void pickImage(int requestCode) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, 38059, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // This Robust check comes before the super call, so a patched version replaces the whole
        // result handling.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, 38070, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calling super first lets fragments or other parts of the framework receive their own
        // results before this method filters by request code.
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick is ignored and leaves the slot unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The four branches differ only in request code, ImageView and addUrl field. Each one
        // previews the Uri at once, resolves it to a file path, uploads that file, and stores the
        // returned URL only on success.
        if (requestCode == 514) {
            if (intent != null) {
                Uri data = intent.getData();
                ShotLogUtil.debug("ProblemFaceBackActivity", "uri :" + data.toString());
                // The preview is set before the upload finishes, so the slot shows the new image
                // even when the upload later fails.
                this.addImage2.setImageURI(data);
                String pathFromUri = ShotFileUtils.getPathFromUri(this, data);
                ShotLogUtil.debug("ProblemFaceBackActivity", "uri file path:" + pathFromUri);
                // The dialog stays up until onSuccess or onFail dismisses it.
                this.progressDialog.show();
                ShotUploadFileUtils.uploadFile(this, pathFromUri, new ShotUploadResultCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String url) {
                        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 38083, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ShotProblemFaceBackActivity.this.progressDialog.dismiss();
                        // Replaces any URL stored from an earlier pick in this slot, so each slot
                        // sends at most one image.
                        ShotProblemFaceBackActivity.this.addUrl2 = url;
                        Toast.makeText(ShotProblemFaceBackActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38084, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure the slot's URL field keeps its earlier value, and the user is
                        // asked to pick again.
                        ShotProblemFaceBackActivity.this.progressDialog.dismiss();
                        Toast.makeText(ShotProblemFaceBackActivity.this, "图片上传失败，请重新选择上传", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (requestCode == 515) {
            if (intent != null) {
                Uri data = intent.getData();
                ShotLogUtil.debug("ProblemFaceBackActivity", "uri :" + data.toString());
                this.addImage3.setImageURI(data);
                String pathFromUri = ShotFileUtils.getPathFromUri(this, data);
                ShotLogUtil.debug("ProblemFaceBackActivity", "uri file path:" + pathFromUri);
                this.progressDialog.show();
                ShotUploadFileUtils.uploadFile(this, pathFromUri, new ShotUploadResultCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String url) {
                        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 38085, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ShotProblemFaceBackActivity.this.progressDialog.dismiss();
                        ShotProblemFaceBackActivity.this.addUrl3 = url;
                        Toast.makeText(ShotProblemFaceBackActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38086, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ShotProblemFaceBackActivity.this.progressDialog.dismiss();
                        Toast.makeText(ShotProblemFaceBackActivity.this, "图片上传失败，请重新选择上传", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (requestCode == 516) {
            if (intent != null) {
                Uri data = intent.getData();
                ShotLogUtil.debug("ProblemFaceBackActivity", "uri :" + data.toString());
                this.addImage4.setImageURI(data);
                String pathFromUri = ShotFileUtils.getPathFromUri(this, data);
                ShotLogUtil.debug("ProblemFaceBackActivity", "uri file path:" + pathFromUri);
                this.progressDialog.show();
                ShotUploadFileUtils.uploadFile(this, pathFromUri, new ShotUploadResultCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String url) {
                        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 38087, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ShotProblemFaceBackActivity.this.progressDialog.dismiss();
                        ShotProblemFaceBackActivity.this.addUrl4 = url;
                        Toast.makeText(ShotProblemFaceBackActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38088, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ShotProblemFaceBackActivity.this.progressDialog.dismiss();
                        Toast.makeText(ShotProblemFaceBackActivity.this, "图片上传失败，请重新选择上传", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (requestCode == 8193) {
            if (intent != null) {
                Uri data = intent.getData();
                ShotLogUtil.debug("ProblemFaceBackActivity", "uri :" + data.toString());
                this.addImage1.setImageURI(data);
                String pathFromUri = ShotFileUtils.getPathFromUri(this, data);
                ShotLogUtil.debug("ProblemFaceBackActivity", "uri file path:" + pathFromUri);
                this.progressDialog.show();
                ShotUploadFileUtils.uploadFile(this, pathFromUri, new ShotUploadResultCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String url) {
                        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 38081, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ShotProblemFaceBackActivity.this.progressDialog.dismiss();
                        ShotProblemFaceBackActivity.this.addUrl1 = url;
                        Toast.makeText(ShotProblemFaceBackActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38082, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ShotProblemFaceBackActivity.this.progressDialog.dismiss();
                        Toast.makeText(ShotProblemFaceBackActivity.this, "图片上传失败，请重新选择上传", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 38057, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.shot_activity_problem_face_back);
        ShotLogUtil.debug("ProblemFaceBackActivity", "ProblemFaceBackActivity onActivityCreated");
        // Both storage permissions must already be granted; this screen does not ask for them and
        // finishes at once if either is missing.
        if (!ShotPermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The order matters: views are bound, then the Intent extras are read, then setupUi uses
        // both.
        initView();
        readIntentData();
        setupUi();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch is first reported to NBS gesture instrumentation, and normal dispatch then
        // runs and gives the return value.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The key code is recorded first; key handling itself is left to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        // Restart, resume and start wrap the super call between NBS begin and end hooks so the
        // instrumentation can time each step.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop calls a single NBS hook before the super call, without a matching end hook.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
