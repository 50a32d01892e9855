/*
 * Interface with no methods; it only nests an empty Impl class.
 */
package com.ralsavex.lib.slideback.inter;

/**
 * 针对全局影响的侧滑操作
 */
public interface ISlideBackController {

    class Impl {


    }
}
