/*
 * Lists the commands and queries a controller issues to a player; BasePlayerController's cover
 * handler forwards to these, comparing getPlayerMode with VideoPlayerState codes.
 */
package sylatec.com.playerlibrary.controller;

public interface IVideoPlayer {

    void pause();

    void start();

    void seekTo(long msec);

    void resume();

    void restart();

    void stop();

    void playNext();

    long getDuration();

    long getCurrentPosition();

    long getBufferPercentage();

    int getPlayerMode();

    boolean exitFullScreen();

}
