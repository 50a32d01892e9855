/*
 * Pairs one configured block (a TransformBean) with one content entry (a ContentEnter) for the
 * home page, set through chained setters that return this. Equality and hashing cover both fields
 * and go through the project's own Objects helper rather than java.util.Objects.
 */
package com.ralbenor.hdphone.mvp.view.home.bean.home.block;

import com.ralbenor.hdphone.mvp.entity.home.ContentEnter;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 首页配置模块＋内容模块
 */
public class HomeBlockBaseBean{
    public TransformBean transformBean;
    public ContentEnter contentEnter;

    public HomeBlockBaseBean block(TransformBean transformBean) {
        this.transformBean = transformBean;
        return this;
    }

    public HomeBlockBaseBean content(ContentEnter contentEnter) {
        this.contentEnter = contentEnter;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // A loaded Robust patch for this method supplies the answer and skips the comparison
        // below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11838, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == o) return true;
        // instanceof accepts subclasses, so a subclass instance can equal a plain
        // HomeBlockBaseBean when both fields match.
        if (!(o instanceof HomeBlockBaseBean)) return false;
        HomeBlockBaseBean that = (HomeBlockBaseBean) o;
        return Objects.equals(transformBean, that.transformBean) &&
                Objects.equals(contentEnter, that.contentEnter);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11839, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return Objects.hash(transformBean, contentEnter);
    }
    /**
     * Static hook shared by all instances and handed to each PatchProxy call here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
