/*
 * EditText used for search input that routes the keyboard's input connection through
 * CommonBaseInputConnection, and clamps cursor positions so that setSelection never gets an index
 * outside the current text.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.ralbenor.platformsdk.ui.base.view.et.CommonBaseInputConnection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SearchContentEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchContentEditText(Context context) {
        super(context);
    }

    public SearchContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchContentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{outAttrs},this,changeQuickRedirect,false,26927,new Class[]{EditorInfo.class},InputConnection.class);
        if (result.isSupported){
            return (InputConnection) result.result;
        }else {
            // Wraps the connection the platform would have created, so the default editor
            // behaviour still sits underneath.
            return new CommonBaseInputConnection(super.onCreateInputConnection(outAttrs), true);
        }
    }

    @Override
    public void setSelection(int index) {
        //光标移动覆盖处理
        if(PatchProxy.proxy(new Object[]{new Integer(index)},this,changeQuickRedirect,false,26928,new Class[]{Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        // Example: with text length 5, index 8 becomes 5 and index -2 becomes 0.
        if(index>length()){
            index=length();
        }
        super.setSelection(index<0?0:index);
    }
}
