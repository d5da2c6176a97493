/*
 * Shows a scrollable text screen whose title and body both come from XieYiType, chosen by an
 * integer passed in the launching intent under "type".
 */
package cn.rongcloud.im.ui.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;
import cn.rongcloud.im.finalvalue.XieYiType;

public class XieYiActivity extends ZjbBaseActivity {
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.viewBar)
    LinearLayout viewBar;
    @BindView(R.id.textXieYi)
    TextView textXieYi;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding searches the window's decor view
        // for these ids.
        setContentView(R.layout.activity_xie_yi);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initIntent() {
        // A missing extra yields 0, and that 0 is then passed to XieYiType as the type.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initViews() {
        //实现滚动方法
        textXieYi.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Depends on type already holding the intent value; until initIntent runs it is still 0.
        textViewTitle.setText(XieYiType.getTitle(type));
        textXieYi.setText(XieYiType.getContent(type));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initSP() {

    }


    @OnClick({R.id.imageBack})
    public void onClick() {
        // The back image behaves like the system back key.
        onBackPressed();
    }
}
