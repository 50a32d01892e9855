/*
 * Reads an Android system property by reflection on android.os.SystemProperties.get, loaded
 * through the class loader of Bagasse.appContext.
 */
package com.tencent.turingfd.sdk.pri;

public final class Berry
{

    public Berry()
    {
    }

    public static String getSystemProperty(String s)
    {
        String s1 = "";
        String s2 = "";
        try
        {
            Class class1 = Bagasse.appContext.getClassLoader().loadClass("android.os.SystemProperties");
            s2 = (String)class1.getMethod("get", new Class[] {
                String.class, String.class
            }).invoke(class1, new Object[] {
                new String(s), new String("")
            });
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            throw illegalargumentexception;
        }
        catch(Exception exception) { }
        // Returns the empty string when the lookup fails, including when appContext is null. Only
        // IllegalArgumentException is rethrown.
        return s2 != null ? s2 : s1;
    }
}
