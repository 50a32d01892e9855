/*
 * Apricot subclass whose transaction sends this app's package name, the SHA1 fingerprint of its
 * first signing certificate and a fixed extra string, then returns the service's reply string. The
 * fingerprint is null when signatures cannot be read. A RemoteException from the transact passes
 * up to the Apple thread.
 */
package com.tencent.turingfd.sdk.pri;

import android.content.Context;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Avocado extends Apricot
{

    public static final String descriptor = Strings.get(Strings.SERVICE_DESCRIPTOR);

    public Avocado()
    {
    }

    public String transactForId(IBinder ibinder)
        throws RemoteException
    {
        Context context = ContextProvider.get();
        String s = context.getPackageName();
        String obj1 = null;
        Signature asignature[] = null;
        try
        {
            // Flag 64 is PackageManager.GET_SIGNATURES. A lookup failure leaves the array null and
            // skips hashing.
            asignature = context.getPackageManager().getPackageInfo(s, 64).signatures;
        }
        catch(Throwable throwable) { }
        // SHA1 fingerprint of the first signing certificate, as lowercase hex
        if(asignature != null && asignature.length > 0)
        {
            byte abyte1[] = asignature[0].toByteArray();
            try
            {
                MessageDigest messagedigest = MessageDigest.getInstance("SHA1");
                if(messagedigest != null)
                {
                    byte abyte0[] = messagedigest.digest(abyte1);
                    StringBuilder stringbuilder = new StringBuilder();
                    for(int i = 0; i < abyte0.length; i++)
                        stringbuilder.append(Integer.toHexString((abyte0[i] & 0xff) | 0x100).substring(1, 3));
                    obj1 = stringbuilder.toString();
                }
            }
            catch(NoSuchAlgorithmException nosuchalgorithmexception)
            {
                nosuchalgorithmexception.printStackTrace();
            }
        }
        String s1 = Strings.get(Strings.REQUEST_EXTRA);
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try
        {
            parcel.writeInterfaceToken(descriptor);
            parcel.writeString(s);
            parcel.writeString(obj1);
            parcel.writeString(s1);
            // Transaction code 1 with flags 0 makes a blocking two-way call. readException
            // rethrows an error reported by the service before the reply string is read.
            ibinder.transact(1, parcel, parcel1, 0);
            parcel1.readException();
            return parcel1.readString();
        }
        finally
        {
            // Both parcels are recycled even when transact or readException throws.
            parcel1.recycle();
            parcel.recycle();
        }
    }
}
