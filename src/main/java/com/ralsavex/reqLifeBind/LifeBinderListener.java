/*
 * Registered as module "lifebinder", controller "method", matching LifeBinderProxy's bus. It owns
 * one LifeBinderPool, and its single instance lives in a nested holder.
 */
package com.ralsavex.reqLifeBind;

import com.ralsavex.router.api.anotation.ApiController;

@ApiController(module = "lifebinder",controller = "method")
public class LifeBinderListener {
    private LifeBinderPool pool = new LifeBinderPool();

    public static class Instance{
        private static LifeBinderListener instance = new LifeBinderListener();
    }

    private LifeBinderListener(){

    }

}
