/*
 * Stand-in for the FQL instalment pay SDK (outside Maven; its obfuscated build): called members
 * only. The ID card result handed back to the caller: a the citizen id, b the name, c and d the
 * front and back images' keys.
 */
package com.ixlelor.face.idcard;

import java.io.Serializable;

public class IDCardMsg implements Serializable {
    public String a;
    public String b;
    public String c;
    public String d;
}
