/*
 * Declares the single release hook that every cover implementation must provide.
 */
package sylatec.com.playerlibrary.cover;

public interface ICover {
    void release();

}
