package com.ralsavex.autotrack.sdk

/**
 * Marks a listener that [AutoTrack] holds; [AutoTrackClick] hands each event to the listeners that
 * also implement the matching Android listener interface.
 */
interface AutoTrackClickListener
