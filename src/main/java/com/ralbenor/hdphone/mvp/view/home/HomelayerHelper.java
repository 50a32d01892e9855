/*
 * Declares a package-private class with no members.
 */
package com.ralbenor.hdphone.mvp.view.home;

class HomelayerHelper {
}
