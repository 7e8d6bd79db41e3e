package com.melsanor.bit16.freecourse.ui.main;

import com.meiqia.core.b.f;
import com.meiqia.core.c.j;
import com.melsanor.bit16.freecourse.api2.ScoreClient;
import com.melsanor.bit16.freecourse.api2.SeriesCourseClient;
import com.melsanor.bit16.freecourse.bean.FreeCommonTask;
import com.melsanor.bit16.freecourse.bean.FreeCourse;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourseTask;
import com.melsanor.bit16.freecourse.bean.FreeUserTask;
import com.melsanor.bit16.freecourse.bean.FreeVideoTask;
import com.melsanor.bit16.freecourse.bean.SeriesCourseTask;
import com.melsanor.bit16.freecourse.chat.MeiqiaChat;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.util.CollectionUtils;
import com.melsanor.bit16.freecourse.util.CourseSequenceFormatter;
import com.melsanor.bit16.freecourse.rx.ApiException;
import com.melsanor.bit16.freecourse.rx.RxFlowables;
import com.melsanor.bit16.freecourse.rx.SchedulerTransformers;
import com.melsanor.bit16.freecourse.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

public class MainPresenter extends BasePresenter {

    private MainView view;

    private final SeriesCourseClient courseRepo;

    private final ScoreClient scoreRepo;

    private SeriesCourseTask selectedTask;

    public MainPresenter(MainView view)
    {
        this.view = view;

        courseRepo = SeriesCourseClient.create();
        scoreRepo = ScoreClient.create();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        int userId = UserSession.getInstance().getUserId();

        // selectedTask is set only after the user opened a task, so a plain resume does not reload
        // anything.
        if (selectedTask != null)
        {
            loadTasks(userId, UserSession.getInstance().getUserAddInfo().getSeriesCourseId());

            loadUserScore(userId);
        }
    }

    private void loadTasks(int userId, Integer seriesCourseId)
    {
        // buildTaskList runs on the io scheduler; the composed transformer decides where results
        // are delivered.
        Flowable<TaskBundle> flowable = courseRepo.getSeriesCourse(userId, seriesCourseId)
                .observeOn(Schedulers.io())
                .map(course ->
                {
                    TaskBundle bundle = new TaskBundle();

                    bundle.course = course;
                    bundle.tasks = buildTaskList(course);

                    return bundle;
                })
                .compose(SchedulerTransformers.applySchedulers());

        addDisposable(flowable.subscribe(bundle ->
        {
            if (selectedTask != null)
            {
                int finalPosition = -1;
                // Taken from the task object held since before the reload, so comparing it with
                // the fresh list shows whether the visit raised the score.
                double previousScore = getTaskScore(selectedTask);

                for (int i = 0; i < bundle.tasks.size(); i++)
                {
                    SeriesCourseTask task = bundle.tasks.get(i);

                    // Compares int values; == on two Integer objects compares references and fails
                    // for ids outside the small cached range.
                    if (selectedTask.getId().intValue() == task.getId().intValue())
                    {
                        double currentScore = getTaskScore(task);
                        if (currentScore > previousScore)
                        {
                            finalPosition = i;

                            // The fresh task keeps the old score so the adapter first draws the
                            // bar at the old level and animates up from there.
                            task.getUserTask().setOldScore(previousScore);
                        }
                        break;
                    }
                }

                if (finalPosition >= 0)
                {
                    view.showScoreHighlight(previousScore, finalPosition);
                }

                // Cleared so the highlight plays only on the first reload after returning.
                selectedTask = null;
            }

            view.showCourseTasks(bundle.course, bundle.tasks);

        }, ErrorConsumer.create(view)));
    }

    private void loadUserScore(Integer userId)
    {
        Disposable disposable = scoreRepo.getScore(userId)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(userScore -> view.showUserScore(userScore), ErrorConsumer.create(view));

        addDisposable(disposable);
    }

    private double getTaskScore(SeriesCourseTask task)
    {
        FreeUserTask userTask = task.getUserTask();

        return userTask == null ? 0 : userTask.getCurrentScore();
    }

    void loadCourse()
    {
        // First load: tasks, user score and series progress are requested separately and can
        // arrive in any order.
        Integer seriesCourseId = UserSession.getInstance().getUserAddInfo().getSeriesCourseId();
        int userId = UserSession.getInstance().getUserId();

        loadTasks(userId, seriesCourseId);

        loadUserScore(userId);

        Disposable disposable = courseRepo.getSeriesStatus(seriesCourseId)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(result ->
                {
                    view.showProgress(result.getData());

                }, error -> view.showError(error));

        addDisposable(disposable);
    }

    /**
     * Flatten the user task, course tasks, sort in order pending - done.
     *
     * @param course Series course
     * @return List<SeriesCourseTask>
     */
    private List<SeriesCourseTask> buildTaskList(FreeSeriesCourse course)
    {
        // LinkedList makes inserting running live classes at the head cheap.
        List<SeriesCourseTask> pendingTasks = new LinkedList<>();
        List<SeriesCourseTask> doneTasks = new LinkedList<>();

        // 1. Add common tasks

        List<FreeCommonTask> commonTasks = course.getCommonTasks();

        if (CollectionUtils.isNotEmpty(commonTasks))
        {
            for (FreeCommonTask task : commonTasks)
            {
                FreeUserTask userTask = task.getUserTask();

                if (userTask == null || !userTask.getStatus())
                {
                    pendingTasks.add(task);
                }
                else
                {
                    doneTasks.add(task);
                }
            }
        }

        // 2. Add tasks of series

        List<FreeSeriesCourseTask> seriesCourseTasks = course.getSeriesCourseTasks();

        if (CollectionUtils.isNotEmpty(seriesCourseTasks))
        {
            for (FreeSeriesCourseTask task : seriesCourseTasks)
            {
                // Type 2 series tasks never appear in the list.
                if (task.getType() == 2)
                {
                    continue;
                }

                // Back-link so the task can reach its series course later.
                task.setSeriesCourse(course);

                FreeUserTask userTask = task.getUserTask();

                if (userTask == null || !userTask.getStatus())
                {
                    pendingTasks.add(task);
                }
                else
                {
                    doneTasks.add(task);
                }
            }
        }

        // 3. Add course as task

        if (CollectionUtils.isNotEmpty(course.getFreeCourses()))
        {
            for (FreeCourse freeCourse : course.getFreeCourses())
            {
                String sequence = CourseSequenceFormatter.format(freeCourse.getCourseSequence());
                FreeVideoTask freeVideoTask = freeCourse.getFreeVideoTask();

                if (freeVideoTask != null)
                {
                    freeCourse.setFreeVideoTask(null);
                    freeVideoTask.setCourse(freeCourse);
                    freeVideoTask.setStartTime(freeCourse.getStartTime());
                    freeVideoTask.setEndTime(freeCourse.getEndTime());

                    // Handles the states returned by TaskStateHelper (-1, 0, 1, 2); any other
                    // value leaves the course out of both lists.
                    switch (TaskStateHelper.getVideoTaskState(freeVideoTask))
                    {
                        case 1:
                            freeVideoTask.setTitle("第" + sequence + "节课  " + "正在直播");
                            // A running live class goes to the head of the pending list; with
                            // several, the last one added ends up first.
                            pendingTasks.add(0, freeVideoTask);
                            break;

                        case 0:
                            freeVideoTask.setTitle("第" + sequence + "节直播课" + "  尚未开始");
                            pendingTasks.add(freeVideoTask);
                            break;

                        case 2:
                            freeVideoTask.setTitle("第" + sequence + "节直播课" + "  已经结束");
                            // An ended live class counts as done whatever the user's own status
                            // is.
                            doneTasks.add(freeVideoTask);
                            break;

                        case -1:
                            freeVideoTask.setTitle("第" + sequence + "节重播课");
                            pendingTasks.add(freeVideoTask);
                            break;
                    }
                }
            }
        }

        // 4. Order, pending first

        pendingTasks.addAll(doneTasks);

        return pendingTasks;
    }

    public void setSelectedTask(SeriesCourseTask selectedTask)
    {
        this.selectedTask = selectedTask;
    }

    public void loadUnreadCount()
    {
        // A failure callback becomes an ApiException with its message; a list callback emits its
        // size once and completes, so showUnreadCount runs at most once per call.
        addDisposable(RxFlowables.create(emitter -> MeiqiaChat.registerListener(new j()
        {
            @Override
            public void a(int code, String message)
            {
                emitter.onError(ApiException.ofMessage(message));
            }

            @Override
            public void a(List<f> list)
            {
                emitter.onNext(list.size());
                emitter.onComplete();
            }
        })).compose(SchedulerTransformers.applySchedulers()).subscribe(count -> view.showUnreadCount((Integer) count), ErrorConsumer.create(view)));
    }

    /**
     * Carries the course and its flattened list from the mapping step to the subscriber.
     */
    private static class TaskBundle
    {
        FreeSeriesCourse course;
        List<SeriesCourseTask> tasks;
    }
}
