/*
 * Captures the generic type HashMap<String, String> so Gson can deserialize into it through
 * getType().
 */
package com.ralbenor.hdphone.mvp.view.customer;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
}
