package com.melsanor.bit16.freecourse.ui.inclass;

import android.net.Uri;

import com.alibaba.fastjson.TypeReference;
import com.melsanor.bit16.freecourse.api2.FreeCourseClient;
import com.melsanor.bit16.freecourse.api2.ListenClient;
import com.melsanor.bit16.freecourse.bean.FreeCoursePlayInfo;
import com.melsanor.bit16.freecourse.bean.FreeUserListen;
import com.melsanor.bit16.freecourse.config.ApiConfig;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.config.prefs.PrefsStore;
import com.melsanor.bit16.freecourse.ui.base.BasePresenter;
import com.melsanor.bit16.freecourse.util.DateUtils;
import com.melsanor.bit16.freecourse.util.JsonUtils;
import com.melsanor.bit16.freecourse.rx.SchedulerTransformers;

import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the play URL and title, and on each pause reports listening time, caching reports that
 * fail.
 */
public class InClassPresenter extends BasePresenter {
    private final InClassView view;
    private final Integer courseId;
    private final boolean living;
    private final FreeCourseClient courseRepository;
    private final ListenClient listenRepository;
    private FreeCoursePlayInfo playInfo;
    private long startTime;

    /**
     * The living flag decides whether the play URL is rewritten and which listen key and type are
     * used.
     */
    InClassPresenter(InClassView view, Integer courseId, boolean living) {
        this.view = view;
        this.courseId = courseId;
        this.living = living;
        this.courseRepository = FreeCourseClient.create();
        this.listenRepository = ListenClient.create();
    }

    public void loadData() {
        int userId = UserSession.getInstance().getUserId();
        addDisposable(courseRepository.getPlayInfo(courseId, userId)
                              .compose(SchedulerTransformers.apply())
                              .subscribe(info -> {
                                  if (living) {
                                      // The uk parameter is taken from the server's URL before
                                      // that URL is replaced.
                                      Uri uri = Uri.parse(info.getPlayUrl());
                                      // 直播需要uk
                                      String uk = uri.getQueryParameter("uk");
                                      // 以首次登录时间(秒)作为开始时间
                                      long firstLoginTime = PrefsStore.get(PrefsStore.PrefKey.firstLoginTime, System.currentTimeMillis());
                                      // The stored value is in milliseconds and the URL takes
                                      // seconds, e.g. 1500000000123 becomes 1500000000. Without a
                                      // stored value the current time is used.
                                      long start = firstLoginTime / DateUtils.MS_PER_SECOND;
                                      info.setLiving(true);
                                      info.setPlayUrl(ApiConfig.vodPlayerUrl + "?uk=" + uk + "&start=" + start);
                                  }
                                  // playInfo is assigned only after a load succeeds, so onPause
                                  // reports nothing until then.
                                  view.showPlayInfo(info);
                                  playInfo = info;
                              }, view::showError));
        addDisposable(courseRepository.getFreeCourse(courseId)
                              .compose(SchedulerTransformers.apply())
                              .subscribe(course -> view.showTitle(course.getName()), view::showError));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of the span that the next onPause reports.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 上报本次听课时长，失败则缓存下次再报
        if (playInfo != null) {
            // Milliseconds since the last onResume.
            long timeLength = System.currentTimeMillis() - startTime;
            // One cache entry per course and mode, e.g. "12_true" for live and "12_false" for
            // on-demand.
            String key = courseId + "_" + playInfo.isLiving();
            // 若没有该课程的观看缓存就给它创建一个
            FreeUserListen thisListen = cachedListens().get(key);
            // A cached entry keeps the user, course, type and add time it was created with; only
            // its duration grows.
            if (thisListen == null) {
                thisListen = new FreeUserListen();
                thisListen.setUserId(UserSession.getInstance().getUserId());
                thisListen.setCourseId(courseId);
                // 直播类型为0，点播类型为1
                thisListen.setType(playInfo.isLiving() ? 0 : 1);
                thisListen.setAddTime(new Date());
                thisListen.setTimeLength(0L);
            }
            // Adds to the cached duration that was not sent yet, and truncates, e.g. 40 s cached
            // and 95500 ms give 135.
            thisListen.setTimeLength(thisListen.getTimeLength() + timeLength / DateUtils.MS_PER_SECOND);
            final FreeUserListen finalThisListen = thisListen;
            // Not registered with addDisposable; both callbacks change only this key of the cache
            // as it is then, from the io thread.
            listenRepository.recordListen(thisListen)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    // 上报成功就删除缓存，失败就缓存起来
                    .subscribe(ok -> keepListen(key, null), cause -> keepListen(key, finalThisListen));
        }
    }

    /**
     * Reads the cache again and puts or (for null) removes one entry, under a lock, so that the
     * callbacks of two pauses keep each other's changes.
     */
    private static synchronized void keepListen(String key, FreeUserListen listen) {
        Map<String, FreeUserListen> usedListen = cachedListens();
        if (listen == null) {
            usedListen.remove(key);
        } else {
            usedListen.put(key, listen);
        }
        PrefsStore.put(PrefsStore.PrefKey.listen, JsonUtils.toJsonString(usedListen));
    }

    /** The cached, unsent listening records by key; empty when there are none. */
    private static Map<String, FreeUserListen> cachedListens() {
        return JsonUtils.fromJson(PrefsStore.get(PrefsStore.PrefKey.listen, "{}"),
                new TypeReference<HashMap<String, FreeUserListen>>() {
                });
    }
}
