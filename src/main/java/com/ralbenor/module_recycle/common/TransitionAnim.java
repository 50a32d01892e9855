/*
 * Holds plain data for a view transition. Dimensions keeps a position and a size, StateOfViews
 * pairs a start view and an end view with a Dimensions value, and ProgressChangeListener declares
 * no methods.
 */
package com.ralbenor.module_recycle.common;

import android.view.View;

public class TransitionAnim {

    static class Dimensions {
        /**
         * All four values are package-private ints that default to 0.
         */
        int x, y;
        int width, height;

        Dimensions() {

        }

        @Override
        public String toString() {
            return "Dimensions{" +
                    "x=" + x +
                    ", y=" + y +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    public interface ProgressChangeListener {
    }

    static class StateOfViews {
        View startView;
        View endView;
        Dimensions originDimens;

        StateOfViews() {

        }

        /**
         * Labels the views startV and endV in its output.
         */
        @Override
        public String toString() {
            return "StateOfViews{" +
                    "startV=" + startView +
                    ", endV=" + endView +
                    ", originDimens=" + originDimens +
                    '}';
        }
    }

}
