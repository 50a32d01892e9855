/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.dortefen.borrowfinancials.piclib.config;

public class ErrorConfig {
}
