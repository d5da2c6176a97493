/*
 * Binds a ChargeActivity's views by id from a root view into the activity's fields and wires two
 * buttons to its click handler; unbind undoes this. The constructor looks up each required view,
 * casts it to the field's type, stores it on the target, and keeps the two clickable views so
 * their listeners can be removed later. unbind must run once after binding: it clears every bound
 * field, detaches both listeners, and marks the binding as spent.
 */
package cn.rongcloud.im.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;
import pellera.com.baselibrary.view.LableView;

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private ChargeActivity target;

  /**
   * Kept only so unbind can detach the click listener it attached.
   */
  private View btnLeftView;

  private View btnNextView;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    // The debouncing wrapper filters rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // btnLeft and btnNext forward to the same onClick, so the activity must tell them apart by
        // view id.
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.lableView = Utils.findRequiredViewAsType(source, R.id.lableView, "field 'lableView'", LableView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Same handler as btnLeft; only the clicked view's id differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imageBank = Utils.findRequiredViewAsType(source, R.id.imageBank, "field 'imageBank'", ImageView.class);
    target.viewBank = Utils.findRequiredViewAsType(source, R.id.viewBank, "field 'viewBank'", LinearLayout.class);
    target.imageAli = Utils.findRequiredViewAsType(source, R.id.imageAli, "field 'imageAli'", ImageView.class);
    target.viewAli = Utils.findRequiredViewAsType(source, R.id.viewAli, "field 'viewAli'", LinearLayout.class);
    target.imageWx = Utils.findRequiredViewAsType(source, R.id.imageWx, "field 'imageWx'", ImageView.class);
    target.viewWx = Utils.findRequiredViewAsType(source, R.id.viewWx, "field 'viewWx'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // The list holds the same ImageView instances already bound to imageAli, imageWx and
    // imageBank, in that order: index 0 is Ali, 1 is Wx, 2 is Bank, unlike the Bank-first order of
    // the fields above.
    target.imagePay = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.imageAli, "field 'imagePay'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imageWx, "field 'imagePay'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imageBank, "field 'imagePay'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views once bindings are cleared.
    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.textRight = null;
    target.layoutHead = null;
    target.layoutContainer = null;
    target.baseLayout = null;
    target.lableView = null;
    target.btnNext = null;
    target.imageBank = null;
    target.viewBank = null;
    target.imageAli = null;
    target.viewAli = null;
    target.imageWx = null;
    target.viewWx = null;
    target.recyclerView = null;
    target.imagePay = null;

    // Each listener captures the target, so it is detached before the stored view is dropped.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
