/*
 * Callback pair around sending: before gets the package with its uid as text, after gets response
 * fields.
 */
package com.ralsavex.im.module.send;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.inner.PackageVo;

public interface IChuck {
    void before(String id, PackageVo vo);

    void after(String id, int subCode, String subCodeStr, String message,int seq, String cmd, BaseRespDataVo data);

}
