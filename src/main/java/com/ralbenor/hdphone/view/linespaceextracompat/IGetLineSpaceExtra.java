/*
 * A contract for views that report extra line spacing in pixels.
 */
package com.ralbenor.hdphone.view.linespaceextracompat;

public interface IGetLineSpaceExtra {
    int getSpaceExtra();
}
