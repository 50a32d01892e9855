/*
 * Clickable text span that paints its text in a fixed color without the default link styling and
 * forwards taps to an optional View.OnClickListener.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ColorSpan extends ClickableSpan {public static ChangeQuickRedirect changeQuickRedirect;
  private int textColor;
  private int backgroundColor;
  /**
   * The background and highlight colors are only stored for callers to read back; updateDrawState
   * does not apply them.
   */
  private int highlightColor;
  private String simpleName=this.getClass().getSimpleName();
  private View.OnClickListener clickListener;
  public ColorSpan(int textColor){
    this.textColor=textColor;
  }
  public int getBackgroundColor(){
    return backgroundColor;
  }
  public int getHighlightColor(){
    return highlightColor;
  }
  public void setBackgroundColor(int backgroundColor){
    this.backgroundColor=backgroundColor;
  }
  public void setHighlightColor(int highlightColor){
    this.highlightColor=highlightColor;
  }
  @Override public void onClick(@NonNull View widget) {
    // The instrumentation enter and exit calls must pair on every path, which is why the patched
    // early return also calls exit.
    NBSActionInstrumentation.onClickEventEnter(widget);
    if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 24784, new Class[]{View.class}, Void.TYPE).isSupported) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }
    // A span with no listener set ignores taps.
    if(clickListener!=null) clickListener.onClick(widget);
    NBSActionInstrumentation.onClickEventExit();
  }
  public void setOnClickListener(View.OnClickListener clickListener){
    this.clickListener=clickListener;
  }
  @Override
  public void updateDrawState(@NonNull TextPaint ds){if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 24785, new Class[]{TextPaint.class}, Void.TYPE).isSupported) return;
    ds.setColor(textColor);
    ds.linkColor=0;}
}
