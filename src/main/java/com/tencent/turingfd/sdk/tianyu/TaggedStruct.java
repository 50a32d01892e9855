/*
 * Base for serializable tagged structs: subclasses write their fields through writeTo and read
 * them back through readFrom. toString returns an empty string unless a subclass overrides it.
 */
package com.tencent.turingfd.sdk.tianyu;

import java.io.Serializable;

public abstract class TaggedStruct implements Serializable {

    public abstract void readFrom(ByteSource reader);

    public abstract void writeTo(TaggedByteWriter writer);

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }
}
