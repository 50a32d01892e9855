/*
 * Id provider that asks a content provider for the id through a provider call instead of a bound
 * service. init does nothing, so every query makes a fresh call. The Bundle must hold result code
 * 0, and then the id string is read from it. A missing Bundle gives -1; any other code gives -2.
 */
package com.tencent.turingfd.sdk.pri;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class Arbutus
    implements UrsaMajor
{

    public Arbutus()
    {
    }

    public void init(Context context)
    {
    }

    public Vulpecula query(Context context)
    {
        Uri uri = Uri.parse(Strings.get(Strings.PROVIDER_URI));
        String s = Strings.get(Strings.PROVIDER_METHOD);
        int i = android.os.Build.VERSION.SDK_INT;
        Bundle obj = null;
        ContentResolver contentresolver = context.getContentResolver();
        if(i >= 17)
        {
            // If no provider matches and client is null, the call below throws and is swallowed.
            // obj then stays null, and the query returns -1.
            ContentProviderClient client = contentresolver.acquireContentProviderClient(uri);
            try
            {
                obj = client.call(s, null, null);
            }
            catch(Throwable throwable) { }
            // close() replaces release() from API 24 on
            if(client != null)
                if(Build.VERSION.SDK_INT >= 24)
                    client.close();
                else
                    client.release();
        } else
        {
            obj = contentresolver.call(uri, s, null, null);
        }
        if(obj == null)
            return Vulpecula.failure(-1);
        // A missing result-code entry defaults to -1, which also counts as failure.
        if(obj.getInt(Strings.get(Strings.RESULT_CODE_KEY), -1) != 0)
            return Vulpecula.failure(-2);
        return new Vulpecula(obj.getString(Strings.get(Strings.ID)), 0);
    }
}
