/*
 * Stand-in for the FQL instalment pay SDK (outside Maven; its obfuscated build): called members
 * only. The server's reading of an ID card.
 */
package com.ixlelor.face.idcard;

public class IDCardBean {
    public String citizenId;
    public String name;
    public String creditFront;
    public String creditBack;
}
