/*
 * Wires the views of a ReSendActivity's layout into its fields and routes taps on the left header
 * button to its no-argument onViewClicked. The constructor looks up each view by resource id under
 * a source view and assigns it to the activity. unbind reverses this once: it nulls every field
 * and detaches the click listener.
 */
package cn.rongcloud.im.ui.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

public class ReSendActivity_ViewBinding implements Unbinder {
    private ReSendActivity target;

    /**
     * Kept apart from target.btnLeft so that unbind can still reach the view to remove its
     * listener after the activity fields have been nulled.
     */
    private View btnLeftView;

    @UiThread
    public ReSendActivity_ViewBinding(ReSendActivity target) {
        // Uses the window's decor view as the search root, so the whole content tree is covered.
        // The layout must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReSendActivity_ViewBinding(final ReSendActivity target, View source) {
        this.target = target;
        View view;
        // The description string only feeds the exception message thrown when the id is missing.
        // castView then throws in the same way if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
        btnLeftView = view;
        // Debouncing ignores further taps until the main thread re-enables clicks after the
        // current one, so a quick double tap produces a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
        target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
        target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReSendActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.tvTitle = null;
        target.btnRight = null;
        target.textRight = null;
        target.layoutHead = null;
        target.layoutContainer = null;
        target.baseLayout = null;
        target.tablayout = null;
        target.viewPager = null;

        // The anonymous listener captures target, so clearing it stops the button from keeping the
        // activity reachable.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
    }
}
