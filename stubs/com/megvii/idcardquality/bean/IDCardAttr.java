/*
 * Stand-in for the MegLive ID card quality SDK (not served; the face-check SDKs are not rebuilt):
 * called members only.
 */
package com.megvii.idcardquality.bean;

public class IDCardAttr {
    public enum IDCardSide {
        IDCARD_SIDE_FRONT,
        IDCARD_SIDE_BACK
    }
}
