/*
 * Wires PswLockActivity's fields and click handler to views found in a root view, and undoes that
 * wiring on unbind. The constructor looks up each view by id, casts it to the field's type and
 * stores it on the target. The four clickable views, btn_left, viewOpen, viewClose and viewReSet,
 * also get a debouncing listener that passes the clicked view to onViewClicked. Those four views
 * are also kept in fields of their own, so unbind can detach their listeners after it clears the
 * target's fields.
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

public class PswLockActivity_ViewBinding implements Unbinder {
  private PswLockActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other three view fields below serve
   * the same purpose.
   */
  private View view2131296373;

  private View view2131297632;

  private View view2131297617;

  private View view2131297639;

  @UiThread
  public PswLockActivity_ViewBinding(PswLockActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PswLockActivity_ViewBinding(final PswLockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    view2131296373 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.viewOpen, "field 'viewOpen' and method 'onViewClicked'");
    target.viewOpen = Utils.castView(view, R.id.viewOpen, "field 'viewOpen'", LinearLayout.class);
    view2131297632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewClose, "field 'viewClose' and method 'onViewClicked'");
    target.viewClose = Utils.castView(view, R.id.viewClose, "field 'viewClose'", LinearLayout.class);
    view2131297617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewReSet, "field 'viewReSet' and method 'onViewClicked'");
    target.viewReSet = Utils.castView(view, R.id.viewReSet, "field 'viewReSet'", LinearLayout.class);
    view2131297639 = view;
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
    PswLockActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.textRight = null;
    target.layoutHead = null;
    target.layoutContainer = null;
    target.baseLayout = null;
    target.viewOpen = null;
    target.viewClose = null;
    target.viewReSet = null;

    // Listeners are detached so the views no longer hold a reference back to the target activity.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131297632.setOnClickListener(null);
    view2131297632 = null;
    view2131297617.setOnClickListener(null);
    view2131297617 = null;
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
  }
}
