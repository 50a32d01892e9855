/*
 * Maps dialog type strings to dialog classes and to the parameter class each expects, and builds a
 * new dialog for a type on request. The static block fills both maps through register when the
 * class is first initialized, and register stays public so other code can add or replace entries
 * later. createDialog reads only the class map and instantiates through the no-argument
 * constructor, returning null rather than throwing when the type is unknown or instantiation
 * fails, so callers must check for null.
 */
package com.ralsavex.uilib.dialog.config;

import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.abtest.ABTestMockDialog;
import com.ralsavex.base.abtest.MockCandidateVo;
import com.ralsavex.base.notification.permission.GrantNotificationPermissionDialog;
import com.ralsavex.base.notification.permission.GrantNotificationPermissionDialogParam;
import com.ralsavex.base.share.ui.BaseShareDialog;
import com.ralsavex.base.share.ui.EditGoodsShareDialog;
import com.ralsavex.base.share.ui.PersonalShareDialog;
import com.ralsavex.base.share.ui.PosterShareDialog;
import com.ralsavex.base.share.vo.BaseShareDialogParam;
import com.ralsavex.base.share.vo.ShareChannelVo;
import com.ralsavex.module.filetransfer.dialog.SimpleDialog;
import com.ralsavex.uilib.dialog.CountDownTitleContentWithTwoButtonsDialog;
import com.ralsavex.uilib.dialog.framework.ICommonDialog;
import com.ralsavex.uilib.dialog.module.B2CNewMediaDialogV2;
import com.ralsavex.uilib.dialog.module.B2CNewMediaRankDialog;
import com.ralsavex.uilib.dialog.module.BottomImagePopDialog;
import com.ralsavex.uilib.dialog.module.BottomPublishDialog;
import com.ralsavex.uilib.dialog.module.BottomSingleSelectMenuDialog;
import com.ralsavex.uilib.dialog.module.C2BMixContentDialog;
import com.ralsavex.uilib.dialog.module.CallPhoneTipDialog;
import com.ralsavex.uilib.dialog.module.ContentDialog;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleB;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleB2;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleC;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleD;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleD2;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleE;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleE2;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleF;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleG;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleG2;
import com.ralsavex.uilib.dialog.module.ContentDialogStyleH;
import com.ralsavex.uilib.dialog.module.CountDownPopDialog;
import com.ralsavex.uilib.dialog.module.HitNewMediaDialog;
import com.ralsavex.uilib.dialog.module.IMRiskAlertDialog;
import com.ralsavex.uilib.dialog.module.ImageContentDialog;
import com.ralsavex.uilib.dialog.module.ImageContentDialogAllHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogAllHighVertical;
import com.ralsavex.uilib.dialog.module.ImageContentDialogBottomHighVertical;
import com.ralsavex.uilib.dialog.module.ImageContentDialogLeftHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogNoHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogNoHighVertical;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleB;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleB2;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleBAllHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleBAllHighVertical;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleBLeftHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleBNoHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleBNoHighVertical;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleBTopHigh;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleC;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleC2;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleD;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleD2;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleE;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleE2;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleF;
import com.ralsavex.uilib.dialog.module.ImageContentDialogStyleF2;
import com.ralsavex.uilib.dialog.module.ImageContentDialogTopHighVertical;
import com.ralsavex.uilib.dialog.module.ImageDialog;
import com.ralsavex.uilib.dialog.module.ImageDialogVo;
import com.ralsavex.uilib.dialog.module.ImageTitleButtonDialog;
import com.ralsavex.uilib.dialog.module.ImageTitleButtonDialogB;
import com.ralsavex.uilib.dialog.module.ImageTitleButtonDialogStyleB;
import com.ralsavex.uilib.dialog.module.ImageTitleButtonDialogStyleC;
import com.ralsavex.uilib.dialog.module.ImageTitleButtonDialogStyleD;
import com.ralsavex.uilib.dialog.module.ImageTitleButtonDialogStyleD2;
import com.ralsavex.uilib.dialog.module.LuxuryNewComerDialog;
import com.ralsavex.uilib.dialog.module.LuxuryNewComerDialogV2;
import com.ralsavex.uilib.dialog.module.NewComerDialog;
import com.ralsavex.uilib.dialog.module.NewFeatureGuideDialog;
import com.ralsavex.uilib.dialog.module.RealPersonVerifyDialog;
import com.ralsavex.uilib.dialog.module.SubscribeSuccessDialog;
import com.ralsavex.uilib.dialog.module.VideoGuideDialog;
import com.ralsavex.uilib.dialog.module.VideoGuideDialogVo;
import com.ralsavex.uilib.zzcommand.CmdDialogModule;
import com.ralsavex.uilib.zzcommand.JudgeContentVo;
import com.ralsavex.uilib.zzcommand.JudgeDialogModule;
import com.ralsavex.uilib.zzcommand.QRCodeTipsDialog;

import java.util.HashMap;

/**
 * Holds only static members; every use goes through the two maps below, which class initialization
 * fills before any of its static methods can run.
 */
public final class DialogConfig {
    /**
     * Keyed by the exact, case-sensitive type string, so "ABTestMockDialog" resolves while
     * "abTestMockDialog" makes createDialog return null. Package-private, so classes in this
     * package can read it directly.
     */
    static HashMap<String, Class<? extends ICommonDialog>> dialogClasses = new HashMap<>();
    /**
     * Uses the same keys as dialogClasses; register writes both maps together, so entries added
     * through it keep the two key sets in step.
     */
    static HashMap<String, Class<?>> dialogParamClasses = new HashMap<>();

    /**
     * A repeated dialogType replaces both the dialog class and the parameter class, because
     * HashMap.put overwrites the old value; a call after class initialization can therefore
     * override any built-in entry below.
     */
    public static void register(String dialogType, Class<? extends ICommonDialog> dialogClass, Class<?> paramClass) {
        dialogClasses.put(dialogType, dialogClass);
        dialogParamClasses.put(dialogType, paramClass);
    }

    /**
     * 是否已初始化弹窗
     */
    private static boolean initialized;

    /**
     * Each call looks up the class and then calls its no-argument constructor through
     * Class.newInstance, so every call yields a new instance and nothing is cached.
     */
    @Nullable
    public static ICommonDialog<?> createDialog(String dialogType) {
        // HashMap.get returns null both for a key never registered and for a null dialogType.
        Class<? extends ICommonDialog> dialogClass = dialogClasses.get(dialogType);
        ICommonDialog<?> dialog = null;
        // An unknown type skips instantiation and falls through to return null.
        if (dialogClass != null) {
            try {
                // Class.newInstance needs a no-argument constructor this class can access: an
                // abstract class or one without such a constructor raises InstantiationException,
                // an inaccessible constructor raises IllegalAccessException, and any exception the
                // constructor itself throws passes straight out of this method.
                dialog = dialogClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                // The log text means "failed to get the dialog instance"; both catch branches log
                // the same way and leave dialog null.
                ZLog.warnFormat("获取弹窗实体失败", e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                ZLog.warnFormat("获取弹窗实体失败", e.getMessage());
            }
        }
        return dialog;
    }

    static {
        // Static initializers run in textual order, so the two map fields above already exist
        // here; moving this block above their declarations would make register hit null maps and
        // fail class initialization. Class literals load but do not initialize the dialog classes,
        // so their static initializers wait until createDialog instantiates them.
        register("grantNotificationPermissionDialog", GrantNotificationPermissionDialog.class, GrantNotificationPermissionDialogParam.class);
        register("subscribeSuccessDialog", SubscribeSuccessDialog.class, Object.class);
        // Many plain content and image styles record Object.class as their parameter class, so no
        // narrower type is declared for them.
        register("titleContentLeftAndRightTwoBtnType", ContentDialog.class, Object.class);
        register("titleContentTopAndBottomTwoBtnType", ContentDialogStyleB.class, Object.class);
        register("HTitleContentLeftAndRightTwoBtnType", ContentDialogStyleH.class, Object.class);
        // Keys must match character for character: this one has an underscore after
        // LeftGravityLeft and the next does not, so a caller that drops it gets null.
        register("titleContentLeftGravityLeft_AndRightTwoBtnType", ContentDialogStyleD.class, Object.class);
        register("titleContentLeftGravityLeftAndRightTwoBtnTypeNoHigh", ContentDialogStyleE.class, Object.class);
        register("titleContentTopAndBottomTwoBtnTypeNoHigh", ContentDialogStyleF.class, Object.class);
        register("titleContentTopAndBottomTwoBtnTypeLeft", ContentDialogStyleC.class, Object.class);
        // Key names and class suffixes do not line up one to one: this single-button key maps to
        // StyleG2 and the next to StyleG, so read this table rather than inferring a class from a
        // key.
        register("titleContentSingleBtnType", ContentDialogStyleG2.class, Object.class);
        register("titleContentHightLightSingleBtnType", ContentDialogStyleG.class, Object.class);
        register("countDownTitleContentLeftAndRightTwoButtonType", CountDownTitleContentWithTwoButtonsDialog.class, Object.class);
        register("topImageTitleContentLeftAndRightTwoBtnType", ImageContentDialog.class, Object.class);
        // This middle-image key sits among the top-image entries; order inside the block has no
        // effect because no key in it repeats.
        register("middleImageTitleContentTopAndBottomTwoBtnTypeHigh", ImageContentDialogStyleBTopHigh.class, Object.class);
        register("topImageTitleContentLeftAndRightTwoBtnTypeNoHigh", ImageContentDialogNoHigh.class, Object.class);
        register("topImageTitleContentLeftAndRightTwoBtnTypeHigh", ImageContentDialogLeftHigh.class, Object.class);
        register("topImageTitleContentLeftAndRightTwoBtnTypeHighVertical", ImageContentDialogTopHighVertical.class, Object.class);
        register("topImageTitleContentLeftAndRightTwoBtnTypeVertical", ImageContentDialogBottomHighVertical.class, Object.class);
        register("topImageTitleContentLeftAndRightTwoBtnTypeAllHigh", ImageContentDialogAllHigh.class, Object.class);
        register("topImageTitleContentLeftAndRightTwoBtnTypeAllHighVertical", ImageContentDialogAllHighVertical.class, Object.class);
        register("topImageTitleContentLeftAndRightTwoBtnTypeNoHighVertical", ImageContentDialogNoHighVertical.class, Object.class);
        register("middleImageTitleContentLeftAndRightTwoBtnType", ImageContentDialogStyleB.class, Object.class);
        register("middleImageTitleContentLeftAndRightTwoBtnTypeAllHigh", ImageContentDialogStyleBAllHigh.class, Object.class);
        register("middleImageTitleContentLeftAndRightTwoBtnTypeNoHigh", ImageContentDialogStyleBNoHigh.class, Object.class);
        register("middleImageTitleContentLeftAndRightTwoBtnTypeHigh", ImageContentDialogStyleBLeftHigh.class, Object.class);
        register("middleImageTitleContentTopAndBottomTwoBtnType", ImageContentDialogStyleB2.class, Object.class);
        register("middleImageTitleContentTopAndBottomTwoBtnTypeNoHigh", ImageContentDialogStyleBNoHighVertical.class, Object.class);
        register("middleImageTitleContentTopAndBottomTwoBtnTypeAllHigh", ImageContentDialogStyleBAllHighVertical.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeTopHighVertical", ImageContentDialogStyleD2.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeBottomHighVertical", ImageContentDialogStyleC2.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeAllHighVertical", ImageContentDialogStyleF2.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeNoHighVertical", ImageContentDialogStyleE2.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnType", ImageContentDialogStyleC.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeNoHigh", ImageContentDialogStyleE.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeHigh", ImageContentDialogStyleD.class, Object.class);
        register("bearImageTitleContentLeftAndRightTwoBtnTypeAllHighLight", ImageContentDialogStyleF.class, Object.class);
        register("titleContentLeftHighlightAndRightTwoBtnType", ContentDialogStyleD2.class, Object.class);
        register("titleContentLeftAndRightTwoBtnTypeNoHigh", ContentDialogStyleE2.class, Object.class);
        register("titleContentTopAndBottomTwoBtnTypeBottomHighLight", ContentDialogStyleB2.class, Object.class);
        // Two classes share the simple name ImageDialogVo: this entry uses the one nested in
        // ImageDialog, while the entries after it use the top-level ImageDialogVo from the module
        // package.
        register("imageDialogType", ImageDialog.class, ImageDialog.ImageDialogVo.class);
        register("imageTitleLeftAndRightTwoBtnTypeRightHighDialogType", ImageTitleButtonDialogStyleB.class, ImageDialogVo.class);
        register("imageTitleLeftAndRightTwoBtnTypeLeftHighDialogType", ImageTitleButtonDialogStyleC.class, ImageDialogVo.class);
        register("imageTitleLeftAndRightTwoBtnTypeAllHighDialogType", ImageTitleButtonDialogStyleD.class, ImageDialogVo.class);
        register("imageTitleLeftAndRightTwoBtnTypeNoHighDialogType", ImageTitleButtonDialogStyleD2.class, ImageDialogVo.class);
        register("imageTitleButtonDialogType", ImageTitleButtonDialog.class, ImageDialogVo.class);
        register("imageTitleButtonDialogTypeNoHigh", ImageTitleButtonDialogB.class, ImageDialogVo.class);
        register("IMRiskAlertDialog", IMRiskAlertDialog.class, Object.class);
        register("ABTestMockDialog", ABTestMockDialog.class, MockCandidateVo.class);
        // The four share-related keys use three parameter types: BaseShareDialogParam here,
        // ShareChannelVo for the personal and poster dialogs, and Object for the poster-edit one.
        register("BasePageBaseShareDialog", BaseShareDialog.class, BaseShareDialogParam.class);
        register("personalShareDialog", PersonalShareDialog.class, ShareChannelVo.class);
        register("posterShareDialog", PosterShareDialog.class, ShareChannelVo.class);
        register("posterEditShareDialog", EditGoodsShareDialog.class, Object.class);
        // The two command keys take different parameter types, a boxed Integer here and
        // JudgeContentVo next.
        register("zzCommandControllerDialog", CmdDialogModule.class, Integer.class);
        register("zzCommandControllerResultDialog", JudgeDialogModule.class, JudgeContentVo.class);
        // Several dialogs declare a class nested inside the dialog itself as their parameter type,
        // as LuxuryNewComerDialog.DialogParams does here.
        register("luxuryNewComerDialog", LuxuryNewComerDialog.class, LuxuryNewComerDialog.DialogParams.class);
        register("luxuryNewComerDialogV2", LuxuryNewComerDialogV2.class, LuxuryNewComerDialogV2.DialogParams.class);
        // Parameter classes need not be value objects; this one is the array type String[].
        register("BottomSingleSelectMenuDialog", BottomSingleSelectMenuDialog.class, String[].class);
        register("b2cNewMediaDialogV2", B2CNewMediaDialogV2.class, B2CNewMediaDialogV2.DialogParams.class);
        register("realPersonVerifyDialog", RealPersonVerifyDialog.class, RealPersonVerifyDialog.Vo.class);
        register("newComerDialog", NewComerDialog.class, NewComerDialog.DialogParams.class);
        register("scanQRDialogUnrecognize", QRCodeTipsDialog.class, Object.class);
        register("b2cNewMediaRank", B2CNewMediaRankDialog.class, B2CNewMediaRankDialog.DialogParams.class);
        register("hitNewMediaDialog", HitNewMediaDialog.class, HitNewMediaDialog.DialogParams.class);
        register("newFeatureGuideDialog", NewFeatureGuideDialog.class, NewFeatureGuideDialog.NewFeatureGuideDialogParams.class);
        register("countDownPopDialog", CountDownPopDialog.class, CountDownPopDialog.CountDownPopParams.class);
        register("C2BMixContentDialog", C2BMixContentDialog.class, C2BMixContentDialog.DialogParams.class);
        register("bottomPublishDialog", BottomPublishDialog.class, BottomPublishDialog.BottomPublishDialogParams.class);
        register("bottomImageDialog", BottomImagePopDialog.class, BottomImagePopDialog.BottomImageDialogParams.class);
        // Entries may point outside this module's dialog package, as here to the file-transfer
        // SimpleDialog; each referenced class must be present for this static block to complete.
        register("ModuleMy_Simple", SimpleDialog.class, Object.class);
        register("callPhoneTipDialog", CallPhoneTipDialog.class, CallPhoneTipDialog.Vo.class);
        register("videoGuideDialog", VideoGuideDialog.class, VideoGuideDialogVo.class);
    }

    public static boolean isInitialized() {
        return initialized;
    }

}
