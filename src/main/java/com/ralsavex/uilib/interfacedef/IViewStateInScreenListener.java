package com.ralsavex.uilib.interfacedef;

/**
 * Marks a view that follows whether it is in the screen (the auto-scrolling banner container);
 * nothing in the app calls it through this type.
 */
public interface IViewStateInScreenListener {
}
