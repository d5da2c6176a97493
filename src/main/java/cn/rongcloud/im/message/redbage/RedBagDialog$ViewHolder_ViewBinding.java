/*
 * Binds the six views of RedBagDialog.ViewHolder by id from the inflated dialog layout, and
 * releases them again on unbind. The ButterKnife.bind call in the holder's constructor creates it,
 * and it can be unbound only once.
 */
package cn.rongcloud.im.message.redbage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class RedBagDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null in unbind so that a second call can be detected.
   */
  private RedBagDialog.ViewHolder target;

  @UiThread
  public RedBagDialog$ViewHolder_ViewBinding(RedBagDialog.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to the given class; a missing view or wrong
    // type throws, naming the quoted field.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textDes = Utils.findRequiredViewAsType(source, R.id.textDes, "field 'textDes'", TextView.class);
    target.textSee = Utils.findRequiredViewAsType(source, R.id.textSee, "field 'textSee'", TextView.class);
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btnOpen, "field 'btnOpen'", Button.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.imageClose, "field 'imageClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBagDialog.ViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the dialog's views.
    target.imgHead = null;
    target.textName = null;
    target.textDes = null;
    target.textSee = null;
    target.btnOpen = null;
    target.imageClose = null;
  }
}
