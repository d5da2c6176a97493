/*
 * Builds its list from the builder once, at construction; show(anchor) then places the window at
 * the anchor's bottom-left and dims behind only if asked.
 */
package com.jiang.android.indicatordialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Stand-in for IndicatorDialog: a dialog placed just below its anchor view, showing the list. */
public class IndicatorDialog extends Dialog {
    private final IndicatorBuilder builder;

    IndicatorDialog(IndicatorBuilder builder) {
        super(builder.activity);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView list = new RecyclerView(builder.activity);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(builder.bgColor);
        bg.setCornerRadius(builder.radius);
        list.setBackground(bg);
        list.setLayoutManager(builder.layoutManager);
        list.setAdapter(builder.adapter);
        setContentView(list);
    }

    public void show(View anchor) {
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.TOP | Gravity.START);
        window.setLayout(builder.width, builder.height);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = at[0];
        params.y = at[1] + anchor.getHeight();
        params.flags = builder.dimEnabled ? params.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND : params.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        show();
    }
}
