/*
 * Declares an empty class with no fields or methods.
 */
package com.ralsavex.base.notification;

public class NotificationBuilder {

}
