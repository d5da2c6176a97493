/*
 * Connects ShouKuanStatusActivity's view fields to views found under a root view, and sends clicks
 * on the back image and the confirm button to onViewClicked. unbind undoes both steps. The two
 * clickable views are kept in fields only so their listeners can be removed later.
 */
package cn.rongcloud.im.ui.zhuanzhang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class ShouKuanStatusActivity_ViewBinding implements Unbinder {
  private ShouKuanStatusActivity target;

  private View view2131296601;

  private View view2131296366;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run or the
   * lookups below will fail.
   */
  @UiThread
  public ShouKuanStatusActivity_ViewBinding(ShouKuanStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouKuanStatusActivity_ViewBinding(final ShouKuanStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has another
    // type. Both errors name the field.
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    view2131296601 = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked, so a
    // double tap on the button does not post twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.textAmount, "field 'textAmount'", TextView.class);
    target.textStart = Utils.findRequiredViewAsType(source, R.id.textStart, "field 'textStart'", TextView.class);
    target.textDes = Utils.findRequiredViewAsType(source, R.id.textDes, "field 'textDes'", TextView.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.imageStatus, "field 'imageStatus'", ImageView.class);
    target.textEnd = Utils.findRequiredViewAsType(source, R.id.textEnd, "field 'textEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws because target is already cleared. Nulling the fields and detaching the
   * listeners stops the views and the activity from holding each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShouKuanStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.layoutHead = null;
    target.baseLayout = null;
    target.textName = null;
    target.textAmount = null;
    target.textStart = null;
    target.textDes = null;
    target.imageStatus = null;
    target.textEnd = null;
    target.btnSure = null;

    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
