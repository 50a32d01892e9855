/*
 * Picks the route path for the product detail screen: the V2 path if a BaseConfigModuleServices
 * service is registered with ModuleServicesFactory, else the older path.
 */
package com.ralbenor.platformsdk.logic.core.route;

import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RouterHelper {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static String getProductDetailPath() {
		// When PatchProxy reports that a hot patch handles this method, the patch's path is
		// returned and the service lookup below is skipped.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32075, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		BaseConfigModuleServices moduleServices = (BaseConfigModuleServices) ModuleServicesFactory.getInstance()
				.getService(BaseConfigModuleServices.TAG);
		// A null lookup result, meaning no registered config service, selects the original path.
		return moduleServices != null ? "/shopping/product/detailV2"
				: "/shopping/product/detail";
	}

}
