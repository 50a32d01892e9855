/*
 * Maps a list position to a corrected position; identity returns any input unchanged.
 */
package com.ralsavex.zpm.explosuregoods

/**
 * @description 位置矫正器
 */
interface IPositionCorrector {
    /**
     * 把位置返回计算后的位置
     */
    fun correct(position: Int): Int

    companion object {
        val identity = object : IPositionCorrector {
            override fun correct(position: Int): Int {
                return position
            }
        }
    }
}
