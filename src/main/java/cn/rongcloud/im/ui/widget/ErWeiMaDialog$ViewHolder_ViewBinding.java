/*
 * Fills the nine view fields of the QR-code dialog's holder from views found by id in a source
 * view, and nulls them all on unbind. Seven lookups also check the view's class, while viewNot and
 * viewQrcode are fetched as plain Views. The fields are usable only between the constructor and
 * unbind, which may run once.
 */
package cn.rongcloud.im.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

import pellera.com.baselibrary.view.RatioImageView;

public class ErWeiMaDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are cleared on unbind; it is null afterwards.
   */
  private ErWeiMaDialog.ViewHolder target;

  @UiThread
  public ErWeiMaDialog$ViewHolder_ViewBinding(ErWeiMaDialog.ViewHolder target, View source) {
    this.target = target;

    target.textNickName = Utils.findRequiredViewAsType(source, R.id.textNickName, "field 'textNickName'", TextView.class);
    target.imageErWeiMa = Utils.findRequiredViewAsType(source, R.id.imageErWeiMa, "field 'imageErWeiMa'", RatioImageView.class);
    target.textSave = Utils.findRequiredViewAsType(source, R.id.textSave, "field 'textSave'", TextView.class);
    target.textSend = Utils.findRequiredViewAsType(source, R.id.textSend, "field 'textSend'", TextView.class);
    target.textNotTitle = Utils.findRequiredViewAsType(source, R.id.textNotTitle, "field 'textNotTitle'", TextView.class);
    target.textNotDes = Utils.findRequiredViewAsType(source, R.id.textNotDes, "field 'textNotDes'", TextView.class);
    target.textDes = Utils.findRequiredViewAsType(source, R.id.textDes, "field 'textDes'", TextView.class);
    // No cast is made for these two, because the dialog only changes their visibility, layout
    // params and height.
    target.viewNot = Utils.findRequiredView(source, R.id.viewNot, "field 'viewNot'");
    target.viewQrcode = Utils.findRequiredView(source, R.id.viewQrcode, "field 'viewQrcode'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ErWeiMaDialog.ViewHolder target = this.target;
    // Unbinding a second time finds target null and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNickName = null;
    target.imageErWeiMa = null;
    target.textSave = null;
    target.textSend = null;
    target.textNotTitle = null;
    target.textNotDes = null;
    target.textDes = null;
    target.viewNot = null;
    target.viewQrcode = null;
  }
}
