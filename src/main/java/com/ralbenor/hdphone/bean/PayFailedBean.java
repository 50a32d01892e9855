/*
 * Declares an empty class with no fields or methods.
 */
package com.ralbenor.hdphone.bean;

public class PayFailedBean {}
