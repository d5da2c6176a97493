/*
 * Binds the textAdd and textDes fields of ManagerHeadItem.ViewHolder by id from the source view
 * and clears them in unbind. A missing or wrongly typed view throws in the constructor, and a
 * second unbind throws because target is already null.
 */
package cn.rongcloud.im.ui.headfoot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class ManagerHeadItem$ViewHolder_ViewBinding implements Unbinder {
  private ManagerHeadItem.ViewHolder target;

  @UiThread
  public ManagerHeadItem$ViewHolder_ViewBinding(ManagerHeadItem.ViewHolder target, View source) {
    this.target = target;

    target.textAdd = Utils.findRequiredViewAsType(source, R.id.textAdd, "field 'textAdd'", TextView.class);
    target.textDes = Utils.findRequiredViewAsType(source, R.id.textDes, "field 'textDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerHeadItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAdd = null;
    target.textDes = null;
  }
}
