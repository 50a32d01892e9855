// Stand-in for DSBridge-Android's wendu.dsbridge.CompletionHandler (not served by Maven Central):
// how an asynchronous JavaScript-callable method hands its result back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** The last value; the page's callback is removed after it. */
    void complete(T retValue);

    /** Ends the call with no value. */
    default void complete() {
        complete(null);
    }

    /** A value before the last; the page's callback stays. */
    void setProgressData(T value);
}
