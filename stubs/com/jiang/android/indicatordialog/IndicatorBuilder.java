/*
 * Collects the settings IndicatorDialog reads when built; gravity is dropped in this stub, so the
 * dialog always opens at the anchor's left edge.
 */
package com.jiang.android.indicatordialog;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for IndicatorDialog's builder: size, background colour and corner radius, dimming, and
 * the list (layout manager and adapter). The arrow settings are taken but no arrow is drawn.
 */
public class IndicatorBuilder {
    final Activity activity;
    int width;
    int height;
    int bgColor;
    int radius;
    boolean dimEnabled;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;

    public IndicatorBuilder(Activity activity) {
        this.activity = activity;
    }

    public IndicatorBuilder width(int width) {
        this.width = width;
        return this;
    }

    public IndicatorBuilder height(int height) {
        this.height = height;
        return this;
    }

    public IndicatorBuilder ArrowDirection(int direction) {
        return this;
    }

    public IndicatorBuilder bgColor(int color) {
        bgColor = color;
        return this;
    }

    public IndicatorBuilder gravity(int gravity) {
        return this;
    }

    public IndicatorBuilder dimEnabled(boolean dim) {
        dimEnabled = dim;
        return this;
    }

    public IndicatorBuilder ArrowRectage(float rectage) {
        return this;
    }

    public IndicatorBuilder radius(int radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorBuilder layoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndicatorBuilder adapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public IndicatorDialog create() {
        return new IndicatorDialog(this);
    }
}
