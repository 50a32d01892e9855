/*
 * Holds the list view and context that RecyclerScrollUpdateListener reads while scrolling.
 */
package com.ralbenor.devicecheck.utils;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerView scroll item animation
 */
public class RecyclerScrollAnimation {

    RecyclerView recyclerView;
    Context context;
}
