/*
 * Binds and releases the four view fields of AgreeAddGroupHeadItem.ViewHolder: the constructor
 * looks each one up by id in the source view and casts it, and unbind clears them.
 */
package cn.rongcloud.im.ui.headfoot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class AgreeAddGroupHeadItem$ViewHolder_ViewBinding implements Unbinder {
  private AgreeAddGroupHeadItem.ViewHolder target;

  @UiThread
  public AgreeAddGroupHeadItem$ViewHolder_ViewBinding(AgreeAddGroupHeadItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must provide all four views.
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.imageHead, "field 'imageHead'", ImageView.class);
    target.textDes = Utils.findRequiredViewAsType(source, R.id.textDes, "field 'textDes'", TextView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.textNickName, "field 'textNickName'", TextView.class);
    target.viewHead = Utils.findRequiredViewAsType(source, R.id.viewHead, "field 'viewHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeAddGroupHeadItem.ViewHolder target = this.target;
    // A second unbind call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHead = null;
    target.textDes = null;
    target.textNickName = null;
    target.viewHead = null;
  }
}
