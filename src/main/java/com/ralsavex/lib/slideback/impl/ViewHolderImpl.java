/*
 * Declares no members; IViewHolderQueue.Instance creates one as its shared object.
 */
package com.ralsavex.lib.slideback.impl;

import com.ralsavex.lib.slideback.inter.IViewHolderQueue;

public class ViewHolderImpl implements IViewHolderQueue {
}
