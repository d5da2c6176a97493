/*
 * Binds AddFriendActivity's fields to views found under a root view and wires click listeners that
 * all call onViewClicked(View); unbind undoes both. The constructor looks each view up by id and
 * casts it to the field's type. The five clickable views are also kept in private fields so unbind
 * can remove their listeners. viewErWeiMa gets a listener but has no field on the activity.
 */
package cn.rongcloud.im.ui.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

/**
 * 添加好友
 */
public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  /**
   * These references exist only so unbind can clear listeners; the activity fields alone would not
   * do, because the QR view has no field there.
   */
  private View view2131296373;

  private View view2131297442;

  private View view2131297642;

  private View view2131297626;

  private View view2131297622;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    view2131296373 = view;
    // The debouncing listener ignores a second click until the first has been handled on the main
    // thread, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are only looked up and cast; a view of the wrong type fails
    // here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textSearch, "field 'textSearch' and method 'onViewClicked'");
    target.textSearch = Utils.castView(view, R.id.textSearch, "field 'textSearch'", TextView.class);
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image0000 = Utils.findRequiredViewAsType(source, R.id.image0000, "field 'image0000'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.viewSaoYiSao, "field 'viewSaoYiSao' and method 'onViewClicked'");
    target.viewSaoYiSao = Utils.castView(view, R.id.viewSaoYiSao, "field 'viewSaoYiSao'", RelativeLayout.class);
    view2131297642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image0100 = Utils.findRequiredViewAsType(source, R.id.image0100, "field 'image0100'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.viewLianXiRen, "field 'viewLianXiRen' and method 'onViewClicked'");
    target.viewLianXiRen = Utils.castView(view, R.id.viewLianXiRen, "field 'viewLianXiRen'", RelativeLayout.class);
    view2131297626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here, with no activity field assigned.
    view = Utils.findRequiredView(source, R.id.viewErWeiMa, "method 'onViewClicked'");
    view2131297622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated call fail at the check above.
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.textRight = null;
    target.layoutHead = null;
    target.layoutContainer = null;
    target.baseLayout = null;
    target.textSearch = null;
    target.image0000 = null;
    target.viewSaoYiSao = null;
    target.image0100 = null;
    target.viewLianXiRen = null;

    // Removing each listener drops the listener's reference to the activity, so the views no
    // longer keep it reachable.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
    view2131297626.setOnClickListener(null);
    view2131297626 = null;
    view2131297622.setOnClickListener(null);
    view2131297622 = null;
  }
}
