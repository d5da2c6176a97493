/*
 * Looks up recyclerView by id under the given root and assigns it to the fragment. Binding fails
 * at that point if the view is missing or is not an EasyRecyclerView.
 */
package cn.rongcloud.im.ui.fragment.zhuanzhanglog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;

/**
 * Binds ZhuanZhangFragment's transfer list onto its field. No click listeners are set, so unbind
 * only clears the field.
 */
public class ZhuanZhangFragment_ViewBinding implements Unbinder {
  private ZhuanZhangFragment target;

  @UiThread
  public ZhuanZhangFragment_ViewBinding(ZhuanZhangFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared through this local copy, because this.target is nulled before the field
    // is reached.
    ZhuanZhangFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
