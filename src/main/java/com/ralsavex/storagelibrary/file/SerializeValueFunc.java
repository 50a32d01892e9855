/*
 * Pipeline step that turns the held WRFile's value into JSON text stored in its content, so a
 * later step can write it.
 */
package com.ralsavex.storagelibrary.file;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.util.impl.UtilGetter;

import rx.functions.Func1;

/**
 * Description: 序列化工作
 * <p>
 */
@NBSInstrumented
public final class SerializeValueFunc implements Func1<ZZFileStorage.WRFile, ZZFileStorage.WRFile> {

    ZZFileStorage.WRFile wrFile;

    @Override
    public ZZFileStorage.WRFile call(ZZFileStorage.WRFile incoming) {
        // The JSON lands on the field wrFile while the argument is what gets returned, so the
        // result carries it only when both are the same object; any serialization exception gives
        // null.
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            wrFile.content = UtilGetter.getGsonUtil().toJson(wrFile.value);
        } catch (Exception e) {
            e.printStackTrace();
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }

        NBSRunnableInstrumentation.sufRunMethod(this);
        return incoming;
    }
}
