/*
 * Wires ServiceDialog's two buttons and its description text. Both buttons are assigned to their
 * fields and send their clicks to the dialog's single onClick(View); textDes is looked up and cast
 * by type. unbind clears the three fields and detaches both click listeners. A second unbind
 * throws, because target has already been nulled.
 */
package cn.rongcloud.im.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class ServiceDialog_ViewBinding implements Unbinder {
  private ServiceDialog target;

  /**
   * The raw button views are kept so that unbind can remove the listeners set here.
   */
  private View btnAgreeView;

  private View btnNotView;

  @UiThread
  public ServiceDialog_ViewBinding(ServiceDialog target) {
    // This form searches from the dialog window's decor view, so the dialog's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDialog_ViewBinding(final ServiceDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'onClick'");
    target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    // DebouncingOnClickListener drops taps that arrive before an earlier tap has been handled;
    // onClick receives the tapped view and must tell the two buttons apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNot, "field 'btnNot' and method 'onClick'");
    target.btnNot = Utils.castView(view, R.id.btnNot, "field 'btnNot'", Button.class);
    btnNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textDes = Utils.findRequiredViewAsType(source, R.id.textDes, "field 'textDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAgree = null;
    target.btnNot = null;
    target.textDes = null;

    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnNotView.setOnClickListener(null);
    btnNotView = null;
  }
}
