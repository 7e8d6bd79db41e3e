/*
 * Plays a free course in a WebView. onCreate reads a course id and a flag from the intent extras
 * and hands them to InClassPresenter. It then sets up the WebView and asks the presenter to load.
 * The presenter answers through showTitle and through showPlayInfo, which loads the play URL into
 * the WebView. onRefresh reloads the same data, and the WebView is resumed, paused and destroyed
 * along with the activity. start and startWithBogusFlag write the extras that onCreate reads back.
 */
package com.melsanor.bit16.freecourse.ui.inclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.analytics.EventLogger;
import com.melsanor.bit16.freecourse.analytics.LogAction;
import com.melsanor.bit16.freecourse.analytics.LogFunction;
import com.melsanor.bit16.freecourse.bean.FreeCoursePlayInfo;
import com.melsanor.bit16.freecourse.config.web.WebViewHelper;
import com.melsanor.bit16.freecourse.ui.base.ActivityExtras;
import com.melsanor.bit16.freecourse.ui.base.BaseActivity;
import com.melsanor.bit16.freecourse.widget.Toolbar;

import java.util.HashMap;

/**
 * 直播课/点播课视频播放页
 *
 */
public class InClassActivity extends BaseActivity implements InClassView, SwipeRefreshLayout.OnRefreshListener {
    private InClassPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_class);
        ButterKnife.bind(this);
        mToolbar.onNavClickToFinish();
        // 得到参数
        ActivityExtras extras = getExtras();
        Integer courseId = extras.getValue("courseId");
        // The flag defaults to false when the extra is missing. The presenter takes it as its
        // living flag and, when it is true, replaces the play URL with a player URL built from the
        // uk parameter and the first-login time.
        boolean isBogus = extras.getValue("isBogus", false);
        // 绑定数据
        presenter = new InClassPresenter(this, courseId, isBogus);
        bindPresenter(presenter);
        // 初始化WebView
        WebViewHelper helper = new WebViewHelper(mWebView);
        helper.setup();
        // Logs a course-play load event whenever the page reports 100 percent progress, using the
        // course id as the label.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    EventLogger.getInstance().log(LogFunction.coursePlay, LogAction.load, String.valueOf(courseId));
                }
            }
        });
        // 加载数据
        presenter.loadData();
    }

    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes and pauses the WebView's pausable work, such as animations, together with the
        // activity.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed with the activity and must not be used after this.
        mWebView.destroy();
    }

    @Override
    public void showTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    public void showPlayInfo(FreeCoursePlayInfo freeCoursePlayInfo) {
        HashMap<String, String> map = new HashMap<>();
        // The map is empty, so the URL loads with no extra HTTP headers.
        mWebView.loadUrl(freeCoursePlayInfo.getPlayUrl(), map);
    }

    public static void start(
            Context context,
            Integer courseId) {
        // Passes false for the flag, so the presenter shows the play URL as the server returned
        // it.
        startWithBogusFlag(context, courseId, false);
    }

    public static void startWithBogusFlag(
            Context context,
            Integer courseId,
            boolean isBogus) {
        Intent intent = new Intent(context, InClassActivity.class);
        // These keys must match the ones onCreate reads.
        intent.putExtra("courseId", courseId);
        intent.putExtra("isBogus", isBogus);
        context.startActivity(intent);
    }
}
