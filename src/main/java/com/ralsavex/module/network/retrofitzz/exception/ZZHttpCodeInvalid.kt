package com.ralsavex.module.network.retrofitzz.exception

/**
 * Description：http返回200之外的code
 */
class ZZHttpCodeInvalid(msg: String) : Exception(msg) {}
