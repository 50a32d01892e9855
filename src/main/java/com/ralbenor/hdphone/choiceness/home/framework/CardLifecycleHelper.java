package com.ralbenor.hdphone.choiceness.home.framework;

/**
 * What a card does on its page's lifecycle events unless it overrides them: nothing. A card that
 * holds timers or players overrides onDestroy, onResume and onPause itself.
 */
final class CardLifecycleHelper {
    private CardLifecycleHelper() {
    }

    static void onDestroy(IBaseCardModelLifeCycle card) {
    }

    static void onResume(IBaseCardModelLifeCycle card) {
    }

    static void onPause(IBaseCardModelLifeCycle card) {
    }
}
