/*
 * An EditText that regroups its characters into blocks of four separated by spaces after every
 * change. It reads the XML maxLength limit once so the formatted text does not overflow it.
 * onTextChanged strips the spaces, rebuilds the grouped string, writes it back with setText, and
 * then places the cursor from the edit position and whether characters were added or removed.
 */
package com.ralbenor.module_recycle.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

public class CardEditView extends AppCompatEditText {
    private boolean isFormatting = false;

    private String formattedText = "";

    public CardEditView(Context context) {
        this(context, null);
    }

    public CardEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addFormatWatcher();
        // Read after super so that filters declared in XML are already present; filters set later
        // are not picked up.
        maxLength = getFilterMaxLength(this);
    }

    int maxLength = 0;

    /**
     * Reads the private mMax field of the platform LengthFilter by reflection. Returns 0 when no
     * such filter exists or reflection fails, and the watcher treats 0 as no limit.
     */
    public int getFilterMaxLength(EditText editText) {
        int length = 0;
        try {
            InputFilter[] filter = editText.getFilters();
            for (InputFilter inputFilter : filter) {
                Class<?> rFilter = inputFilter.getClass();
                if (rFilter.getName().equals("android.text.InputFilter$LengthFilter")) {
                    Field[] fields = rFilter.getDeclaredFields();
                    for (Field field : fields) {
                        if (field.getName().equals("mMax")) {
                            field.setAccessible(true);
                            length = (Integer) field.get(inputFilter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }

    public void addFormatWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * 每4位插入一个空格
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //跳过 setText 触发的回调
                if (isFormatting) {
                    // setText below re-enters this callback synchronously. The flag skips that
                    // nested call and is reset there, so the next user edit is formatted again.
                    isFormatting = false;
                    return;
                }
                isFormatting = true;

                formattedText = "";

                String replacedStr = s.toString().replace(" ", "");
                int i = 0;
                int groupSize = 4;
                // The strict < leaves the last group, even a full one, for the tail, so "12345678"
                // becomes "1234 5678" with no trailing space.
                for (; i + groupSize < replacedStr.length(); i += groupSize) {
                    formattedText = formattedText + replacedStr.substring(i, i + groupSize) + " ";
                }

                // When the next group would reach maxLength, the tail is dropped and only the
                // trailing space trimmed; with maxLength 0 (no length filter) the tail is always
                // kept.
                if (maxLength > 0 && i + groupSize >= maxLength && formattedText.length() > 0) {
                    formattedText = formattedText.substring(0, formattedText.length() - 1);
                } else {
                    formattedText = formattedText + replacedStr.substring(i, replacedStr.length());
                }

                // The end of the edit in the text before setText, so the cursor stays at the
                // edit position.
                int cursorPos = start + count;
                setText(formattedText);
                try {
                    // Typing the fifth digit after "1234" gives start 4, count 1, cursorPos 5 and
                    // the text "1234 5", so the cursor moves to 6, past the inserted space.
                    if (cursorPos % 5 == 0 && before == 0) {//在空格处输入文字
                        if (cursorPos + 1 <= formattedText.length()) {
                            setSelection(cursorPos + 1);
                        } else {
                            setSelection(formattedText.length());
                        }
                    } else if (before == 1 && cursorPos < formattedText.length()) {//删除不在空格处的文字
                        setSelection(cursorPos);
                    } else if (before == 0 && cursorPos < formattedText.length()) {//在非空格处输入文字
                        setSelection(cursorPos);
                    } else { // 默认
                        // Multi-character deletions and edits that land at or past the new end put
                        // the cursor at the end.
                        setSelection(formattedText.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


}
