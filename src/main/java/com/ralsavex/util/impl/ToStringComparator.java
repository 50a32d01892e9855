package com.ralsavex.util.impl;

import java.util.Comparator;

/** 按照toString结果升序排列 */
public class ToStringComparator implements Comparator{

    /**
     * 按照toString结果排列
     *
     * @param obja
     * @param objb
     * @return
     */
    @Override
    public int compare(Object obja, Object objb){
        // Both arguments must be non-null. Comparison is lexicographic on toString, so "10" sorts
        // before "9".
        return obja.toString().compareTo(objb.toString());
    }
}
