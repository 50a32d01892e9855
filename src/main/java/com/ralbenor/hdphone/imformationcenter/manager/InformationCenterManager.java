/*
 * Routes information items to handlers keyed by an integer type. init collects the classes
 * annotated with TouchingType, plus extraActionClasses, and fills the actions map with instances
 * of those that implement ITouchingAction. dispatch looks up the item's type there and calls that
 * handler. init must run first; until then the map is empty and dispatch returns false.
 */
package com.ralbenor.hdphone.imformationcenter.manager;

import android.content.Context;

import com.ralbenor.hdphone.imformationcenter.action.ITouchingAction;
import com.ralbenor.hdphone.imformationcenter.action.TouchingType;
import com.ralbenor.hdphone.imformationcenter.params.InformationTypeBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralsavex.lib.autofound.AutoFound;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 信息中心分发class
 */

public class InformationCenterManager {
    private final String tag = getClass().getSimpleName();
    private Context appContext;
    private final HashMap<Integer, ITouchingAction> actions = new HashMap<>();
    private List<Class<? extends ITouchingAction>> extraActionClasses = new ArrayList<>();

    private InformationCenterManager(){};

    /**
     * Nested holder defers creating the instance until getInstance first loads this class, and JVM
     * class initialization creates it once.
     */
    public static class SingletonHolder{
        private static final InformationCenterManager INSTANCE = new InformationCenterManager();

        private SingletonHolder(){}
    }

    public static InformationCenterManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * 外部数据分发
     */
    public boolean dispatch(Context context, InformationTypeBean integrationBean){
        // A type with no handler returns false, as does any exception, including one from a null
        // item, which is logged. A null context falls back to the one stored by init.
        try {
            int type = integrationBean.getType();
            ITouchingAction action = actions.get(type);
            if (action != null){
                return action.handle(context==null? this.appContext: context, integrationBean);
            }
        }catch (Exception e){
            Logger2.error(tag, e.getMessage());
        }
        return false;
    }

    /**
     * 初始化数据缓存
     */
    public void init(Context context){
        this.appContext = context;
        try {
            List<Class> list = AutoFound.findClasses(TouchingType.class);
            // consider extra
            if (!BeanUtils.isEmpty(extraActionClasses)) {
                // Extra classes come after scanned ones, so if both carry the same type, the extra
                // class's instance overwrites the scanned one.
                list.addAll(extraActionClasses);
            }
            if (BeanUtils.isEmpty(list)) {
                return;
            }

            // An exception here ends the whole loop, but handlers already put in the map stay
            // registered.
            for (Class aClass : list) {
                if (aClass == null) {
                    continue;
                }
                Annotation annotation = aClass.getAnnotation(TouchingType.class);
                if (annotation != null && aClass.newInstance() instanceof ITouchingAction) {
                    int type = ((TouchingType) annotation).type();
                    actions.put(type, (ITouchingAction) aClass.newInstance());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.debug(tag, "init InformationCenterManager");
    }
}
