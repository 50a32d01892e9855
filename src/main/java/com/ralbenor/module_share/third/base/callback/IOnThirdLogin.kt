package com.ralbenor.module_share.third.base.callback

/**
 * @Packagg : com.ralbenor.module_share.third.base.callback
 */
interface IOnThirdLogin : IOnThirdTypeBaseCallback {
}
