/*
 * Issues sequential int ids from 0; synchronized, so concurrent callers never share a value.
 */
package com.ralsavex.reqLifeBind;

public class LifeBinderIdGenerator {
    private static int nextId = 0;
    static synchronized int generateId(){
        return nextId++;
    }
}
