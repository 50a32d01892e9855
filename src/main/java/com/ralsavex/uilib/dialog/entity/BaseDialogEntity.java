package com.ralsavex.uilib.dialog.entity;

/**
 * State shared by every dialog of the library: whether a dialog is showing, and whether a show or
 * close animation is running (closing and back presses wait for it).
 */
public class BaseDialogEntity {
    public static boolean isShow;
    public static boolean isAnimaion;
}
