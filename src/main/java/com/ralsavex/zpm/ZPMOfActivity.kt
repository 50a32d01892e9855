/*
 * Keeps the incoming position chain and a stack of PageBox entries; lastPage is the newest entry,
 * or null when the stack is empty, and pageBoxes returns the list itself, not a copy.
 */
package com.ralsavex.zpm

import java.util.LinkedList

class ZPMOfActivity(private val originalChain: List<PositionModel>?) {

    private val pageStack = LinkedList<PageBox>()

    val lastPage: PageBox?
        get() = pageStack.lastOrNull()

    val chain get() = originalChain

    val pageBoxes get() = pageStack

}
