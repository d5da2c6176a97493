/*
 * Looks up the six child views of a red-packet chat row by resource id and stores them in a
 * RedMessageItemProvider.ViewHolder, then clears those fields again when unbind is called.
 */
package cn.rongcloud.im.message.redbage.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class RedMessageItemProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null so that a second unbind call can be detected.
   */
  private RedMessageItemProvider.ViewHolder target;

  @UiThread
  public RedMessageItemProvider$ViewHolder_ViewBinding(RedMessageItemProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses Butter Knife's findRequiredViewAsType, which throws if the id is missing
    // from source; the quoted field name appears in that error message.
    target.imageStatusTo = Utils.findRequiredViewAsType(source, R.id.imageStatusTo, "field 'imageStatusTo'", ImageView.class);
    target.textDesTo = Utils.findRequiredViewAsType(source, R.id.textDesTo, "field 'textDesTo'", TextView.class);
    target.texrLingQu = Utils.findRequiredViewAsType(source, R.id.texrLingQu, "field 'texrLingQu'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.viewBgTo = Utils.findRequiredViewAsType(source, R.id.viewBgTo, "field 'viewBgTo'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedMessageItemProvider.ViewHolder target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.imageStatusTo = null;
    target.textDesTo = null;
    target.texrLingQu = null;
    target.textName = null;
    target.viewBgTo = null;
    target.layout = null;
  }
}
