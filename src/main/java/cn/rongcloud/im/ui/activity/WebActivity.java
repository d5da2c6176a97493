/*
 * Binds its views with ButterKnife, shows the title extra, and loads the url extra into a WebView
 * with JavaScript enabled, inside this activity. Load progress reported to the WebChromeClient
 * drives the progress bar. The back image closes the activity; it does not step back through the
 * web history.
 */
package cn.rongcloud.im.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.R;
import cn.rongcloud.im.base.ZjbBaseActivity;

/**
 * 网页：标题栏显示 extra "title"，WebView 打开 extra "url"，加载进度显示在 progressBar2 上。
 */
public class WebActivity extends ZjbBaseActivity {
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.viewBar)
    LinearLayout viewBar;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.webView)
    WebView webView;
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // bind must run after setContentView, which supplies the views, and before any code
        // touches the bound fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initSP() {

    }

    @Override
    protected void initIntent() {
        // Either extra may be missing; a null title leaves the title view blank.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initViews() {
        textViewTitle.setText(title);
        // WebView has JavaScript off by default, so pages that rely on scripts need this setting.
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开，不跳到外部浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, and any value below 100 shows the bar again, for
                // example when a tapped link starts loading.
                progressBar2.setProgress(newProgress);
                // 加载完成后隐藏进度条
                progressBar2.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initRecyclerview() {

    }

    @Override
    protected void initData() {
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
