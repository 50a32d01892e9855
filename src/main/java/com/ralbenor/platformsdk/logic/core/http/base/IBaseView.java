package com.ralbenor.platformsdk.logic.core.http.base;

/**
 * Description: M-V-P中的View基础接口,业务层面应该抽象出业务接口进行继承<br>
 */
public interface IBaseView extends
        INetRequestView,
        INightModeView {
}
