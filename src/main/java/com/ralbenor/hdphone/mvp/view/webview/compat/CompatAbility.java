/*
 * A web container ability, tied to the ZLJCompatBridge bridge by its annotation, that hosts a
 * ZljJsPlaceHolder fragment and feeds it the current page. On the first bind that has a host
 * activity, it creates the holder and registerApi links the holder with the bridge in both
 * directions. Each bind then makes sure the holder sits in the host fragment's child fragment
 * manager and passes it the URI and arguments. Activity results reaching the ability are forwarded
 * to the holder.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.webview.container.buz.bridge.AbilityActivityRequestCode;
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb;
import com.ralsavex.module.webview.container.buz.bridge.IOnActivityResult;
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * H5转发能力,并附加底管能力
 */
@AbilityGroupForWeb(bridge = ZLJCompatBridge.class)
public class CompatAbility extends AbilityForWeb implements IOnActivityResult {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The class simple name, also used as the fragment tag, so the host fragment carries at most one
   * holder added by this ability.
   */
  private final String TAG = getClass().getSimpleName();
  private ZljJsPlaceHolder mZljHolder;
  @AbilityActivityRequestCode
  private int unUselessParam;

  @Override
  public final void onBindArguments(@NotNull Uri uri, @Nullable Bundle bundle) {
    if (PatchProxy.proxy(new Object[]{uri, bundle}, this, changeQuickRedirect, false, 18839, new Class[]{Uri.class, Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onBindArguments(uri, bundle);
    // The holder is created only once a host activity exists; until then the steps below find
    // mZljHolder null and the bind does nothing more.
    if (mZljHolder == null && getWebContainer().getHost() != null &&
        getWebContainer().getHost().getHostActivity() != null) {
      mZljHolder = new ZljJsPlaceHolder();
      registerApi();
    }

    // 主要是Fragment 添加时机
    if (getHostFragment() != null && mZljHolder != null) {
      FragmentManager fm = getHostFragment().getChildFragmentManager();
      Fragment fragment = fm.findFragmentByTag(TAG);
      if (fragment == null) {
        // commitNowAllowingStateLoss attaches the holder at once, so it is in place before the URL
        // and arguments are passed; the state-loss variant avoids an exception if the host has
        // already saved its state.
        fm.beginTransaction()
            .add(mZljHolder, TAG).commitNowAllowingStateLoss();
      }
    }
    // Fragment.setArguments throws once a fragment's state is saved, so the URL and arguments are
    // not passed then.
    if (mZljHolder == null || mZljHolder.isStateSaved()) {
      return;
    }

    mZljHolder.updateCurrentUrl(uri.toString());
    mZljHolder.setArguments(bundle);
  }

  @Override
  public final void onDetach() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18840, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.onDetach();
    Logger2.log(TAG, "onDetach ");
  }

  private void registerApi() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18841, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (mZljHolder == null || !getClass().isAnnotationPresent(AbilityGroupForWeb.class)) {
      return;
    }
    AbilityGroupForWeb annotation = getClass().getAnnotation(AbilityGroupForWeb.class);
    if (annotation != null) {
      AbsJsBridge bridge = getWebContainer().getWebBridge(annotation.bridge());
      // Only a bridge that implements ZLjOperationApi is linked; any other bridge, or none, leaves
      // the holder unbound.
      if (bridge instanceof ZLjOperationApi) {
        ZLjOperationApi zLjOperationApi = (ZLjOperationApi) bridge;
        Logger2.log("dev", "setBridge " + zLjOperationApi);
        mZljHolder.bindOperationApi(zLjOperationApi);
        zLjOperationApi.addController(ZljJsPlaceHolder.class, mZljHolder);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
    if (PatchProxy.proxy(new Object[]{requestCode, resultCode, intent}, this, changeQuickRedirect, false, 18842, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
      return;
    }
    // 转发Activity结果
    if (mZljHolder != null) {
      mZljHolder.onActivityResult(requestCode, resultCode, intent);
    }
  }
}
