/*
 * Binds the textDes TextView of SpanTextMessageItemProvider.ViewHolder from an inflated row under
 * ButterKnife's Unbinder contract, and clears it on unbind.
 */
package cn.rongcloud.im.message.SpanText;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class SpanTextMessageItemProvider$ViewHolder_ViewBinding implements Unbinder {
  private SpanTextMessageItemProvider.ViewHolder target;

  @UiThread
  public SpanTextMessageItemProvider$ViewHolder_ViewBinding(SpanTextMessageItemProvider.ViewHolder target,
      View source) {
    this.target = target;

    // This fails if the layout has no view with the id textDes, or if that view is not a TextView.
    target.textDes = Utils.findRequiredViewAsType(source, R.id.textDes, "field 'textDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpanTextMessageItemProvider.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDes = null;
  }
}
