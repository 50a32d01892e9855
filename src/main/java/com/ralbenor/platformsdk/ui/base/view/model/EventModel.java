/*
 * Declares an empty model class that has no fields or methods yet.
 */
package com.ralbenor.platformsdk.ui.base.view.model;

public class EventModel {
}
