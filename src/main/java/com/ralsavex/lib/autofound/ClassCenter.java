/*
 * Builds a static registry that maps a key class to the set of classes bound to it, and answers
 * lookups through getAbilities. The static block runs initBindings once, when the class is
 * initialized. The JVM finishes that step before any static method here returns a result, so every
 * lookup sees the complete table. bind creates the outer HashMap on its first call, and creates
 * each key's HashSet the first time that key is used. The keys are the RN, web and Kraken ability
 * groups, StartTaskDep, Boot, DebugKit and TouchingType. After initialization nothing in this
 * class writes to the table again; getAbilities only reads it.
 */
package com.ralsavex.lib.autofound;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.app.tasks.AllServicesTask;
import com.ralbenor.hdphone.app.tasks.AppStatusMgrTask;
import com.ralbenor.hdphone.app.tasks.CommonConfigTask;
import com.ralbenor.hdphone.app.tasks.CommonWebViewTask;
import com.ralbenor.hdphone.app.tasks.CrashTask;
import com.ralbenor.hdphone.app.tasks.DataTrackerTask;
import com.ralbenor.hdphone.app.tasks.DependencesTask;
import com.ralbenor.hdphone.app.tasks.DialogManagerTask;
import com.ralbenor.hdphone.app.tasks.FinanceScreenShotTask;
import com.ralbenor.hdphone.app.tasks.FrescoTask;
import com.ralbenor.hdphone.app.tasks.HotFixTask;
import com.ralbenor.hdphone.app.tasks.HttpDnsTask;
import com.ralbenor.hdphone.app.tasks.LeGaoTask;
import com.ralbenor.hdphone.app.tasks.LoginStatePrefetchTask;
import com.ralbenor.hdphone.app.tasks.MediaUploadTask;
import com.ralbenor.hdphone.app.tasks.ModuleManagerTask;
import com.ralbenor.hdphone.app.tasks.OAIDTask;
import com.ralbenor.hdphone.app.tasks.OutLinkJumpLimitTask;
import com.ralbenor.hdphone.app.tasks.QQTask;
import com.ralbenor.hdphone.app.tasks.RequestCommonTask;
import com.ralbenor.hdphone.app.tasks.RequestTokenTask;
import com.ralbenor.hdphone.app.tasks.SplashDataTask;
import com.ralbenor.hdphone.app.tasks.TencentOneKeyLoginTask;
import com.ralbenor.hdphone.app.tasks.TingYunTask;
import com.ralbenor.hdphone.app.tasks.UserShotTask;
import com.ralbenor.hdphone.app.tasks.ZZLogTask;
import com.ralbenor.hdphone.app.tasks.ZZPrivacyTask;
import com.ralbenor.hdphone.app.tasks.ZZRetrofitTask;
import com.ralbenor.hdphone.app.tasks.ZzImTask;
import com.ralbenor.hdphone.business.imagepreviewer.ImagePreviewerStartTask;
import com.ralbenor.hdphone.business.zzrouter.ZZRouterStartTask;
import com.ralbenor.hdphone.dialog.appCoupon.AppCouponAbility;
import com.ralbenor.hdphone.imformationcenter.action.TouchingType;
import com.ralbenor.hdphone.mvp.view.product.ability.ProductDetailAbility;
import com.ralbenor.hdphone.mvp.view.webview.compat.CompatAbility;
import com.ralbenor.hdphone.mvp.view.webview.logic.CalendarAbility;
import com.ralbenor.hdphone.mvp.view.webview.logic.NotifyResultAbility;
import com.ralbenor.hdphone.mvp.view.webview.logic.RequestLocationAbility;
import com.ralbenor.hdphone.mvp.view.webview.logic.SlideCaptchaAbility;
import com.ralbenor.hdphone.mvp.view.webview.logic.WebCommonAbility;
import com.ralbenor.hdphone.mvp.view.webview.logic.WebCommonAbilityV2;
import com.ralbenor.hdphone.mvp.view.webview.logic.WebViewAbility;
import com.ralbenor.hdphone.touching.action.coupon.TouchingCouponDialogAction;
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.CloseDialogTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.ConfigTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.LoggerTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RefreshTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RxJavaPluginsTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.UtilsTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.WebViewTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.ZZWebViewOffLineTask;
import com.ralsavex.base.imagepreviewer.webview.api.browserluxuryimages.BrowserLuxuryImagesAbility;
import com.ralsavex.lib.smallestwidthbase.SmallestWidthDimensBoot;
import com.ralsavex.module.apm.log.APMLogBoot;
import com.ralsavex.module.core.boot.Boot;
import com.ralsavex.module.filetransfer.init.FileTransferBoot;
import com.ralsavex.module.kraken.container.AbilityGroupForKraken;
import com.ralsavex.module.pay.alipay.AlipayAbility;
import com.ralsavex.module.rn.bridge.AbilityGroupForRN;
import com.ralsavex.module.share.platform.qq.boot.QQShareBootTask;
import com.ralsavex.module.share.platform.system.boot.NativeShareBootTask;
import com.ralsavex.module.share.platform.wechat.boot.WechatShareBootTask;
import com.ralsavex.module.share.web_ability.WebShareAbility;
import com.ralsavex.module.shared_image_cache.webview_ability.SharedImageCacheWebViewAbility;
import com.ralsavex.module.web_local_storage.WebLocalStorageAbility;
import com.ralsavex.module.web_local_storage.WebLocalStorageBoot;
import com.ralsavex.module.webview.common.ability.app.calendar.CalendarRemindAbility;
import com.ralsavex.module.webview.common.ability.app.callback.CloseByMarkAbility;
import com.ralsavex.module.webview.common.ability.app.callback.EventBusAbility;
import com.ralsavex.module.webview.common.ability.app.callback.LifecycleEventAbility;
import com.ralsavex.module.webview.common.ability.app.callback.PageCallbackAbility;
import com.ralsavex.module.webview.common.ability.app.callback.PageStackAbility;
import com.ralsavex.module.webview.common.ability.app.callback.SetPageBackAction;
import com.ralsavex.module.webview.common.ability.app.cookie.CookieAbility;
import com.ralsavex.module.webview.common.ability.app.keyboard.KeyboardFrameChangeAbility;
import com.ralsavex.module.webview.common.ability.app.keyboard.ShowKeyboardAbility;
import com.ralsavex.module.webview.common.ability.app.loadingStyle.CloseLoadingStyleAbility;
import com.ralsavex.module.webview.common.ability.app.netproxy.NetProxyAbility;
import com.ralsavex.module.webview.common.ability.app.permission.OldPermissionAbility;
import com.ralsavex.module.webview.common.ability.app.permission.PermissionAbility;
import com.ralsavex.module.webview.common.ability.app.scan.QrScanAbility;
import com.ralsavex.module.webview.common.ability.app.setup.CloseAbility;
import com.ralsavex.module.webview.common.ability.app.setup.SimpleSetupAbility;
import com.ralsavex.module.webview.common.ability.app.setup.ZPMPageIdAbility;
import com.ralsavex.module.webview.common.ability.app.setup.ZPMRefAbility;
import com.ralsavex.module.webview.common.ability.app.skeleton.SkeletonAbility;
import com.ralsavex.module.webview.common.ability.app.statusbar.StatusBarAbility;
import com.ralsavex.module.webview.common.ability.app.storage.SaveImageToAlbumAbility;
import com.ralsavex.module.webview.common.ability.app.storage.SaveTempPicAbility;
import com.ralsavex.module.webview.common.ability.app.titlebar.TitleBarAbility;
import com.ralsavex.module.webview.common.ability.app.titlebar.TitleBarResetRightAllButton;
import com.ralsavex.module.webview.common.ability.app.titlebar.TitleBarSetHeaderVisible;
import com.ralsavex.module.webview.common.ability.app.urlquery.BackgroundAbility;
import com.ralsavex.module.webview.common.ability.app.urlquery.HiddenProgressAbility;
import com.ralsavex.module.webview.common.ability.app.urlquery.LazyImageAbility;
import com.ralsavex.module.webview.common.ability.app.urlquery.LoadingStyleAbility;
import com.ralsavex.module.webview.common.ability.app.urlquery.NativeTitleAbility;
import com.ralsavex.module.webview.common.ability.app.urlquery.NeedHideHeaderAbility;
import com.ralsavex.module.webview.common.ability.app.usable.SupportAbility;
import com.ralsavex.module.webview.common.ability.system.capture.CaptureAbility;
import com.ralsavex.module.webview.common.ability.system.clipboard.ClipBoardAbility;
import com.ralsavex.module.webview.common.ability.system.jump.CallAppAbility;
import com.ralsavex.module.webview.common.ability.system.jump.OpenUrlInSysBrowerAbility;
import com.ralsavex.module.webview.common.ability.system.jump.SimpleJumpAbility;
import com.ralsavex.module.webview.common.ability.system.media.MediaAbility;
import com.ralsavex.module.webview.common.ability.system.media.MultiMediaAbility;
import com.ralsavex.module.webview.common.ability.system.media.RecordAbility;
import com.ralsavex.module.webview.common.ability.system.shake.ShakeAbility;
import com.ralsavex.module.webview.common.ability.system.sysinfo.DeviceInfoAbility;
import com.ralsavex.module.webview.common.ability.system.sysinfo.SystemInfoAbility;
import com.ralsavex.module.webview.common.init.IPv6Boot;
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb;
import com.ralsavex.module.webview.debugger.ability.DebugAlertAbility;
import com.ralsavex.module.webview.debugger.boot.WebDebuggerBoot;
import com.ralsavex.module.webview.dialog.ability.CloseOnTouchOutsideAbility;
import com.ralsavex.module.webview.dialog.ability.UpdateHalfWebViewAbility;
import com.ralsavex.module.webview.prerender.PrerenderAbility;
import com.ralsavex.zzkit.core.annotation.DebugKit;
import com.ralsavex.zzkit.core.kit.GroupRoot;
import com.ralsavex.zzkit.entry.trigger.ZZKitEntryTriggerBoot;
import com.ralsavex.zzkit.entry.trigger.ZZKitEntryTriggerDebugKit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 接口实现类配置类
 */

public class ClassCenter {
  static {
    // Class initialization runs once per class loader, and other threads block until it ends. A
    // thread calling getAbilities therefore never observes a half-filled map. This block must stay
    // above the groups declaration, as the comment on that field explains.
    initBindings();
  }

  /**
   * Every member is static, so an instance would carry no state; package-private access keeps
   * construction inside this package.
   */
  ClassCenter() {
  }

  /**
   * Holds one entry per key class, and each entry's value is the set of classes bound to that key.
   * After initBindings it has seven keys: AbilityGroupForRN, DebugKit, AbilityGroupForWeb,
   * TouchingType, AbilityGroupForKraken, StartTaskDep and Boot. The field must stay without an
   * initializer, because static initializers run in textual order. An explicit "= null" or "= new
   * HashMap<>()" here would run after the static block above and throw away every binding it made.
   */
  private static Map<Class, Set<Class>> groups;

  /**
   * Returns null in two cases: the map was never created, or no bind call used this key. Example:
   * getAbilities(AbilityGroupForKraken.class) yields the 12 classes bound below, while
   * getAbilities(String.class) yields null, so callers must null-check. The result is the HashSet
   * stored in the map itself, not a copy, so adding to or removing from it changes what every
   * later caller sees. Its iteration order is HashSet order, not the order of the bind calls.
   */
  @Nullable
  static Set<Class> getAbilities(@NonNull Class interfaceClass) {
    // Reads the field once into a local, so the null test and the lookup use the same reference.
    Map<Class, Set<Class>> groups = ClassCenter.groups;
    // The @NonNull key is never checked here; HashMap.get accepts a null key and simply finds no
    // entry for it.
    return groups == null ? null : groups.get(interfaceClass);
  }

  /**
   * Adds implementationClass to the set for interfaceClass. Both parameters are raw Class values,
   * and nothing checks that the implementation actually implements or belongs to the key. Binding
   * the same pair twice leaves the set unchanged, because HashSet ignores an element equal to one
   * it already holds. It is private and called only from initBindings, so all writes to the
   * registry happen during class initialization.
   */
  private static void bind(Class interfaceClass, Class implementationClass) {
    // The first bind call in initBindings is the one that creates the map. Until then groups is
    // null, which getAbilities reports as null for every key.
    if (groups == null) {
      groups = new HashMap<>();
    }
    // Looks up the existing set for this key. A null result means this is the key's first binding.
    Set<Class> implementationClasses = groups.get(interfaceClass);
    // Creates and stores a fresh set on a key's first binding. For example, the call binding
    // NetProxyAbility creates the AbilityGroupForRN set, and the next ten RN calls reuse it.
    if (implementationClasses == null) {
      implementationClasses = new HashSet<>();
      groups.put(interfaceClass, implementationClasses);
    }
    // Class has identity equality, so a set holds each distinct class at most once.
    implementationClasses.add(implementationClass);
  }

  /**
   * Registers every key-to-class pair in one pass. The order of the calls only decides when each
   * set is created; it does not decide the order of later iteration. A class may appear under
   * several keys, and each key keeps its own independent set. For example, SupportAbility is bound
   * to the RN, web and Kraken groups, so removing it from one group's set leaves the other two
   * untouched. To add a binding, append a bind call here and add the matching import.
   */
  private static void initBindings() {
    // Eleven calls, from here through SystemInfoAbility, fill the AbilityGroupForRN set.
    bind(AbilityGroupForRN.class, NetProxyAbility.class);
    bind(AbilityGroupForRN.class, SupportAbility.class);
    bind(AbilityGroupForRN.class, CookieAbility.class);
    bind(AbilityGroupForRN.class, CloseAbility.class);
    bind(AbilityGroupForRN.class, PageStackAbility.class);
    bind(AbilityGroupForRN.class, ZPMPageIdAbility.class);
    bind(AbilityGroupForRN.class, SetPageBackAction.class);
    bind(AbilityGroupForRN.class, PageCallbackAbility.class);
    bind(AbilityGroupForRN.class, LifecycleEventAbility.class);
    bind(AbilityGroupForRN.class, DeviceInfoAbility.class);
    bind(AbilityGroupForRN.class, SystemInfoAbility.class);
    // Two classes, ZZKitEntryTriggerDebugKit and GroupRoot, are bound under the DebugKit key.
    bind(DebugKit.class, ZZKitEntryTriggerDebugKit.class);
    bind(DebugKit.class, GroupRoot.class);
    // The AbilityGroupForWeb block runs to DeviceInfoAbility and makes 63 bind calls, the largest
    // group here. Several of its classes, such as PageStackAbility, CookieAbility and
    // CloseAbility, are also bound to the RN group above.
    bind(AbilityGroupForWeb.class, WebShareAbility.class);
    bind(AbilityGroupForWeb.class, CallAppAbility.class);
    bind(AbilityGroupForWeb.class, ZPMPageIdAbility.class);
    bind(AbilityGroupForWeb.class, SaveImageToAlbumAbility.class);
    bind(AbilityGroupForWeb.class, ShakeAbility.class);
    bind(AbilityGroupForWeb.class, CalendarAbility.class);
    bind(AbilityGroupForWeb.class, QrScanAbility.class);
    bind(AbilityGroupForWeb.class, TitleBarResetRightAllButton.class);
    bind(AbilityGroupForWeb.class, MultiMediaAbility.class);
    bind(AbilityGroupForWeb.class, CompatAbility.class);
    bind(AbilityGroupForWeb.class, WebLocalStorageAbility.class);
    bind(AbilityGroupForWeb.class, ClipBoardAbility.class);
    bind(AbilityGroupForWeb.class, UpdateHalfWebViewAbility.class);
    bind(AbilityGroupForWeb.class, RecordAbility.class);
    bind(AbilityGroupForWeb.class, AlipayAbility.class);
    bind(AbilityGroupForWeb.class, CalendarRemindAbility.class);
    bind(AbilityGroupForWeb.class, PageStackAbility.class);
    bind(AbilityGroupForWeb.class, CaptureAbility.class);
    bind(AbilityGroupForWeb.class, LazyImageAbility.class);
    bind(AbilityGroupForWeb.class, DebugAlertAbility.class);
    bind(AbilityGroupForWeb.class, OldPermissionAbility.class);
    bind(AbilityGroupForWeb.class, WebCommonAbilityV2.class);
    bind(AbilityGroupForWeb.class, ShowKeyboardAbility.class);
    bind(AbilityGroupForWeb.class, OpenUrlInSysBrowerAbility.class);
    bind(AbilityGroupForWeb.class, TitleBarAbility.class);
    bind(AbilityGroupForWeb.class, SaveTempPicAbility.class);
    bind(AbilityGroupForWeb.class, SupportAbility.class);
    bind(AbilityGroupForWeb.class, RequestLocationAbility.class);
    bind(AbilityGroupForWeb.class, BackgroundAbility.class);
    bind(AbilityGroupForWeb.class, LifecycleEventAbility.class);
    bind(AbilityGroupForWeb.class, CloseByMarkAbility.class);
    bind(AbilityGroupForWeb.class, BrowserLuxuryImagesAbility.class);
    bind(AbilityGroupForWeb.class, SimpleJumpAbility.class);
    bind(AbilityGroupForWeb.class, ProductDetailAbility.class);
    bind(AbilityGroupForWeb.class, WebCommonAbility.class);
    bind(AbilityGroupForWeb.class, SkeletonAbility.class);
    bind(AbilityGroupForWeb.class, NetProxyAbility.class);
    bind(AbilityGroupForWeb.class, SlideCaptchaAbility.class);
    bind(AbilityGroupForWeb.class, TitleBarSetHeaderVisible.class);
    bind(AbilityGroupForWeb.class, EventBusAbility.class);
    bind(AbilityGroupForWeb.class, CloseLoadingStyleAbility.class);
    bind(AbilityGroupForWeb.class, StatusBarAbility.class);
    bind(AbilityGroupForWeb.class, NeedHideHeaderAbility.class);
    bind(AbilityGroupForWeb.class, LoadingStyleAbility.class);
    bind(AbilityGroupForWeb.class, AppCouponAbility.class);
    bind(AbilityGroupForWeb.class, CookieAbility.class);
    bind(AbilityGroupForWeb.class, CloseAbility.class);
    bind(AbilityGroupForWeb.class, HiddenProgressAbility.class);
    bind(AbilityGroupForWeb.class, PageCallbackAbility.class);
    bind(AbilityGroupForWeb.class, SharedImageCacheWebViewAbility.class);
    bind(AbilityGroupForWeb.class, PrerenderAbility.class);
    bind(AbilityGroupForWeb.class, MediaAbility.class);
    bind(AbilityGroupForWeb.class, KeyboardFrameChangeAbility.class);
    bind(AbilityGroupForWeb.class, NativeTitleAbility.class);
    bind(AbilityGroupForWeb.class, CloseOnTouchOutsideAbility.class);
    bind(AbilityGroupForWeb.class, SimpleSetupAbility.class);
    bind(AbilityGroupForWeb.class, PermissionAbility.class);
    bind(AbilityGroupForWeb.class, ZPMRefAbility.class);
    bind(AbilityGroupForWeb.class, SystemInfoAbility.class);
    bind(AbilityGroupForWeb.class, WebViewAbility.class);
    bind(AbilityGroupForWeb.class, SetPageBackAction.class);
    bind(AbilityGroupForWeb.class, NotifyResultAbility.class);
    bind(AbilityGroupForWeb.class, DeviceInfoAbility.class);
    // TouchingType has a single binding, so its set holds only TouchingCouponDialogAction.
    bind(TouchingType.class, TouchingCouponDialogAction.class);
    // Twelve calls fill the AbilityGroupForKraken set. All twelve classes also appear in the web
    // block above, but each key has its own set, so they are stored separately.
    bind(AbilityGroupForKraken.class, MediaAbility.class);
    bind(AbilityGroupForKraken.class, SupportAbility.class);
    bind(AbilityGroupForKraken.class, RequestLocationAbility.class);
    bind(AbilityGroupForKraken.class, CloseAbility.class);
    bind(AbilityGroupForKraken.class, SimpleJumpAbility.class);
    bind(AbilityGroupForKraken.class, KeyboardFrameChangeAbility.class);
    bind(AbilityGroupForKraken.class, CaptureAbility.class);
    bind(AbilityGroupForKraken.class, StatusBarAbility.class);
    bind(AbilityGroupForKraken.class, PageCallbackAbility.class);
    bind(AbilityGroupForKraken.class, ShakeAbility.class);
    bind(AbilityGroupForKraken.class, OpenUrlInSysBrowerAbility.class);
    bind(AbilityGroupForKraken.class, SystemInfoAbility.class);
    // Forty StartTaskDep bindings follow, ending with UtilsTask. The set keeps no order, so the
    // order in which these tasks are listed here does not decide the order in which getAbilities
    // returns them.
    bind(StartTaskDep.class, TingYunTask.class);
    bind(StartTaskDep.class, ZZWebViewOffLineTask.class);
    bind(StartTaskDep.class, ZZRouterStartTask.class);
    bind(StartTaskDep.class, OAIDTask.class);
    bind(StartTaskDep.class, FrescoTask.class);
    bind(StartTaskDep.class, CloseDialogTask.class);
    bind(StartTaskDep.class, DependencesTask.class);
    bind(StartTaskDep.class, ZZRetrofitTask.class);
    bind(StartTaskDep.class, CrashTask.class);
    bind(StartTaskDep.class, RouterTask.class);
    bind(StartTaskDep.class, RxJavaPluginsTask.class);
    bind(StartTaskDep.class, RequestTokenTask.class);
    bind(StartTaskDep.class, RequestCommonTask.class);
    bind(StartTaskDep.class, AppStatusMgrTask.class);
    bind(StartTaskDep.class, MediaUploadTask.class);
    bind(StartTaskDep.class, ModuleManagerTask.class);
    bind(StartTaskDep.class, DialogManagerTask.class);
    bind(StartTaskDep.class, ImagePreviewerStartTask.class);
    bind(StartTaskDep.class, OutLinkJumpLimitTask.class);
    bind(StartTaskDep.class, LeGaoTask.class);
    bind(StartTaskDep.class, ZZLogTask.class);
    bind(StartTaskDep.class, TencentOneKeyLoginTask.class);
    bind(StartTaskDep.class, WebViewTask.class);
    bind(StartTaskDep.class, ConfigTask.class);
    bind(StartTaskDep.class, HotFixTask.class);
    bind(StartTaskDep.class, AllServicesTask.class);
    bind(StartTaskDep.class, FinanceScreenShotTask.class);
    bind(StartTaskDep.class, CommonConfigTask.class);
    bind(StartTaskDep.class, LoginStatePrefetchTask.class);
    bind(StartTaskDep.class, RefreshTask.class);
    bind(StartTaskDep.class, CommonWebViewTask.class);
    bind(StartTaskDep.class, UserShotTask.class);
    bind(StartTaskDep.class, QQTask.class);
    bind(StartTaskDep.class, HttpDnsTask.class);
    bind(StartTaskDep.class, ZZPrivacyTask.class);
    bind(StartTaskDep.class, DataTrackerTask.class);
    bind(StartTaskDep.class, LoggerTask.class);
    bind(StartTaskDep.class, SplashDataTask.class);
    bind(StartTaskDep.class, ZzImTask.class);
    bind(StartTaskDep.class, UtilsTask.class);
    // Ten Boot bindings follow and end the method; after the last one, the registry is complete.
    bind(Boot.class, ZZKitEntryTriggerBoot.class);
    bind(Boot.class, QQShareBootTask.class);
    bind(Boot.class, NativeShareBootTask.class);
    bind(Boot.class, SmallestWidthDimensBoot.class);
    bind(Boot.class, FileTransferBoot.class);
    bind(Boot.class, IPv6Boot.class);
    bind(Boot.class, WechatShareBootTask.class);
    bind(Boot.class, WebDebuggerBoot.class);
    bind(Boot.class, APMLogBoot.class);
    // Last call in initBindings; once it returns, the static block ends and the class is fully
    // initialized for readers.
    bind(Boot.class, WebLocalStorageBoot.class);
  }
}
