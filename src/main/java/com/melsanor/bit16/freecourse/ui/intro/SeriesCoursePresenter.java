/*
 * Backs the series-course intro page with remote calls, and each subscription is registered
 * through addDisposable. loadCourse fetches the series course, then fetches its subject by subject
 * id, attaches the subject, and passes the course to showCourse. enroll shows loading, fetches the
 * user's enrollment info for this user and course, saves it in UserSession and opens the main
 * page. completeTask submits a user task and ignores the result. In all three, errors go to the
 * view's showError.
 */
package com.melsanor.bit16.freecourse.ui.intro;

import com.melsanor.bit16.freecourse.api2.SeriesCourseClient;
import com.melsanor.bit16.freecourse.api2.SubjectClient;
import com.melsanor.bit16.freecourse.api2.UserAddInfoClient;
import com.melsanor.bit16.freecourse.api2.UserTaskClient;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;
import com.melsanor.bit16.freecourse.bean.FreeUserTask;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.ui.base.BasePresenter;
import com.melsanor.bit16.freecourse.rx.SchedulerTransformers;

import io.reactivex.Flowable;

public class SeriesCoursePresenter extends BasePresenter {
    private final SeriesCourseClient courseRepository;//系列课程接口
    private final SeriesCourseIntroView view;
    private final SubjectClient subjectRepository;//科目接口
    private final UserAddInfoClient addInfoRepository;//用户报名信息接口
    private final UserTaskClient userTaskRepository;//用户任务接口

    SeriesCoursePresenter(SeriesCourseIntroView view) {
        this.view = view;
        this.courseRepository = SeriesCourseClient.create();
        this.subjectRepository = SubjectClient.create();
        this.addInfoRepository = UserAddInfoClient.create();
        this.userTaskRepository = UserTaskClient.create();
    }

    /**
     * 请求系列课程和科目接口，显示系列课程
     */
    public void loadCourse(Integer seriesCourseId) {
        // flatMap waits for the course detail before requesting the subject, because the subject
        // id comes from the detail. The course is then emitted with the subject set on it.
        Flowable<FreeSeriesCourse> flowable = courseRepository.getSeriesCourseDetail(seriesCourseId)
                .flatMap(seriesCourse -> subjectRepository.getSubject(seriesCourse.getSubjectId())
                        .map(freeSubject -> {
                            seriesCourse.setSubject(freeSubject);
                            return seriesCourse;
                        }))
                .compose(SchedulerTransformers.apply());
        addDisposable(flowable.subscribe(ShowCourseConsumer.create(view), ShowErrorConsumer.create(view)));
    }

    /**
     * 报名该系列课程，成功后进入首页
     */
    public void enroll(Integer seriesCourseId) {
        view.showLoading();
        int userId = UserSession.getInstance().getUserId();
        Flowable<FreeUserAddInfo> flowable = addInfoRepository.getUserAddInfoByPair(userId, seriesCourseId)
                .compose(SchedulerTransformers.apply());
        // On success the enrollment info is stored in the session before the page changes.
        // completeTask later reads the series course id from that stored info.
        addDisposable(flowable.subscribe(addInfo -> {
            view.hideLoading();
            UserSession.getInstance().setUserAddInfo(addInfo);
            view.openMainPage();
        }, ShowErrorConsumer.create(view)));
    }

    /**
     * 完成任务
     */
    public void completeTask(Integer taskId) {
        //构造用户任务请求对象
        int userId = UserSession.getInstance().getUserId();
        // This assumes the session already holds enrollment info. The task is recorded against the
        // enrolled series course from the session, not against the course id shown on the page.
        int seriesCourseId = UserSession.getInstance().getUserAddInfo().getSeriesCourseId();
        FreeUserTask userTask = new FreeUserTask();
        userTask.setType(3);
        userTask.setUserId(userId);
        userTask.setSeriesCourseId(seriesCourseId);
        userTask.setTaskId(taskId);
        // 提交任务
        addDisposable(userTaskRepository.updateTask(userTask)
                .compose(SchedulerTransformers.apply())
                .subscribe(result -> {
                    // do nothing
                }, ShowErrorConsumer.create(view)));
    }


}
