/*
 * Fills the five view fields of a ZhuanZhangMessageItemProvider.ViewHolder from a row view and
 * clears them again; the holder's constructor starts the fill through ButterKnife.bind. Each
 * lookup throws if its id is missing from the view, so the layout must keep all five ids.
 */
package cn.rongcloud.im.message.zhuanzhang.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class ZhuanZhangMessageItemProvider$ViewHolder_ViewBinding implements Unbinder {
  private ZhuanZhangMessageItemProvider.ViewHolder target;

  @UiThread
  public ZhuanZhangMessageItemProvider$ViewHolder_ViewBinding(ZhuanZhangMessageItemProvider.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType also casts the view, so an id that points at another widget type
    // fails here rather than later when the field is used.
    target.imageZhuanZhang = Utils.findRequiredViewAsType(source, R.id.imageZhuanZhang, "field 'imageZhuanZhang'", ImageView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.textAmount, "field 'textAmount'", TextView.class);
    target.textDes = Utils.findRequiredViewAsType(source, R.id.textDes, "field 'textDes'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanZhangMessageItemProvider.ViewHolder target = this.target;
    // Each binding can be unbound once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageZhuanZhang = null;
    target.textAmount = null;
    target.textDes = null;
    target.textName = null;
    target.viewBg = null;
  }
}
