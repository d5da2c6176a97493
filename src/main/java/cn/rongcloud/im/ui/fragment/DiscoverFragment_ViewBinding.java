/*
 * Connects DiscoverFragment's viewShop for ButterKnife: the constructor finds the required view,
 * casts it into the fragment's field and attaches a debouncing listener that calls onClick. unbind
 * reverses all of this and throws if it is called a second time.
 */
package cn.rongcloud.im.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  private View viewShopView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks R.id.viewShop; the description string names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.viewShop, "field 'viewShop' and method 'onClick'");
    target.viewShop = Utils.castView(view, R.id.viewShop, "field 'viewShop'", LinearLayout.class);
    viewShopView = view;
    // Repeated taps in quick succession are dropped, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the null check above.
    this.target = null;

    target.viewShop = null;

    viewShopView.setOnClickListener(null);
    viewShopView = null;
  }
}
