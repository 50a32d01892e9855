/*
 * Maps three content kinds to string codes "1" to "3", held in the non-final public type field.
 */
package com.ralbenor.module_content.manager.content;

import com.meituan.robust.ChangeQuickRedirect;

public enum OperationType {
    GRAPHIC("1"),
    SHORT_VIDEO("2"),
    HEADLINES("3"),
    ;

    public static ChangeQuickRedirect changeQuickRedirect;
    public String type;

    OperationType(String type) {
        this.type = type;
    }
}
