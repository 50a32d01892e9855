package com.ralsavex.zpm

/**
 * A tagged ZPM logger made by [createLogger]: [ZPMLog2Debug] writes while debug is on,
 * [ZPMLog2Release] writes nothing.
 */
interface IZPMLog2 {
    fun d(msg: String?)
}
