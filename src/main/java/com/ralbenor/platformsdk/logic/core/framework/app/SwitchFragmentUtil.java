/*
 * Finds, removes and switches fragments in a FragmentActivity's support FragmentManager.
 * switchFragment builds one transaction: it hides each already-added fragment in the hide
 * collection, then adds the target fragment under its tag unless a fragment with that tag exists,
 * and finally shows and commits it. Each method first asks the Robust patch proxy, and when the
 * proxy reports the call as handled, its result replaces the method body.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SwitchFragmentUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings("unchecked")
    public static <T extends Base2Fragment> T findFragmentFromActivity(@NonNull FragmentActivity activity, String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, tag}, null, changeQuickRedirect, true, 30767, new Class[]{FragmentActivity.class, String.class}, Base2Fragment.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Returns null when no fragment has this tag. Because T is bounded by Base2Fragment, a
        // fragment with this tag that is not a Base2Fragment fails the cast with
        // ClassCastException.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Base2Fragment> T findFragmentFromManager(@NonNull FragmentManager
                                                                              fragmentManager, String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragmentManager, tag}, null, changeQuickRedirect, true, 30768, new Class[]{FragmentManager.class, String.class}, Base2Fragment.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return (T) fragmentManager.findFragmentByTag(tag);
    }

    public static void removeFragment(@NonNull FragmentManager manager, Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{manager, fragment}, null, changeQuickRedirect, true, 30769, new Class[]{FragmentManager.class, Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // commitNowAllowingStateLoss runs the removal synchronously and is permitted after the
        // activity has saved its state, though the change can then be lost on restore.
        manager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }

    public static void switchFragment(@NonNull FragmentActivity fragmentActivity, int containerId,
                                      Base2Fragment present, String needShow,
                                      Iterable<Base2Fragment> hides) {
        if (PatchProxy.proxy(new Object[]{fragmentActivity, Integer.valueOf(containerId), present, needShow, hides}, null, changeQuickRedirect, true, 30764, new Class[]{FragmentActivity.class, Integer.TYPE, Base2Fragment.class, String.class, Iterable.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("SwitchFragment", "switchFragment " + needShow);
        final FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // 隐藏所有子Fragment
        if (BeanUtils.isNotEmpty(hides)) {
            // Null entries are skipped, and only fragments already added are hidden.
            for (Base2Fragment base2Fragment : hides) {
                if (base2Fragment == null) {
                    continue;
                }
                boolean isAdded = base2Fragment.isAdded();
                if (isAdded) {
                    fragmentTransaction.hide(base2Fragment);
                    Logger2.log("SwitchFragment", "switchFragment hide = " + base2Fragment.getClass().getSimpleName());
                }
            }
        }

        // 操作当前Fragment
        if (present != null && !present.isAdded()) {
            // An unadded present instance may have an earlier fragment under the same tag still in
            // the manager. In that case the existing one is reused, so a second fragment is not
            // added under that tag.
            Fragment temp = findFragmentFromActivity(fragmentActivity, needShow);
            if (temp == null) {
                // The switch-pending flag stops a repeated call from adding this same instance
                // again. If it is already set, nothing is added and only show is queued.
                if (!present.isSwitchPending()) {
                    present.setSwitchPending(true);
                    // Runs previously committed transactions now, before this add is queued.
                    fragmentManager.executePendingTransactions();
                    fragmentTransaction.add(containerId, present, needShow);
                }
            } else {
                present = (Base2Fragment) temp;
            }
        }

        // Nothing is committed for a finishing activity, and commit errors are printed rather than
        // thrown.
        if (present != null && !fragmentActivity.isFinishing()) {
            try {
                fragmentTransaction.show(present);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger2.log("SwitchFragment", "switchFragment " + needShow + "  success");
        }
    }
}
