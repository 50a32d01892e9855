package com.ralbenor.hdphone.mvp.model.treasure;

import com.meituan.robust.ChangeQuickRedirect;

public class SnapUpDetailHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
}
