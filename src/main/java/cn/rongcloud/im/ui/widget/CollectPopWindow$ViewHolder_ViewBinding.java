/*
 * Assigns the two clickable rows of the collect popup's holder from views found by id in a source
 * view, and clears them on unbind; the constructor fills both fields and unbind nulls them.
 */
package cn.rongcloud.im.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class CollectPopWindow$ViewHolder_ViewBinding implements Unbinder {
  private CollectPopWindow.ViewHolder target;

  @UiThread
  public CollectPopWindow$ViewHolder_ViewBinding(CollectPopWindow.ViewHolder target, View source) {
    this.target = target;

    target.viewSend = Utils.findRequiredViewAsType(source, R.id.viewSend, "field 'viewSend'", RelativeLayout.class);
    target.viewDel = Utils.findRequiredViewAsType(source, R.id.viewDel, "field 'viewDel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectPopWindow.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSend = null;
    target.viewDel = null;
  }
}
