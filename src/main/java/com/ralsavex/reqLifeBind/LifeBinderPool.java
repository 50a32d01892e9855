/*
 * Holds an id generator and stubs keyed by string id.
 */
package com.ralsavex.reqLifeBind;

import java.util.HashMap;

public class LifeBinderPool {

    private LifeBinderIdGenerator idGenerator = new LifeBinderIdGenerator();
    private HashMap<String,LifeBinderStub> stubs = new HashMap<>();

}
