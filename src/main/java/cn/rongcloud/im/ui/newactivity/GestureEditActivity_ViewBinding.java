/*
 * Binds GestureEditActivity's views from a root view into the activity's fields and sends clicks
 * on the cancel and reset text views to the activity's onViewClicked(View). The constructor looks
 * up each required view by id and casts it to the field's type. unbind() later clears those fields
 * and detaches both click listeners. Each binding can be cleared only once.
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

public class GestureEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private GestureEditActivity target;

  /**
   * Kept apart from target.textCancle so that unbind() can still remove the listener after the
   * activity's fields have been nulled.
   */
  private View textCancleView;

  private View textResetView;

  @UiThread
  public GestureEditActivity_ViewBinding(GestureEditActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureEditActivity_ViewBinding(final GestureEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textCancle, "field 'textCancle' and method 'onViewClicked'");
    target.textCancle = Utils.castView(view, R.id.textCancle, "field 'textCancle'", TextView.class);
    textCancleView = view;
    // The debouncing listener ignores repeat taps that arrive before the current click has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.lockIndicator = Utils.findRequiredViewAsType(source, R.id.lock_indicator, "field 'lockIndicator'", LockIndicator.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    target.gestureTipLayout = Utils.findRequiredViewAsType(source, R.id.gesture_tip_layout, "field 'gestureTipLayout'", LinearLayout.class);
    target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.gesture_container, "field 'gestureContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.text_reset, "field 'textReset' and method 'onViewClicked'");
    target.textReset = Utils.castView(view, R.id.text_reset, "field 'textReset'", TextView.class);
    textResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureEditActivity target = this.target;
    // A second unbind() fails here rather than silently touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCancle = null;
    target.layoutHead = null;
    target.baseLayout = null;
    target.lockIndicator = null;
    target.textTip = null;
    target.gestureTipLayout = null;
    target.gestureContainer = null;
    target.textReset = null;

    // Uses the saved view, because target.textCancle was already set to null above.
    textCancleView.setOnClickListener(null);
    textCancleView = null;
    textResetView.setOnClickListener(null);
    textResetView = null;
  }
}
