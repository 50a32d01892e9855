package com.ralbenor.hdphone.mvp.model.luckdraw;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawContrast;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Model for the LuckDrawContrast contract; it holds only the patch hook.
 */
public class LuckDrawModelImpl implements LuckDrawContrast.LuckDrawModel  {

    public static ChangeQuickRedirect changeQuickRedirect;
}
