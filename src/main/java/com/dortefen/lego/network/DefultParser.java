/*
 * Parser that returns the raw response string unchanged, with no conversion.
 */
package com.dortefen.lego.network;

import com.ralsavex.module.lego4apm.network.Parser;

public class DefultParser implements Parser<String> {

    @Override
    public String parse(String response) throws Exception {
        return response;
    }
}
