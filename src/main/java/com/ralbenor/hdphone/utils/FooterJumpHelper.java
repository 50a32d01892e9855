package com.ralbenor.hdphone.utils;

import android.content.Context;

import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;

/**
 * Opens the browsing-history (footprint) page from the home, mine and search pages, through the
 * route that page registers.
 */
public class FooterJumpHelper {

    private static final String FOOTPRINT_PATH = "/shopping/product/footHistory";

    public static void jump(Context context) {
        ZLJRouter.getInstance().build(FOOTPRINT_PATH).navigateFrom(context);
    }

    public static void jumpToFooter(Context context) {
        jump(context);
    }

    public static void jumpToFootprint(Context context) {
        jump(context);
    }
}
