/*
 * Runs the launch screen: a chain of view animations plays, then the screen either moves on to the
 * main screen or reveals a login panel whose buttons start login or a video. Each animation step
 * is wrapped as a Flowable that emits 1 when its animation ends. The steps are chained with
 * flatMap, so each one waits for the one before it. LaunchPresenter does the login work and
 * reports back through the LaunchView callbacks, which pick the next screen. Deep-link launch data
 * goes to DeepLinkManager once a destination is reached.
 */
package com.melsanor.bit16.freecourse.ui.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.analytics.EventLogger;
import com.melsanor.bit16.freecourse.analytics.LogAction;
import com.melsanor.bit16.freecourse.analytics.LogFunction;
import com.melsanor.bit16.freecourse.config.DeepLinkManager;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.util.anim.AnimationListenerAdapter;
import com.melsanor.bit16.freecourse.rx.RxFlowables;
import com.melsanor.bit16.freecourse.ui.base.BaseActivity;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;
import com.melsanor.bit16.freecourse.ui.select.SeriesCourseSelectActivity;
import com.melsanor.bit16.freecourse.ui.telbind.TelBindInputActivity;
import com.melsanor.bit16.freecourse.ui.telbind.ToBindTelDialog;
import com.melsanor.bit16.freecourse.ui.videoplayer.VideoPlayerActivity;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

@MLinkRouter(keys = "launcher")
public class LaunchActivity extends BaseActivity implements LaunchView {

    @BindView(R.id.light_view)
    ImageView lightView;
    @BindView(R.id.to_sunland_view)
    ImageView toSunlandView;
    @BindView(R.id.slogan_view)
    ImageView sloganView;
    @BindView(R.id.people_view)
    View peopleView;
    @BindView(R.id.login_layout)
    View loginLayout;

    /**
     * Created in onCreate before the animation chain starts, since startLaunchFlow registers its
     * subscription with it.
     */
    private LaunchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        ButterKnife.bind(this);

        presenter = new LaunchPresenter(this);
        bindPresenter(presenter);

        startLaunchFlow();

        EventLogger.getInstance().log(LogFunction.app, LogAction.launch);
    }

    /**
     * Steps run in this order: show toSunlandView, show lightView, then play the intro set. Then
     * either emit 2 for a logged-in user with add info, or reveal loginLayout, which emits 1. The
     * flatMap arguments are ignored; only the final value matters. The subscription is stored with
     * the presenter through addDisposable.
     */
    public void startLaunchFlow() {
        Disposable disposable = animateView(toSunlandView,
                AnimationUtils.loadAnimation(this, R.anim.launch_translate_show))
                .flatMap(integer -> animateView(lightView,
                        AnimationUtils.loadAnimation(this, R.anim.launch_translate_show)))
                .flatMap(integer -> playIntroAnimations(integer))
                .flatMap(integer -> {
                    // Both checks are needed: a logged-in user without add info still gets the
                    // login panel rather than the main screen.
                    if (UserSession.getInstance().isLoggedIn()
                            && UserSession.getInstance().getUserAddInfo() != null) {
                        return Flowable.just(2); // Show main
                    }
                    return animateView(loginLayout,
                            AnimationUtils.loadAnimation(this, R.anim.launch_translate_show));
                })
                .subscribe(integer -> {
                    // Runs for every final value, including 1, where the login panel stays on
                    // screen and nothing else happens until a button is tapped.
                    DeepLinkManager.handleLaunchIntent(getIntent());
                    if (integer == 2) {
                        MainActivity.start(this);
                        finish();
                    } else if (integer == 3) {
                        SeriesCourseSelectActivity.start(this);
                    }
                });
        presenter.addDisposable(disposable);
    }

    /**
     * Ignores its argument. Hides lightView at once, then starts three animations together:
     * toSunlandView slides out and is gone at its end, while peopleView fades in and the slogan
     * slides in, each made visible as it starts. Only the slogan's end emits 1 and completes, so
     * the chain waits on that one even if the others finish later.
     */
    private Flowable<Integer> playIntroAnimations(Integer x) {
        return RxFlowables.create(e -> {
            lightView.setVisibility(View.GONE);

            Animation hideAnim = AnimationUtils.loadAnimation(this, R.anim.launch_translate_hide);
            toSunlandView.setAnimation(hideAnim);
            hideAnim.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    toSunlandView.setVisibility(View.GONE);
                }
            });

            Animation alphaAnim = AnimationUtils.loadAnimation(this, R.anim.launch_alpha_show);
            peopleView.setAnimation(alphaAnim);
            alphaAnim.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationStart(Animation animation) {
                    peopleView.setVisibility(View.VISIBLE);
                }
            });

            Animation translateAnim = AnimationUtils.loadAnimation(this, R.anim.launch_translate_show);
            sloganView.setAnimation(translateAnim);
            translateAnim.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationStart(Animation animation) {
                    sloganView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    e.onNext(1);
                    e.onComplete();
                }
            });

            hideAnim.start();
            alphaAnim.start();
            translateAnim.start();
        });
    }

    /**
     * Both buttons share this handler and are told apart by id; each also logs a click event with
     * its own label.
     */
    @OnClick({R.id.login_btn, R.id.look_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                presenter.login(this);
                EventLogger.getInstance().log(LogFunction.login, LogAction.click, "wxLogin");
                break;
            case R.id.look_btn:
                VideoPlayerActivity.launch(this);
                EventLogger.getInstance().log(LogFunction.login, LogAction.click, "watchVideo");
                break;
        }
    }

    /**
     * Works for any view and animation: the view is made visible when the animation starts, and 1
     * is emitted and the stream completed when it ends. Setting the listener replaces any listener
     * already on that Animation, so each caller passes a freshly loaded one.
     */
    public Flowable<Integer> animateView(View view, Animation animation) {
        return RxFlowables.create(e -> {
            view.setAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    e.onNext(1);
                    e.onComplete();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            animation.start();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API for this context after the base teardown.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so the launch screen
        // is not destroyed.
        moveTaskToBack(true);
    }

    @Override
    public void showBindPhoneDialog() {
        // Cancel leads to series course selection if the session has no add info, keeping this
        // screen open; otherwise it opens the main screen and finishes this one. Confirm opens
        // phone binding input.
        new ToBindTelDialog(this)
                .setCancelListener((dialog, which) -> {
                    if (UserSession.getInstance().getUserAddInfo() == null) {
                        SeriesCourseSelectActivity.start(LaunchActivity.this);
                    } else {
                        MainActivity.start(LaunchActivity.this);
                        finish();
                    }
                })
                .setConfirmListener((dialog, which) -> {
                    TelBindInputActivity.start(LaunchActivity.this);
                }).show();
    }

    @Override
    public void openSeriesCourseSelect() {
        SeriesCourseSelectActivity.start(LaunchActivity.this);
    }

    @Override
    public void onLoginVerified(Integer userId) {
        // This screen is finished once the main screen starts, and deep-link data is handled last.
        MainActivity.start(LaunchActivity.this);
        finish();
        DeepLinkManager.handleLaunchIntent(getIntent());
    }

    public static void openLaunch(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);
        // The new-task flag lets callers pass a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
