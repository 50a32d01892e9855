/*
 * Empty class in the entity package, declaring no fields or methods.
 */
package com.ralbenor.module_content.mvp.entity;

public class Testbean {
}
