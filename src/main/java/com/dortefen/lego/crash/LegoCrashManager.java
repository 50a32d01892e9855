/*
 * Keeps the constructor private, so only this class's code, including its nested holder, can
 * create instances.
 */
package com.dortefen.lego.crash;

public class LegoCrashManager {

    private LegoCrashManager() {
    }

    private static class SingleHolder {
        static {
            // Runs once, when the holder class is first initialized.
            new LegoCrashManager();
        }
    }
}
