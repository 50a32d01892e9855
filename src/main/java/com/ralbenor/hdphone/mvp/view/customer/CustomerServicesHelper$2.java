package com.ralbenor.hdphone.mvp.view.customer;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Same generic type token as CustomerServicesHelper$1, kept as a separate class.
 */
public class CustomerServicesHelper$2 extends TypeToken<HashMap<String, String>> {
}
