/*
 * Generic factory whose create returns a T, covariant in T.
 */
package com.ralsavex.module.share

interface ICreator<out T> {
    
    fun create(): T
}
