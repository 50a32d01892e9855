/*
 * Lists network states, each overriding toString to give a numeric code: -1 for no network, 0 for
 * unknown, 1 for Wi-Fi and 2 to 5 for the matching mobile generation. Printing a state gives that
 * code, not the constant name.
 */
package com.ralsavex.util.interf;

@Deprecated
public enum NetState {
    NET_NO {
        @Override
        public String toString() {
            return "-1";
        }
    },
    NET_UNKNOWN {
        @Override
        public String toString() {
            return "0";
        }
    },
    NET_WIFI {
        @Override
        public String toString() {
            return "1";
        }
    },
    NET_2G {
        @Override
        public String toString() {
            return "2";
        }
    },
    NET_3G {
        @Override
        public String toString() {
            return "3";
        }
    },
    NET_4G {
        @Override
        public String toString() {
            return "4";
        }
    },
    NET_5G {
        @Override
        public String toString() {
            return "5";
        }
    }
}
