package com.ralbenor.hdphone.mvp.view.customer;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Same generic type token as StringMapTypeToken, kept as a separate class.
 */
public class StringMapTypeTokenAlt extends TypeToken<HashMap<String, String>> {
}
