/*
 * Declares the ZPMLego object with a nested PageType object; neither has members.
 */
package com.ralsavex.zpm

object ZPMLego {

    object PageType
}
