/*
 * Stand-in for the Tencent cloud face-check SDK (huiyansdkface), which Maven Central does not
 * serve: called members only. Face checks need the vendor's servers and a camera, which this host
 * never has: signing in always fails, so no check runs and nothing is verified.
 */
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    /** How the face is checked: lights, motions, or the two graded by risk. */
    public enum Mode {
        REFLECTION, ACT, GRADE
    }
}
