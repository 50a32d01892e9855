/*
 * Identity Parser that returns the response string unchanged, null included.
 */
package com.ralsavex.module.lego4apm.network;

public class DefultParser implements Parser<String> {
    @Override
    public String parse(String variable) throws Exception {
        return variable;
    }
}
