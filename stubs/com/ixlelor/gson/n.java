/*
 * Stand-in for the FQL instalment pay SDK's copy of Gson (outside Maven; its obfuscated build):
 * called members only. A JSON parser, over the served Gson.
 */
package com.ixlelor.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class n {

    public Parsed a(String json) {
        return new Parsed(JsonParser.parseString(json));
    }

    public static final class Parsed {
        private final JsonElement element;

        Parsed(JsonElement element) {
            this.element = element;
        }

        /** The value as an object; fails when it is none. */
        public JsonObject t() {
            return element.getAsJsonObject();
        }
    }
}
