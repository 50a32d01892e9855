/*
 * Marker interface that extends IShareCallback without adding any members.
 */
package com.ralbenor.module_share.third.share.wrapper

import com.ralsavex.module.share.IShareCallback

interface IMyShareCallBack: IShareCallback
