/*
 * Declares an empty class with no fields or methods.
 */
package com.ralbenor.liveplayermodule;

public class BR {
}
