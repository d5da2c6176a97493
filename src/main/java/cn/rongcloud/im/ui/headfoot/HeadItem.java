/*
 * An ItemView that keeps the context it is given, returns null from onCreateView and does nothing
 * in onBindView, so it supplies no header content.
 */
package cn.rongcloud.im.ui.headfoot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import pellera.com.baselibrary.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HeadItem implements RecyclerArrayAdapter.ItemView {
    private Context context;

    public HeadItem(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindView(View headerView) {

    }
}
