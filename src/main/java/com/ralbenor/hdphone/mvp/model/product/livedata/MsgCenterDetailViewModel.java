/*
 * Holds one MessageCenterBean for a message-detail screen in LiveData. Both accessors create the
 * holder on first use, so whichever runs first creates it and later calls share the same instance.
 */
package com.ralbenor.hdphone.mvp.model.product.livedata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralbenor.hdphone.bean.jsonbean.MessageCenterBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MsgCenterDetailViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MutableLiveData<MessageCenterBean> messageLiveData;

    /**
     * Lazily creates the holder, so observers attached before any setMessage still receive later
     * values.
     */
    public MutableLiveData<MessageCenterBean> getMessageLiveData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7536, new Class[0], MutableLiveData.class);
        if (proxy.isSupported) {
            return (MutableLiveData) proxy.result;
        }
        if (messageLiveData == null) {
            messageLiveData = new MutableLiveData<>();
        }
        return messageLiveData;
    }

    /**
     * Reuses the instance handed out by the getter, so observers registered earlier see this
     * value.
     */
    public void setMessage(MessageCenterBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7537, new Class[]{MessageCenterBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (messageLiveData == null) {
            messageLiveData = new MutableLiveData<>();
        }
        // setValue throws if called off the main thread, so setMessage must be called from it.
        messageLiveData.setValue(data);
    }
}
