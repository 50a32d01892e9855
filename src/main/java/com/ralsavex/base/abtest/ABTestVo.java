/*
 * Plain record for one A/B test value, where abtk holds the key, abtv the value and para an extra
 * string. @Keep stops the shrinker from removing or renaming the class.
 */
package com.ralsavex.base.abtest;

import androidx.annotation.Keep;

@Keep
public class ABTestVo {

    String para;
    /**
     * abtest的key
     */
    String abtk;

    /**
     * abtest的value
     */
    String abtv;

    public String getAbtk() {
        return abtk;
    }

    public String getAbtv() {
        return abtv;
    }

    public String getPara() {
        return para;
    }

    public void setAbtk(String abtk) {
        this.abtk = abtk;
    }

    public void setAbtv(String abtv) {
        this.abtv = abtv;
    }

    public void setPara(String para) {
        this.para = para;
    }
}
