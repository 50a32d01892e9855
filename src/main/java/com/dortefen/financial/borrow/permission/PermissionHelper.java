/*
 * Asks the user for a set of Android runtime permissions and sorts the outcome into granted,
 * denied, rationale and denied-forever sets. Names passed in are expanded through
 * PermissionConstants and kept only if the manifest declares them; permission(name, required) adds
 * more and marks each as required or optional. request() recalculates the sets and calls onGranted
 * at once when nothing is left; otherwise it asks through a headless PermissionsFragment,
 * optionally after a tips dialog. done() takes the outcome, recalculates again, and lets
 * Callback.onDenied handle a denial before falling back to a rationale dialog that asks again or a
 * dialog that opens the app settings page.
 */
package com.dortefen.financial.borrow.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dortefen.financial.borrow.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionHelper {

    /**
     * Tag under which the headless fragment is added and later found, so one instance per
     * FragmentManager is reused instead of new ones being stacked.
     */
    private static final String TAG = "PermissionHelper";

    /**
     * Note: All Permissions.
     */
    private Set<String> mPermissions = new LinkedHashSet<>();
    /**
     * Note: List of permissions to request authorization.
     */
    private Set<String> mPermissionsRequest = new LinkedHashSet<>();
    /**
     * Note: List of permissions necessary.
     */
    private Set<String> mPermissionsRequestNecessary = new LinkedHashSet<>();
    /**
     * Note: List of accepted permissions.
     */
    private Set<String> mPermissionsGranted = new LinkedHashSet<>();
    /**
     * Note: List of permissions require prompt for secondary authorization after one authorization refused.
     */
    private Set<String> mPermissionsRationale = new LinkedHashSet<>();
    /**
     * Note: List of denied permissions, including prompts for secondary authorization and prohibit prompts.
     */
    private Set<String> mPermissionsDenied = new LinkedHashSet<>();
    /**
     * Note: List of permissions that have been denied and are no longer asked.
     */
    private Set<String> mPermissionsDeniedForever = new LinkedHashSet<>();

    /**
     * Note: permissions list in manifest.
     */
    private List<String> mManifestPermissions;
    /**
     * Note: all permissions required or optional.
     */
    private Map<String, Boolean> mPermissionRequiredMap = new HashMap<>();

    /**
     * Activity used for dialogs, manifest lookup and rationale checks. The Fragment constructors
     * cast fragment.getContext(), so that fragment must already be attached to a FragmentActivity.
     */
    private FragmentActivity mContext;

    /**
     * The fragment is created only on the first get(), which adds it to the manager if it is not
     * there yet.
     */
    @VisibleForTesting
    private Lazy<PermissionsFragment> mRxPermissionsFragment;

    /**
     * Set on each request(); while it is null, grants go unreported and done() shows neither
     * default dialog.
     */
    private Callback callback;

    /**
     * Custom dialog texts. A null or empty title leaves the dialog's title untouched, and a null
     * or empty content falls back to the built-in message followed by the permission descriptions.
     */
    private String rationaleTitle;
    private String rationaleContent;
    private String openAppSettingsTitle;
    private String openAppSettingsContent;

    /**
     * mManifestPermissions must be filled before init, because init drops every name the manifest
     * does not declare.
     */
    public PermissionHelper(FragmentActivity context, final String... permissions) {
        mContext = context;
        mRxPermissionsFragment = getLazySingleton(mContext.getSupportFragmentManager());
        mManifestPermissions = getPermissions();
        init(permissions);
    }

    /**
     * The child FragmentManager keeps the headless fragment scoped to this fragment rather than to
     * its activity.
     */
    public PermissionHelper(Fragment fragment, final String... permissions) {
        mContext = (FragmentActivity) fragment.getContext();
        mRxPermissionsFragment = getLazySingleton(fragment.getChildFragmentManager());
        mManifestPermissions = getPermissions();
        init(permissions);
    }

    /**
     * Starts with no permissions; add them through permission() before calling request().
     */
    public PermissionHelper(FragmentActivity context) {
        mContext = context;
        mRxPermissionsFragment = getLazySingleton(mContext.getSupportFragmentManager());
        mManifestPermissions = getPermissions();
    }

    public PermissionHelper(Fragment fragment) {
        mContext = (FragmentActivity) fragment.getContext();
        mRxPermissionsFragment = getLazySingleton(fragment.getChildFragmentManager());
        mManifestPermissions = getPermissions();
    }

    /**
     * The sets are recalculated first, so the fragment receives this helper together with only the
     * permissions still not granted.
     */
    private void doRequest() {
        reviewRequestPermissionList();
        mRxPermissionsFragment.get().requestPermissions(this, mPermissionsRequest.toArray(new String[mPermissionsRequest.size()]));
    }

    @NonNull
    private Lazy<PermissionsFragment> getLazySingleton(@NonNull final FragmentManager fragmentManager) {
        // get() is synchronized, so two threads cannot both create and add a fragment for this
        // instance. commitNowAllowingStateLoss attaches the fragment before get() returns and does
        // not throw after the activity state has been saved.
        return new Lazy<PermissionsFragment>() {
            private PermissionsFragment rxPermissionsFragment;

            private PermissionsFragment findRxPermissionsFragment(@NonNull FragmentManager fragmentManager) {
                return (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
            }

            private PermissionsFragment getRxPermissionsFragment(@NonNull FragmentManager fragmentManager) {
                PermissionsFragment rxPermissionsFragment = findRxPermissionsFragment(fragmentManager);
                boolean isNewInstance = rxPermissionsFragment == null;
                if (isNewInstance) {
                    rxPermissionsFragment = new PermissionsFragment();
                    fragmentManager
                            .beginTransaction()
                            .add(rxPermissionsFragment, TAG)
                            .commitNowAllowingStateLoss();
                }
                return rxPermissionsFragment;
            }

            @Override
            public synchronized PermissionsFragment get() {
                if (rxPermissionsFragment == null) {
                    rxPermissionsFragment = getRxPermissionsFragment(fragmentManager);
                }
                return rxPermissionsFragment;
            }
        };
    }

    /**
     * Builds the text appended to dialog messages: each distinct description appears once, the
     * first after a newline and the rest joined by 、. For three permissions with descriptions A,
     * A, B the result is \nA、B; an empty set gives an empty string.
     */
    private static String getPermissionDesc(final Set<String> permissions) {
        Set<String> permissionsDescSet = new LinkedHashSet<>();
        StringBuilder stringBuilder = new StringBuilder();
        String permissionsDesc;
        int permissionsDescSize = 0;
        for (String permission : permissions) {
            permissionsDesc = PermissionConstants.getPermissionsDesc(permission);
            if (!permissionsDescSet.contains(permissionsDesc)) {
                if (permissionsDescSize == 0) {
                    stringBuilder.append("\n");
                } else {
                    stringBuilder.append("、");
                }
                stringBuilder.append(permissionsDesc);
                permissionsDescSet.add(permissionsDesc);
            }
            permissionsDescSize++;
        }
        permissionsDescSet.clear();
        return stringBuilder.toString();
    }

    /**
     * Expands each name into concrete permissions, skipping empty entries and those missing from
     * the manifest. The linked set drops duplicates while keeping first-seen order, and every
     * survivor starts out in the request set.
     */
    private void init(final String[] permissions) {
        mPermissions = new LinkedHashSet<>();
        for (String permission : permissions) {
            String[] eachPermissionArray = PermissionConstants.getPermissions(permission);
            for (String permissionStr : eachPermissionArray) {
                if (TextUtils.isEmpty(permissionStr)) {
                    continue;
                }
                if (!mManifestPermissions.contains(permissionStr)) {
                    Logger.e(permissionStr + " not found in the manifest.xml");
                    continue;
                }
                mPermissions.add(permissionStr);
            }
        }
        mPermissionsRequest.addAll(mPermissions);
    }

    /**
     * Returns true for an empty array, and always true below Android M, where permissions are
     * granted at install time.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * True only when the last recalculation left no necessary permission outstanding.
     */
    private boolean isNecessaryPermissionGranted() {
        boolean isNecessaryPermissionGranted = mPermissionsRequestNecessary.size() == 0;
        Logger.d("isNecessaryPermissionGranted:" + isNecessaryPermissionGranted);
        return isNecessaryPermissionGranted;
    }

    /**
     * Launch the application's details settings.
     * Open the settings page for the current application
     *
     * @param context Context
     */
    public static void launchAppDetailsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Recalculates the sets from current state; a permission denied earlier leaves the denied sets
     * once it is granted.
     */
    private void reviewRequestPermissionList() {
        // The necessary set is refilled with every permission on each pass and then trimmed, so it
        // reflects only the current state.
        mPermissionsRequestNecessary.addAll(mPermissions);
        boolean isGranted;
        // The rationale and denied-forever sets lose a permission only when it is granted, so a
        // permission that moves from rationale to never-ask-again stays in both.
        for (String permission : mPermissions) {
            isGranted = isGranted(permission);
            if (isGranted) {
                mPermissionsGranted.add(permission);
                mPermissionsRequest.remove(permission);
                mPermissionsRequestNecessary.remove(permission);
                mPermissionsDenied.remove(permission);
                mPermissionsDeniedForever.remove(permission);
                mPermissionsRationale.remove(permission);
            } else {
                mPermissionsDenied.add(permission);
                mPermissionsRequest.add(permission);
                // The platform also returns false for a permission that has never been asked, so
                // before the first request such a permission lands in the denied-forever set too.
                // A denied-forever permission marked optional stops counting as necessary;
                // required ones, and those never passed to permission(), stay necessary.
                if (!shouldShowRequestPermissionRationale(mContext, permission)) {
                    mPermissionsDeniedForever.add(permission);
                    Boolean aBoolean = mPermissionRequiredMap.get(permission);
                    // Optional permission was prohibited from the authorization prompt before.
                    if (aBoolean != null && !aBoolean) {
                        mPermissionsRequestNecessary.remove(permission);
                    }
                } else {
                    mPermissionsRationale.add(permission);
                }
            }
        }
        Logger.d("============Granted permission list=========");
        Logger.d(mPermissionsGranted.toString());
        Logger.d("============Denied permission list=========");
        Logger.d(mPermissionsDenied.toString());
        Logger.d("============DeniedForever permission list=========");
        Logger.d(mPermissionsDeniedForever.toString());
        Logger.d("============Rationale permission list=========");
        Logger.d(mPermissionsRationale.toString());
        Logger.d("============Necessary permission list=========");
        Logger.d(mPermissionsRequestNecessary.toString());
    }

    /**
     * The single button starts the system request. Because the dialog cannot be cancelled, the
     * tips always lead to a request.
     */
    private void showDescDialog() {
        PermissionTipsDialog permissionTipsDialog = new PermissionTipsDialog();
        permissionTipsDialog.setRightBtnClickListener(null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doRequest();
            }
        });
        permissionTipsDialog.setCancelable(false);
        permissionTipsDialog.show(mContext.getSupportFragmentManager(), "tips");
    }

    /**
     * Lists every still-requested permission, not only the denied-forever ones. Cancel does
     * nothing further and the callback is not called again; OK opens the app settings page.
     */
    private void showOpenAppSettingDialog(final FragmentActivity context, final Set<String> permissions) {
        PermissionTipsDialog permissionTipsDialog = new PermissionTipsDialog();
        if (!TextUtils.isEmpty(openAppSettingsTitle)) {
            permissionTipsDialog.setTitle(openAppSettingsTitle);
        }
        if (!TextUtils.isEmpty(openAppSettingsContent)) {
            permissionTipsDialog.setContent(openAppSettingsContent);
        } else {
            String permissionDesc = getPermissionDesc(permissions);
            permissionTipsDialog.setContent(context.getString(R.string.borrow_permission_open_app_dialog_msg) + permissionDesc);
        }
        permissionTipsDialog
                .setLeftBtnClickListener(context.getString(R.string.borrow_permission_rationale_dialog_cancel_btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing.
                    }
                })
                .setRightBtnClickListener(context.getString(R.string.borrow_permission_rationale_dialog_ok_btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        launchAppDetailsSettings(context);
                    }
                });
        permissionTipsDialog.setCancelable(false);
        permissionTipsDialog.show(context.getSupportFragmentManager(), "rationale");
    }

    /**
     * OK calls doRequest again, which starts another round that ends in done(); cancel ends the
     * flow without notifying the callback.
     */
    private void showRationaleDialog(final FragmentActivity context, final Set<String> permissions) {
        PermissionTipsDialog permissionTipsDialog = new PermissionTipsDialog();
        if (!TextUtils.isEmpty(rationaleTitle)) {
            permissionTipsDialog.setTitle(rationaleTitle);
        }
        if (!TextUtils.isEmpty(rationaleContent)) {
            permissionTipsDialog.setContent(rationaleContent);
        } else {
            String permissionDesc = getPermissionDesc(permissions);
            permissionTipsDialog.setContent(context.getString(R.string.borrow_permission_rationale_dialog_msg) + permissionDesc);
        }
        permissionTipsDialog
                .setLeftBtnClickListener(context.getString(R.string.borrow_permission_rationale_dialog_cancel_btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing.
                    }
                })
                .setRightBtnClickListener(context.getString(R.string.borrow_permission_rationale_dialog_ok_btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doRequest();
                    }
                });
        permissionTipsDialog.setCancelable(false);
        permissionTipsDialog.show(context.getSupportFragmentManager(), "rationale");
    }

    /**
     * isAllGranted goes straight to onGranted without recalculating, so the set getters can still
     * show the state from before the request. accidentallyDenied true means at least one
     * permission can still be asked again: onDenied may return true to handle it, otherwise the
     * rationale dialog asks again.
     */
    void done(boolean isAllGranted, boolean accidentallyDenied) {
        if (isAllGranted) {
            Logger.d("All requested permissions are granted");
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        reviewRequestPermissionList();
        if (accidentallyDenied) {
            Logger.w("at least one permission denied, should show request permission rationale");
            if (callback != null && !callback.onDenied(this, mPermissionsDenied, true)) {
                Logger.d("默认处理方式=>弹出默认对话框进行二次授权提示");
                showRationaleDialog(mContext, mPermissionsRequest);
            }
        } else {
            Logger.e(" At least one denied permission with never ask again! go to the settings ?");
            boolean mineRequiredPermissionIsDenied = false;
            Boolean aBoolean;
            // Only a denied-forever permission explicitly marked required through permission(name,
            // true) triggers the settings path. Names given to the constructors have no map entry,
            // so their permanent denial ends with no callback and no dialog.
            for (String deniedForeverPermission : mPermissionsDeniedForever) {
                aBoolean = mPermissionRequiredMap.get(deniedForeverPermission);
                if (aBoolean != null && aBoolean) {
                    mineRequiredPermissionIsDenied = true;
                }
            }
            if (mineRequiredPermissionIsDenied) {
                if (callback != null) {
                    if (!callback.onDenied(this, mPermissionsDenied, false)) {
                        Logger.d("默认处理方式=>提示用户进行手动设置");
                        showOpenAppSettingDialog(mContext, mPermissionsRequest);
                    }
                }
            }
        }
    }

    /**
     * Get a list of permissions not approved and prohibited for future prompts.
     *
     * @return Set<String>
     */
    public Set<String> getDeniedForeverPermissions() {
        // Like the other set getters, this returns the live set, which every later recalculation
        // changes.
        return mPermissionsDeniedForever;
    }

    /**
     * Get the refused permission list.
     *
     * @return Set<String>
     */
    public Set<String> getDeniedPermissions() {
        return mPermissionsDenied;
    }

    /**
     * Get the list of accepted permissions.
     *
     * @return Set<String>
     */
    public Set<String> getGrantedPermissions() {
        return mPermissionsGranted;
    }

    /**
     * Get all the permissions declared in Manifest.xml.
     *
     * @return List<String>
     */
    public List<String> getPermissions() {
        // Reads mContext, so it works only after the constructor has set it.
        return getPermissions(mContext.getPackageName());
    }

    /**
     * Get a list of permission Settings that need a second prompt after being denied.
     *
     * @return Set<String>
     */
    public Set<String> getRationalePermissions() {
        return mPermissionsRationale;
    }

    /**
     * Returns whether the permission is revoked.
     *
     * @param permission Name of the permission.
     */
    public boolean isRevoked(String permission) {
        // Always false below Android M; otherwise the headless fragment answers.
        return isMarshmallow() && mRxPermissionsFragment.get().isRevoked(permission);
    }

    /**
     * Determines optional permissions or required permissions.
     *
     * @param permissionName Permission name
     * @param required       Whether it is must or not.
     * @return PermissionHelper
     */
    public PermissionHelper permission(String permissionName, boolean required) {
        // Both the name as given and each expanded permission are recorded in the required map.
        // For example, permission(X, false) expanding to a and b, with only a declared, stores X
        // and a as optional and adds a to the permission and request sets. Call this before
        // request(), which reads the map.
        mPermissionRequiredMap.put(permissionName, required);
        for (String mPermission :
                PermissionConstants.getPermissions(permissionName)) {
            if (mManifestPermissions.contains(mPermission)) {
                mPermissionRequiredMap.put(mPermission, required);
                mPermissions.add(mPermission);
                mPermissionsRequest.add(mPermission);
            } else {
                Logger.e(mPermission + " not found in the manifest.xml");
            }
        }

        return this;
    }

    /**
     * Requests the permissions that are not granted yet.
     *
     * @param permissionWithDesc Whether permission explanation is needed or not.
     */
    public void request(boolean permissionWithDesc, Callback callback) {
        // Nothing is left to ask only when no necessary permission remains and the request set is
        // empty. An optional permission denied forever still keeps the request set non-empty, so
        // it triggers another request.
        this.callback = callback;
        reviewRequestPermissionList();
        if (isNecessaryPermissionGranted() && mPermissionsRequest.isEmpty()) {
            if (callback != null) {
                Logger.d("Great !! All necessary permissions have been granted !");
                callback.onGranted();
            }
        } else {
            if (permissionWithDesc) {
                showDescDialog();
            } else {
                doRequest();
            }
        }
    }

    public void setLogging(boolean logging) {
        // Switches logging for every helper, because Logger keeps a static flag.
        Logger.setLogging(logging);
    }

    public PermissionHelper setOpenAppSettingsTips(String title, String content) {
        this.openAppSettingsTitle = title;
        this.openAppSettingsContent = content;
        return this;
    }

    public PermissionHelper setRationaleTips(String title, String content) {
        this.rationaleTitle = title;
        this.rationaleContent = content;
        return this;
    }

    /**
     * Gets the status of the permission authority that is refusing to prompt the user again.
     *
     * @param activity Activity.
     * @param permissions Permission name.
     */
    public boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        // Below Android M there are no runtime prompts, so the result is always false there.
        if (!isMarshmallow()) {
            return false;
        }
        return shouldShowRequestPermissionRationaleImplementation(activity, permissions);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean shouldShowRequestPermissionRationaleImplementation(final Activity activity, final String... permissions) {
        // True only when every permission not yet granted can still show a rationale. Granted ones
        // are skipped, so an empty or fully granted list gives true.
        for (String permission : permissions) {
            if (!isGranted(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    public List<String> getPermissions(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        String[] permissions;
        try {
            // An unknown package yields an empty list, which makes init and permission() drop
            // every name.
            permissions = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            return Arrays.asList(permissions);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public static boolean isGranted(Context context, String permission) {
        // Checks through ContextCompat without the headless fragment, so it works from any
        // Context.
        return !isMarshmallow() || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isGranted(String permission) {
        return !isMarshmallow() || mRxPermissionsFragment.get().isGranted(permission);
    }

    /**
     * onDenied returns true when the caller handled the denial itself, which suppresses the
     * default dialog. accidentallyDenied says whether the permissions can still be asked again,
     * rather than only changed in the settings page.
     */
    public interface Callback {
        boolean onDenied(PermissionHelper rxPermissionsForeverDeniedHandler, Set<String> deniedPermissions, boolean accidentallyDenied);

        void onGranted();
    }


    /**
     * Defers creating the headless fragment until the first call to get().
     */
    @FunctionalInterface
    public interface Lazy<V> {
        V get();
    }

}
