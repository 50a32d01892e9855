package sylatec.com.playerlibrary.cover;

/**
 * What a cover may ask of the player it lies over; positions and durations are in milliseconds.
 */
public interface ICoverController {
    void replay();

    void stop();

    void resume();

    void pause();

    void start();

    void exitFullScreen();

    int getBufferPercentage();

    void playNext();

    long getCurrentPosition();

    long getDuration();

    void seek(long progress);
}
