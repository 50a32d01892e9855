/*
 * Receives the outcome of a share, either a cancel, an error with its cause, or a result, each
 * tagged with its platform.
 */
package com.ralbenor.platformsdk.components.module_share;

import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;

public interface ZLJShareListener {
    void onCancel(ThirdShareEnum thirdShareEnum);

    void onError(ThirdShareEnum thirdShareEnum, Throwable throwable);

    void onResult(ThirdShareEnum thirdShareEnum);
}
