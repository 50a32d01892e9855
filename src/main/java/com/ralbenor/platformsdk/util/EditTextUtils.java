/*
 * Focus and input-limit helpers for an EditText. Each static method first checks PatchProxy.proxy
 * and returns early when it reports isSupported. The two filter setters replace the view's whole
 * InputFilter array, so the last one called wins. The decimal filter accepts input by returning
 * null and drops it by returning "".
 */
package com.ralbenor.platformsdk.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EditTextUtils {

    /**
     * 使EditText获取焦点
     */
    public static void enableFocus (EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 33886, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only this method returns early on a null EditText. disableFocus and both filter setters
        // dereference editText directly.
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Both focusable flags are set before requestFocus because a view that is not focusable
        // ignores the request.
        editText.requestFocus();
    }

    /**
     * 使EditText失去焦点
     */
    public static void disableFocus (EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 33887, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        // Focusability is turned off so the view cannot take focus again from a touch after
        // clearFocus.
        editText.clearFocus();
    }
    /**
     * Hook shared by the static methods' PatchProxy.proxy calls. The anonymous filter declares its
     * own field of the same name, which hides this one inside filter.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void setMaxLength (EditText editText, int max) {
        if (PatchProxy.proxy(new Object[]{editText, new Integer(max)}, null, changeQuickRedirect, true, 33885, new Class[]{EditText.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // setFilters replaces the whole array, so a filter installed by setDecimalInputFilter is
        // dropped here, and the reverse.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(max)});
    }

    /**
     * 限制小数部分长度与总长度（不代表不能输入其他符号）
     */
    public static void setDecimalInputFilter (EditText editText, int decimal, int maxLength) {
        if (PatchProxy.proxy(new Object[]{editText, new Integer(decimal), new Integer(maxLength)}, null, changeQuickRedirect, true, 33884, new Class[]{EditText.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        editText.setFilters(new InputFilter[] {new InputFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CharSequence filter (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The instance form passes this and false, with its own number, and reads the
                // filter's own changeQuickRedirect.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 33888, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
                if (result.isSupported) {
                    return (CharSequence) result.result;
                }

                // A dot typed into an empty field is replaced by "0.". This return skips the
                // length check below.
                if (source.equals(".") && dest.toString()
                        .length() == 0) {
                    return "0.";
                }
                //限制小数点后位数（长度含小数点本身）
                if (dest.toString()
                        .contains(".")) {
                    int index = dest.toString()
                            .indexOf(".");
                    int s = dest.toString()
                            .substring(index)
                            .length();
                    // Example with decimal 3: dest "12.34" gives index 2 and s 3 (".34"), so input
                    // at dstart 5 is dropped and at most two digits follow the dot.
                    if (s == decimal && dstart > index) {
                        // Returning "" drops the typed text. It applies only when the cursor is
                        // after the dot.
                        return "";
                    }
                }
                //限制以0开头
                if (dest.toString()
                        .startsWith("0") && !dest.toString()
                        .contains(".") && !source.toString()
                        .startsWith(".")) {
                    // With dest "0", any source not starting with "." is dropped, e.g. typing 5
                    // gives nothing. Typing before the zero is dropped too, since dstart is not
                    // checked.
                    return "";
                }
                //限制总长度
                if (dest.toString()
                        .length() + source.toString()
                        .length() > maxLength) {
                    // The replaced range dstart..dend is not subtracted. With maxLength 5 and dest
                    // "12.34", replacing one selected digit with another digit is still dropped.
                    return "";
                }
                // null keeps the source text as typed.
                return null;
            }
        }});
    }

}
