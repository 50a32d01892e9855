/*
 * Declares an empty class with no fields or methods.
 */
package com.ralsavex.base.network;

public class KingCardHelper {

}
