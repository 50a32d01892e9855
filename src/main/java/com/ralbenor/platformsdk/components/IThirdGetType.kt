/*
 * Contract for any type that reports its name through getName().
 */
package com.ralbenor.platformsdk.components

interface IThirdGetType {
    fun getName(): String
}
