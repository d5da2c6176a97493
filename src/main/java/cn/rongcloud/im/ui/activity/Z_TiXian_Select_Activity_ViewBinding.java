/*
 * Connects Z_TiXian_Select_Activity to its layout. The constructor looks up each required view by
 * id under source, which is the window's decor view by default, and casts it into the activity's
 * fields. It also hooks btn_left and btnNext to onViewClicked through debouncing listeners. unbind
 * reverses this once, nulling the fields and click listeners, and throws IllegalStateException if
 * called again.
 */
package cn.rongcloud.im.ui.activity;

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

import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;

public class Z_TiXian_Select_Activity_ViewBinding implements Unbinder {
    private Z_TiXian_Select_Activity target;

    private View btnLeftView;
    private View btnNextView;

    @UiThread
    public Z_TiXian_Select_Activity_ViewBinding(Z_TiXian_Select_Activity target) {
        // Uses the window's decor view as the lookup root, so ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Z_TiXian_Select_Activity_ViewBinding(final Z_TiXian_Select_Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method when btn_left is
        // missing, instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
        // Kept so unbind can remove this click listener later.
        btnLeftView = view;
        // The debouncing listener collapses rapid repeated taps into one onViewClicked call,
        // passing the tapped view so the switch can tell the buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
        target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", ViewFlipper.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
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
        Z_TiXian_Select_Activity target = this.target;
        // target is nulled just below, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.tvTitle = null;
        target.btnRight = null;
        target.textRight = null;
        target.layoutHead = null;
        target.layoutContainer = null;
        target.recyclerView = null;
        target.btnNext = null;

        // Removing the listeners drops the buttons' references to the activity.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
