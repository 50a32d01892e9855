/*
 * Helpers for OpenGL ES 2.0 debugging: turning a pending GL error into a logged exception, and
 * logging a float array as one line.
 */
package com.ralsavex.util;

import android.opengl.GLES20;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class GlUtil {
    /**
     * glGetError reports a pending error flag and clears it; any value other than GL_NO_ERROR is
     * logged and rethrown with the op label and numeric code.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("GlUtils", op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /**
     * Util function for print float array.
     *
     * @param name The array name.
     * @param m    The array.
     */
    public static void logFloatArray(String name, float[] m) {
        Log.d("GlUtil", "----------------" + name + "-----------------");
        // Builds values with a trailing comma, e.g. {1f, 2f} prints "1.0,2.0,"; a null array
        // throws on m.length.
        String out = "";
        for (int i = 0; i < m.length; i++) {
            out = out + m[i] + ",";
        }
        Log.d("GlUtil", " " + out);
    }
}
