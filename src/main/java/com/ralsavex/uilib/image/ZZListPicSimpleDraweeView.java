/*
 * Sets list images in two ways. setImageUrl() first rewrites the URL to the default size through
 * UIImageUtils.getSizedImageUrl(). setImageUrlDirect() uses the URL as given, but in debug builds
 * it logs a warning when isAuthorizedUrl() rejects it. Both then hand the URL to
 * UIImageUtils.setImageUrlToFrescoPlain().
 */
package com.ralsavex.uilib.image;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.core.ModuleManager;
import com.ralsavex.uilib.util.UIImageUtils;

/**
 * 这个类是给列表图片使用的，使用这个控件会在设置图片时调用 UIImageUtils.getSizedImageUrl()
 * 方法缩放图片，然后调用 UIImageUtils.setImageUrlToFrescoPlain() 方法设置图片。
 */
public class ZZListPicSimpleDraweeView extends ZZSimpleDraweeView {
    public ZZListPicSimpleDraweeView(Context context) {
        super(context);
    }

    /**
     * Because && binds tighter than ||, the size check applies only to the assets host. With a
     * default size of 250, that host passes only with "w=250&h=250" or "h=250&w=250". Null and the
     * other listed hosts pass by substring alone.
     */
    private boolean isAuthorizedUrl(String url) {
        // 路径为空是允许的；部分域名直接放行
        return url == null
                || url.contains("img.picture-host.example")
                || url.contains("img1.doubanio.com")
                // 兼容 w=250&h=250 这样的参数顺序
                || url.contains("assets-host.example") && (url.contains("w=" + UIImageUtils.getDefaultImageSize() + "&h=" + UIImageUtils.getDefaultImageSize())
                // 兼容 h=250&w=250 这样的参数顺序
                || url.contains("h=" + UIImageUtils.getDefaultImageSize() + "&w=" + UIImageUtils.getDefaultImageSize()));
    }

    public void setImageUrl(String url) {
        String newUrl = UIImageUtils.getSizedImageUrl(url, UIImageUtils.getDefaultImageSize());
        UIImageUtils.setImageUrlToFrescoPlain(this, newUrl);
    }

	public void setImageUrlDirect(String url) {
		// The check runs only in debug and only warns; the URL is set either way.
		if(ModuleManager.debug() && !isAuthorizedUrl(url)) {
			ZLog.warn("图片地址:" + url + "不合法，如果 isPicAuthorized() 方法有遗漏的地方，请自行补充");
		}

		UIImageUtils.setImageUrlToFrescoPlain(this, url);
	}

    public ZZListPicSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ZZListPicSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
