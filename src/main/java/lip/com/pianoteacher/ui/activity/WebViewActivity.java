/*
 * Shows the page whose address arrives in the "url" intent extra, with JavaScript on; with no
 * extra the view stays blank.
 */
package lip.com.pianoteacher.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.ui.base.BaseActivity;
import lip.com.pianoteacher.ui.base.BasePresenter;

/**
 * 网页：显示 url 传来的页面（协议、文章）
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        super.initView();
        setNavigationIcon(R.drawable.selector_back);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links tapped in the page load in this view instead of being
        // handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        super.initData();
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Released before the activity's own teardown; the view must not be used after this.
        mWebView.destroy();
        super.onDestroy();
    }
}
