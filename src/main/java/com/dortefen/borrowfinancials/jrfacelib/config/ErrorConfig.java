/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.dortefen.borrowfinancials.jrfacelib.config;

public class ErrorConfig {
}
