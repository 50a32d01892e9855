package com.ralbenor.hdphone.view.suspensionview;

/**
 * Told when PlanetViewHelper has loaded the back-to-app button's config.
 */
public interface IPlanetConfigCallBack {

    void onConfigLoaded();
}
