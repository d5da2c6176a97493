/*
 * Binds the views of the signature-editing layout to GeXingQianMingActivity's fields. It routes
 * btn_left and text_right clicks to onViewClicked through debounced listeners and keeps those two
 * views so unbind can detach them. unbind nulls every bound field of the activity and may be
 * called only once, because a second call finds target null and throws.
 */
package cn.rongcloud.im.ui.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;
import cn.rongcloud.im.server.widget.ClearWriteEditText;

public class GeXingQianMingActivity_ViewBinding implements Unbinder {
  private GeXingQianMingActivity target;

  private View btnLeftView;

  private View textRightView;

  @UiThread
  public GeXingQianMingActivity_ViewBinding(GeXingQianMingActivity target) {
    // Searches the whole window, starting from the decor view, for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeXingQianMingActivity_ViewBinding(final GeXingQianMingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up without a listener; this screen's right-side action is on textRight instead.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onViewClicked'");
    target.textRight = Utils.castView(view, R.id.text_right, "field 'textRight'", TextView.class);
    textRightView = view;
    // Shares the back button's handler, which separates the two by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    // The input must be a ClearWriteEditText, or the cast fails.
    target.updateName = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'updateName'", ClearWriteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeXingQianMingActivity target = this.target;
    // Guards against a repeated unbind before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.textRight = null;
    target.layoutHead = null;
    target.layoutContainer = null;
    target.baseLayout = null;
    target.updateName = null;

    // The saved view references still reach the views after the activity's fields are nulled, so
    // the listeners can be removed here.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    textRightView.setOnClickListener(null);
    textRightView = null;
  }
}
