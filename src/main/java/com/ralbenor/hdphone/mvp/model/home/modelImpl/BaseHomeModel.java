/*
 * Keeps two class-keyed registries, one for home models and one for event emitters, and returns
 * stored entries cast to the type asked for. Registering an emitter subscribes each model already
 * registered whose object implements the emitter's key, so a model must be registered before its
 * emitter to be picked up.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl;

import androidx.collection.ArrayMap;

import com.ralbenor.hdphone.mvp.model.home.functions.HomeFunctionEmitter;
import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class BaseHomeModel {

    private final Map<Class<?>, HomeFunctionWrapperBaseModel> modelMap = new HashMap<>();
    private Map<Class<?>, HomeFunctionEmitter<?>> emitterMap = new ArrayMap<>();

    /**
     * Replaces any model already stored under the same key; emitters registered earlier are not
     * told about the new model.
     */
    void registerModel(Class key, HomeFunctionWrapperBaseModel model) {
        modelMap.put(key, model);
    }

    <P> P getEmitter(Class<P> key) {
        HomeFunctionEmitter homeFunctionEmitter = emitterMap.get(key);
        // The cast is unchecked, so asking with a class that does not match the stored object
        // fails only where the result is used.
        return homeFunctionEmitter == null ? null : (P) homeFunctionEmitter;
    }

    <K> K getModel(Class<K> key) {
        HomeFunctionWrapperBaseModel baseModel = modelMap.get(key);
        return baseModel == null ? null : (K) baseModel;
    }

    <M> void registerEmitter(Class<M> emitterKey, HomeFunctionEmitter<M> emitter) {
        emitterMap.put(emitterKey, emitter);
        // 已注册的 model 中实现了该接口的，都交给派遣器
        Iterator<Map.Entry<Class<?>, HomeFunctionWrapperBaseModel>> iterator = modelMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<?>, HomeFunctionWrapperBaseModel> next = iterator.next();
            HomeFunctionWrapperBaseModel model = next.getValue();
            // The check is on the model object, not on its registry key, so a model filed under
            // one interface still joins an emitter keyed by another interface it implements.
            if (emitterKey.isInstance(model)) {
                emitter.addListener((M) model);
            }
        }
    }
}
