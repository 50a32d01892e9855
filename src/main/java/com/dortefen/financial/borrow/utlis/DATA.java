package com.dortefen.financial.borrow.utlis;

/**
 * JsonResolveUtils' table of the JSON keys whose object or array values are read into a bean
 * class. The borrow module's beans hold only plain values, so it names no key: such values are
 * left out.
 */
public enum DATA {
    ;

    private final String id;
    private final Class<?> clzss;

    DATA(String id, Class<?> clzss) {
        this.id = id;
        this.clzss = clzss;
    }

    public Class<?> getClzss() {
        return clzss;
    }

    /** The entry of the key, or null. */
    public static DATA fromId(String id) {
        for (DATA data : values()) {
            if (data.id.equals(id)) {
                return data;
            }
        }
        return null;
    }
}
