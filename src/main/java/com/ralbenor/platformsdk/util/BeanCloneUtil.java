/*
 * Deep-copies an object by writing it to an in-memory ObjectOutputStream and reading the bytes
 * back as a new object graph. Any failure is logged and yields null, for example a
 * non-Serializable object anywhere in the graph.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class BeanCloneUtil {


    private static final String TAG = "BeanCloneUtil";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T extends Object> T cloneTo(T src) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 33516, new Class[]{Object.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }

        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        T dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            out = new ObjectOutputStream(byteOut);
            // A null src is written as a null reference and reads back as null.
            out.writeObject(src);
            out.flush();

            in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            dest = (T) in.readObject();
        } catch (Exception e) {
            Logger2.debug(TAG, e.toString());
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                Logger2.debug(TAG, e.toString());
            }
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                Logger2.debug(TAG, e.toString());
            }
        }
        return dest;
    }

}
