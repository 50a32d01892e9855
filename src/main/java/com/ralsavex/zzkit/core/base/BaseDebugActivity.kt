/*
 * Hosts debug fragments over the activity content and mirrors the FragmentManager back stack in a
 * deque whose head is the newest fragment. startFragment pushes onto both; removeFragment and back
 * presses pop both together. The activity finishes once the deque empties, so the two stacks must
 * stay in step.
 */
package com.ralsavex.zzkit.core.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import java.util.ArrayDeque

abstract class BaseDebugActivity : AppCompatActivity() {

    private val fragmentStack = ArrayDeque<BaseDebugFragment>()

    protected fun getFragmentStack() = fragmentStack

    fun removeFragment(fragment: BaseDebugFragment) {
        if (fragmentStack.contains(fragment)) {
            fragmentStack.remove(fragment)
            // Pops the top back stack entry, whichever fragment that is, so the stacks only match
            // when the removed fragment is the head.
            supportFragmentManager.popBackStack()
            if (fragmentStack.isEmpty()) {
                finish()
            }
        }
    }

    @JvmOverloads
    fun startFragment(target: Class<out BaseDebugFragment>, bundle: Bundle? = null) {
        try {
            // Needs a public no-argument constructor; on either caught exception nothing is added
            // to either stack.
            val fragment = target.newInstance()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.add(android.R.id.content, fragment)
            getFragmentStack().push(fragment)
            beginTransaction.addToBackStack("")
            beginTransaction.commit()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        if (fragmentStack.isNotEmpty()) {
            // A head fragment returning true consumes the press and leaves both stacks untouched.
            val backPressed = fragmentStack.first.interceptBack()
            if (!backPressed) {
                fragmentStack.removeFirst()
                super.onBackPressed()
                if (fragmentStack.isEmpty()) {
                    finish()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

}
