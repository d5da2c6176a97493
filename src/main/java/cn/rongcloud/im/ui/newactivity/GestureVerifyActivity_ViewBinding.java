/*
 * Binds GestureVerifyActivity's views from a root view into the activity's fields and sends clicks
 * on the cancel text to the activity's no-argument onViewClicked(). unbind() clears every bound
 * field and removes that listener. It can run only once per binding.
 */
package cn.rongcloud.im.ui.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

import pellera.com.baselibrary.view.gesturelock.widget.LockIndicator;

public class GestureVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(). The null afterwards marks the bindings as cleared.
   */
  private GestureVerifyActivity target;

  /**
   * Only the cancel view gets a listener, so it is the only view this class needs to keep a
   * reference to.
   */
  private View textCancleView;

  @UiThread
  public GestureVerifyActivity_ViewBinding(GestureVerifyActivity target) {
    // Looks up views under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureVerifyActivity_ViewBinding(final GestureVerifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textCancle, "field 'textCancle' and method 'onViewClicked'");
    target.textCancle = Utils.castView(view, R.id.textCancle, "field 'textCancle'", TextView.class);
    textCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler and drops the clicked view, because only one view in this
        // binding handles clicks.
        target.onViewClicked();
      }
    });
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'gestureContainer'", FrameLayout.class);
    target.lockIndicator = Utils.findRequiredViewAsType(source, R.id.lock_indicator, "field 'lockIndicator'", LockIndicator.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    target.gestureTipLayout = Utils.findRequiredViewAsType(source, R.id.gesture_tip_layout, "field 'gestureTipLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureVerifyActivity target = this.target;
    // Throws on a second call instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCancle = null;
    target.layoutHead = null;
    target.baseLayout = null;
    target.gestureContainer = null;
    target.lockIndicator = null;
    target.textTip = null;
    target.gestureTipLayout = null;

    // Uses the saved reference, because target.textCancle is already null at this point.
    textCancleView.setOnClickListener(null);
    textCancleView = null;
  }
}
