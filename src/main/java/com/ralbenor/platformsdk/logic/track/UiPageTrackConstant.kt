/*
 * Declares an empty singleton object with no constants or other members.
 */
package com.ralbenor.platformsdk.logic.track

object UiPageTrackConstant
