/*
 * A single callback that receives the video's new width and height.
 */
package sylatec.com.playerlibrary.listener;

public interface OnVideoSizeListener {
    void onVideoSizeChange(int width, int height);
}
