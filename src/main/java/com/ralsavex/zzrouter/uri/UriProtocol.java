/*
 * Checks whether a Uri's path, split by UriParser.splitPath, has a segment count the route
 * protocol accepts; a null Uri or a null split result gives false.
 */
package com.ralsavex.zzrouter.uri;

import android.net.Uri;

public class UriProtocol {

    /**
     * 判断Uri的path是否符合协议格式：共四段，或第三段为reactNative的五段
     */
    public static boolean isProtocolUri (Uri jumpFrom) {
        if (jumpFrom == null) {
            return false;
        }

        String[] paths = UriParser.splitPath(jumpFrom.getPath());
        // paths[2] is the third segment, so a five-segment path qualifies only when that piece is
        // exactly "reactNative", case included.
        if (null != paths && (4 == paths.length || (5 == paths.length && "reactNative".equals(paths[2])))) {
            return true;
        }

        return false;
    }
}
