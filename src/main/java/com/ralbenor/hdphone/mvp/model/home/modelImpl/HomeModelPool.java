/*
 * Registry keyed by Class that holds feature models and emitters. Models are found only by the
 * exact key they were registered under. When an emitter is registered, it is given every model
 * already in the pool that is an instance of the emitter's type. Models added afterwards are not
 * given to it, so models must be registered first. Both getters return null for unknown keys and
 * cast without a check.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl;

import androidx.collection.ArrayMap;

import com.ralbenor.hdphone.mvp.model.home.functions.HomeFunctionEmitter;
import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel;

import java.util.HashMap;
import java.util.Map;

public class HomeModelPool {
    /*1、组件注册*/
    /*2、组件分发 服务*/
    /*3、组件获取*/

    /**
     * 所有的组建服务
     */
    private final Map<Class<?>, HomeFunctionWrapperBaseModel> models = new HashMap<>();

    /**
     * Keyed by the listener interface each emitter serves.
     */
    private Map<Class<?>, HomeFunctionEmitter<?>> emitters = new ArrayMap<>();

    HomeModelPool() {}

    /**
     * 注册model
     */
    void registerModel(Class type, HomeFunctionWrapperBaseModel model) {
        models.put(type, model);
    }

    /**
     * 获取已注册的model
     */
    <K> K getModel2(Class<K> type) {
        // Lookup is by exact key, not by subtype: a model registered under
        // HomeFragmentV2Contract.IHomeLatestBrowseModel is not found by asking for
        // HomeLatestBrowseModel.class.
        HomeFunctionWrapperBaseModel hide = models.get(type);
        if (hide == null) {
            return null;
        }
        // The cast is unchecked; a wrong type only fails as a ClassCastException where the caller
        // assigns the result.
        return (K) hide;
    }


    /*2、分发 获取*/


    // 注册发射器，并把已注册的同类model交给它
    <M> void registerEmitter(Class<M> type, HomeFunctionEmitter<M> model) {
        emitters.put(type, model);

        /**
         * 在方法的内部   遍历所有的
         */
        for (Map.Entry<Class<?>, HomeFunctionWrapperBaseModel> entry : models.entrySet()) {
            HomeFunctionWrapperBaseModel hide = entry.getValue();
            if (type.isInstance(hide)) {
                model.addListener((M) hide);
            }
        }


    }

    /**
     * 从发射器中获取
     *
     * @param type 类型
     * @param <P>  代理对象
     * @return 代理对象
     */
    <P> P getEmitter(Class<P> type) {
        HomeFunctionEmitter<?> emitter = emitters.get(type);
        if (emitter == null) {
            return null;
        }
        // The emitter object itself is returned, typed as the requested listener interface.
        return (P) emitter;
    }


}
