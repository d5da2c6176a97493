/*
 * Assigns the fragment's recyclerView in the constructor and clears it in unbind; there are no
 * listeners to remove.
 */
package cn.rongcloud.im.ui.red.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;

/**
 * Binds the fragment's recyclerView by id. A missing or mistyped view fails at bind time.
 */
public class HsitoryFragment_ViewBinding implements Unbinder {
  private HsitoryFragment target;

  @UiThread
  public HsitoryFragment_ViewBinding(HsitoryFragment target, View source) {
    this.target = target;

    // The description string is used only in the exception message when the lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared through this local copy, because this.target is nulled before it.
    HsitoryFragment target = this.target;
    // Unbinding twice throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
