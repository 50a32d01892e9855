/*
 * Each stub gets its own id: the decimal string of the next generated int.
 */
package com.ralsavex.reqLifeBind;

public abstract class LifeBinderStub<T> {
    private String id = "" + LifeBinderIdGenerator.generateId();
}
