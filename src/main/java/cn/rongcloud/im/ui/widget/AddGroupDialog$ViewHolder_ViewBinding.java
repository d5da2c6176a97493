/*
 * Copies the four views of an AddGroupDialog.ViewHolder out of an inflated layout and later clears
 * them again. The constructor looks up each id under source and fails if a view is missing or has
 * the wrong type. unbind drops its own reference first and then nulls the fields, so only the
 * first call succeeds.
 */
package cn.rongcloud.im.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class AddGroupDialog$ViewHolder_ViewBinding implements Unbinder {
  private AddGroupDialog.ViewHolder target;

  @UiThread
  public AddGroupDialog$ViewHolder_ViewBinding(AddGroupDialog.ViewHolder target, View source) {
    this.target = target;

    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textQuXiao = Utils.findRequiredViewAsType(source, R.id.textQuXiao, "field 'textQuXiao'", TextView.class);
    target.textQueDing = Utils.findRequiredViewAsType(source, R.id.textQueDing, "field 'textQueDing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupDialog.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call is an error rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLogo = null;
    target.textName = null;
    target.textQuXiao = null;
    target.textQueDing = null;
  }
}
