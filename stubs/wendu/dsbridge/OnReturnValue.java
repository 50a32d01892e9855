// Stand-in for DSBridge-Android's wendu.dsbridge.OnReturnValue (not served by Maven Central):
// receives what a page's JavaScript handler returned to DWebView.callHandler.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
