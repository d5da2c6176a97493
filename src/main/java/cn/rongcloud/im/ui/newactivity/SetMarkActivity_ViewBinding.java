/*
 * Binds SetMarkActivity's views and sends clicks on both the back image and the confirm text to
 * the single onViewClicked method, which tells them apart by the view passed in. A lookup fails
 * with the quoted field description if the view is missing or has the wrong type. unbind nulls
 * every field, detaches both listeners and refuses a second call.
 */
package cn.rongcloud.im.ui.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class SetMarkActivity_ViewBinding implements Unbinder {
  private SetMarkActivity target;

  /**
   * Kept so unbind can detach the back image's listener.
   */
  private View imageBackView;

  /**
   * Kept so unbind can detach the confirm text's listener.
   */
  private View textSureView;

  @UiThread
  public SetMarkActivity_ViewBinding(SetMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMarkActivity_ViewBinding(final SetMarkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textSure, "field 'textSure' and method 'onViewClicked'");
    target.textSure = Utils.castView(view, R.id.textSure, "field 'textSure'", TextView.class);
    textSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.editMark = Utils.findRequiredViewAsType(source, R.id.editMark, "field 'editMark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMarkActivity target = this.target;
    // A second unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.textSure = null;
    target.layoutHead = null;
    target.baseLayout = null;
    target.editMark = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
    textSureView.setOnClickListener(null);
    textSureView = null;
  }
}
