/*
 * Connects Z_ZhangdanActivity to its layout. Each required view is found by id under source, which
 * is the decor view unless another is passed, and stored in the activity's field. btn_left is
 * wired to the no-argument onViewClicked through a debouncing listener. unbind clears the fields
 * and that listener and can run only once; a second call throws IllegalStateException.
 */
package cn.rongcloud.im.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rongcloud.im.R;

import pellera.com.baselibrary.easyrecyclerview.EasyRecyclerView;

public class Z_ZhangdanActivity_ViewBinding implements Unbinder {
    private Z_ZhangdanActivity target;

    private View btnLeftView;

    @UiThread
    public Z_ZhangdanActivity_ViewBinding(Z_ZhangdanActivity target) {
        // Uses the window's decor view as the lookup root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Z_ZhangdanActivity_ViewBinding(final Z_ZhangdanActivity target, View source) {
        this.target = target;

        View view;
        // A missing btn_left makes findRequiredView throw with a message naming the field and
        // method.
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
        // Held so unbind can detach the click listener.
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's handler takes no view, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
        target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Z_ZhangdanActivity target = this.target;
        // Nulling target first turns any repeat unbind into this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.tvTitle = null;
        target.btnRight = null;
        target.textRight = null;
        target.layoutHead = null;
        target.recyclerView = null;

        // Detaching the listener releases the button's hold on the activity.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
    }
}
