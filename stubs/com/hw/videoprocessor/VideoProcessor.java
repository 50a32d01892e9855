/*
 * Stand-in for the VideoProcessor video transcoding library, which Maven does not serve. Re-encoding
 * a video is not rebuilt here: a transcode writes no output file, so its caller (VideoCompressUtils)
 * finds no compressed file and uploads the original video.
 */
package com.hw.videoprocessor;

import android.content.Context;

public class VideoProcessor {

    /** A transcode for the given context, set up by the calls below and run by v(). */
    public static Processor b(Context context) {
        return new Processor();
    }

    public static class Processor {
        /** The video to transcode. */
        public Processor r(String inputPath) {
            return this;
        }

        /** Where the transcoded video goes. */
        public Processor u(String outputPath) {
            return this;
        }

        /** The width of the output. */
        public Processor t(int width) {
            return this;
        }

        /** The height of the output. */
        public Processor s(int height) {
            return this;
        }

        /** Where in the video the transcode starts. */
        public Processor w(int start) {
            return this;
        }

        /** The video's length. */
        public Processor q(int duration) {
            return this;
        }

        /** The bitrate of the output, in bits per second. */
        public Processor p(int bitrate) {
            return this;
        }

        /** Runs the transcode: nothing is written (see the top of this file). */
        public void v() {
        }
    }
}
