/*
 * Starts a one-shot location request. It looks up the user location service by its ARouter path,
 * and when the first result arrives it logs the location, then stops location updates and releases
 * the service. Nothing is passed to a listener, and nothing happens if the route yields no
 * service.
 */
package com.ralbenor.hdphone.mvp.presenter.home.useCase;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.platformsdk.components.module_user.ILocationListener;
import com.ralbenor.platformsdk.components.module_user.IUserServiceProvider;
import com.ralbenor.platformsdk.components.module_user.domain.LocationInfoBean;
import com.ralbenor.platformsdk.logic.core.framework.userCase.BaseUseCase;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeLocationCase extends BaseUseCase<Object, Object> {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void run() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8006, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		final IUserServiceProvider userService =
				(IUserServiceProvider) ARouter.getInstance().build("/address/locationService")
						.navigation();
		if (null != userService) {
			userService.startLocation(new ILocationListener() {
				@Override
				public void onLocationResult(LocationInfoBean locationInfoBean) {
                    if (PatchProxy.proxy(new Object[]{locationInfoBean}, this, changeQuickRedirect, false, 8007, new Class[]{LocationInfoBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
					if (locationInfoBean != null) {
						locationInfoBean.getLongitude();
						locationInfoBean.getLatitude();

						Logger2.debug(simpleName, "location-->" + locationInfoBean.toString());
					}
					// Stop and release run even when the result is null, so the service is shut
					// down after the first callback.
					userService.stopLocation();
					userService.release();
				}
			});
		}
	}
}
