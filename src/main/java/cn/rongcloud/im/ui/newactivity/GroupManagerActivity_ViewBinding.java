/*
 * Binds GroupManagerActivity's header, text, row and switch views from a root view into the
 * activity's fields. Clicks on three views, the left button and two rows, all go to the activity's
 * onViewClicked(View), which receives the clicked view and can tell them apart by it. The other
 * views, including all six switches, get no listener here. unbind() nulls every field and detaches
 * the three listeners. A second unbind() throws.
 */
package cn.rongcloud.im.ui.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class GroupManagerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). Its null state afterwards is what makes a repeated unbind()
   * fail.
   */
  private GroupManagerActivity target;

  /**
   * This field and the two below keep the clickable views, so that their listeners can be removed
   * after the target's fields are cleared.
   */
  private View btnLeftView;

  private View viewSetManangerView;

  private View viewZhuanRangView;

  @UiThread
  public GroupManagerActivity_ViewBinding(GroupManagerActivity target) {
    // The decor view is the search root, so every id below must exist in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManagerActivity_ViewBinding(final GroupManagerActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails if the id is missing from the layout. castView then checks that
    // the view is a Button before the field is set.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    // This listener and the two below all call the same handler with the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title, right button, right text and header are bound for use by the activity, but get no
    // click handling here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    // The container is cast to ViewFlipper, so the layout must use that class or a subclass of it
    // for this id.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    // The eight numbered text views are bound in order and are all TextView. Each is required, so
    // a layout missing any of them fails at bind time.
    target.text0001 = Utils.findRequiredViewAsType(source, R.id.text0001, "field 'text0001'", TextView.class);
    target.text0002 = Utils.findRequiredViewAsType(source, R.id.text0002, "field 'text0002'", TextView.class);
    target.text0003 = Utils.findRequiredViewAsType(source, R.id.text0003, "field 'text0003'", TextView.class);
    target.text0004 = Utils.findRequiredViewAsType(source, R.id.text0004, "field 'text0004'", TextView.class);
    target.text0005 = Utils.findRequiredViewAsType(source, R.id.text0005, "field 'text0005'", TextView.class);
    target.text0006 = Utils.findRequiredViewAsType(source, R.id.text0006, "field 'text0006'", TextView.class);
    target.text0007 = Utils.findRequiredViewAsType(source, R.id.text0007, "field 'text0007'", TextView.class);
    target.text0008 = Utils.findRequiredViewAsType(source, R.id.text0008, "field 'text0008'", TextView.class);
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.viewDetail, "field 'viewDetail'", RelativeLayout.class);
    target.viewQrcode = Utils.findRequiredViewAsType(source, R.id.viewQrcode, "field 'viewQrcode'", RelativeLayout.class);
    target.viewSure = Utils.findRequiredViewAsType(source, R.id.viewSure, "field 'viewSure'", RelativeLayout.class);
    // The set-manager row is both bound to a field and routed to onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.viewSetMananger, "field 'viewSetMananger' and method 'onViewClicked'");
    target.viewSetMananger = Utils.castView(view, R.id.viewSetMananger, "field 'viewSetMananger'", RelativeLayout.class);
    viewSetManangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The transfer row uses the same handler. onViewClicked must check which view it receives to
    // act correctly.
    view = Utils.findRequiredView(source, R.id.viewZhuanRang, "field 'viewZhuanRang' and method 'onViewClicked'");
    target.viewZhuanRang = Utils.castView(view, R.id.viewZhuanRang, "field 'viewZhuanRang'", RelativeLayout.class);
    viewZhuanRangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six switches are only bound here. Any toggle handling is attached elsewhere.
    target.switchNoSay = Utils.findRequiredViewAsType(source, R.id.switchNoSay, "field 'switchNoSay'", Switch.class);
    target.switchEditHead = Utils.findRequiredViewAsType(source, R.id.switch_edit_head, "field 'switchEditHead'", Switch.class);
    target.switchInvite = Utils.findRequiredViewAsType(source, R.id.switchInvite, "field 'switchInvite'", Switch.class);
    target.switchSure = Utils.findRequiredViewAsType(source, R.id.switchSure, "field 'switchSure'", Switch.class);
    target.switchSee = Utils.findRequiredViewAsType(source, R.id.switchSee, "field 'switchSee'", Switch.class);
    target.switchQrCode = Utils.findRequiredViewAsType(source, R.id.switchQrCode, "field 'switchQrCode'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagerActivity target = this.target;
    // Guards against a second call after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views, so they are released
    // together with the layout.
    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.textRight = null;
    target.layoutHead = null;
    target.layoutContainer = null;
    target.baseLayout = null;
    target.text0001 = null;
    target.text0002 = null;
    target.text0003 = null;
    target.text0004 = null;
    target.text0005 = null;
    target.text0006 = null;
    target.text0007 = null;
    target.text0008 = null;
    target.viewDetail = null;
    target.viewQrcode = null;
    target.viewSure = null;
    target.viewSetMananger = null;
    target.viewZhuanRang = null;
    target.switchNoSay = null;
    target.switchEditHead = null;
    target.switchInvite = null;
    target.switchSure = null;
    target.switchSee = null;
    target.switchQrCode = null;

    // The saved views are used here because the matching fields on the target were nulled above.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    viewSetManangerView.setOnClickListener(null);
    viewSetManangerView = null;
    viewZhuanRangView.setOnClickListener(null);
    viewZhuanRangView = null;
  }
}
