/*
 * Declares ABTest as an empty class with no fields or behavior.
 */
package com.ralsavex.zpm.abtest

class ABTest
