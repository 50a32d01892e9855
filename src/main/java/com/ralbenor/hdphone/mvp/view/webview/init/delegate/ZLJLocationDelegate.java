package com.ralbenor.hdphone.mvp.view.webview.init.delegate;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.container.delegate.ILocationDelegate;

public class ZLJLocationDelegate implements ILocationDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public Double[] getLatLng() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19080, new Class[0], Double[].class);
        if (result.isSupported)
            return (Double[]) result.result;
        // A value that is missing or cannot be parsed becomes 0.0, so the array always holds two
        // non-null numbers.
        double lat = StringUtils.toDoubleOrDefault(ConfigInfoHelper.INSTANCE.getLat(), 0.0D);
        // The second element is parsed from getCityName. Text that is not numeric yields 0.0.
        double lng = StringUtils.toDoubleOrDefault(ConfigInfoHelper.INSTANCE.getCityName(), 0.0D);
        return new Double[]{lat, lng};
    }

}
