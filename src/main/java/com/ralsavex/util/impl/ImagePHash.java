package com.ralsavex.util.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@Deprecated
@NBSInstrumented
public class ImagePHash {
    private int size = 32;
    private int blockSize = 8;
    private double[] dctCoefficients;

    public ImagePHash() {
        initCoefficients();
    }

    private void initCoefficients() {
        // Holds 32 entries (size): index 0 is 1/sqrt(2), about 0.7071, and all others are 1.
        dctCoefficients = new double[size];
        for (int i = 1; i < size; i++) {
            dctCoefficients[i] = 1;
        }
        dctCoefficients[0] = 1 / Math.sqrt(2.0);
    }
}
