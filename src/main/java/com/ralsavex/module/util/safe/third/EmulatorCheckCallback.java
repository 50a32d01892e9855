package com.ralsavex.module.util.safe.third;

/**
 * Told what gave an emulator away.
 */
public interface EmulatorCheckCallback {
    void findEmulator(String emulatorInfo);
}
