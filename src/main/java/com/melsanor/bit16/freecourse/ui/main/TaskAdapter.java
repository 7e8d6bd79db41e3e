package com.melsanor.bit16.freecourse.ui.main;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.bean.FreeUserTask;
import com.melsanor.bit16.freecourse.bean.FreeVideoTask;
import com.melsanor.bit16.freecourse.bean.SeriesCourseTask;
import com.melsanor.bit16.freecourse.util.DateUtils;
import com.melsanor.bit16.freecourse.util.DeviceUtils;
import com.melsanor.bit16.freecourse.util.StringUtils;
import com.melsanor.bit16.freecourse.ui.base.BaseAdapter;
import com.melsanor.bit16.freecourse.widget.SuTextView;

import java.util.Date;

public class TaskAdapter extends BaseAdapter<SeriesCourseTask> {

    /**
     * These fields are static and every constructor overwrites them, so all adapters share the
     * pixel values of the last context.
     */
    private static int translationX = 0;

    private static int hiddenTranslateX = 0;

    private static int minTranslateY = 0;

    private static int maxTranslateY = 0;

    private TaskAdapter.OnTaskClickListener listener;

    public interface OnTaskClickListener
    {
        void onTaskClick(SeriesCourseTask task);
    }

    public TaskAdapter(Context context)
    {
        translationX = DeviceUtils.dpToPx(context, 0);

        // Distance the bar slides left while the score animation plays.
        hiddenTranslateX = DeviceUtils.dpToPx(context, -275);

        // minTranslateY is the bar's offset at zero score and maxTranslateY at full score; the
        // negative maximum moves the bar upward.
        minTranslateY = DeviceUtils.dpToPx(context, 63);

        maxTranslateY = DeviceUtils.dpToPx(context, -13);
    }

    @Override
    protected int getItemLayout(int position)
    {
        return R.layout.item_task;
    }

    @Override
    public int getItemCount()
    {
        return super.getItemCount();
    }

    @Override
    protected boolean onBindData(BaseViewHolder holder, final int position)
    {
        final SeriesCourseTask item = getItem(position);

        holder.findView(R.id.task_item_bg);

        TextView titleTextView = holder.findView(R.id.task_name_text_view);
        TextView subtitleTextView = holder.findView(R.id.task_desc_text_view);

        TextView scoreTextView = holder.findView(R.id.score_text_view);
        ImageView stateImageView = holder.findView(R.id.state_image_view);

        View progressView = holder.findView(R.id.score_bg_view);

        SuTextView applyCardButton = holder.findView(R.id.task_medal_status_view);
        View livingProgressView = holder.findView(R.id.task_living_view);

        Double totalScore = item.getTotalScore();

        titleTextView.setText(item.getTitle());

        subtitleTextView.setText(item.getSubTitle());

        scoreTextView.setText(StringUtils.formatNumber(totalScore));

        scoreTextView.setOnClickListener(v ->
        {
            if (listener != null)
            {
                listener.onTaskClick(item);
            }
        });

        FreeUserTask userTask = item.getUserTask();

        stateImageView.setImageResource(userTask == null || !userTask.getStatus() ?
                R.mipmap.icon_main_task_item_medal_gray : R.mipmap.icon_main_task_item_medal_normal);

        double currentScore = 0.0d;

        // An old score set by MainPresenter takes priority, so the bar is drawn at the previous
        // level until animateScoreChange moves it.
        if (userTask != null)
        {
            if (userTask.getOldScore() != null)
            {
                currentScore = userTask.getOldScore();
            }
            else
            {
                currentScore = userTask.getCurrentScore();
            }
        }

        // Maps the share of the score linearly onto the range. Example: 2 of 4 gives 63 + 0.5 ×
        // (−76) = 25 dp. totalScore must be non-null and non-zero, since zero gives a non-finite
        // offset.
        float translationY = (float) (minTranslateY + ((currentScore / totalScore) * (maxTranslateY - minTranslateY)));

        // A finished score animation keeps its end offset; it is dropped so only these apply.
        progressView.clearAnimation();
        progressView.setTranslationX(translationX);
        progressView.setTranslationY(translationY);

        if (item instanceof FreeVideoTask)
        {
            if (TaskStateHelper.getVideoTaskState((FreeVideoTask) item) == 1)
            {
                applyCardButton.setVisibility(View.GONE);
                livingProgressView.setVisibility(View.VISIBLE);

                // The background must be an AnimationDrawable or the cast fails; each bind starts
                // or stops it because rows are recycled.
                AnimationDrawable animationDrawable = (AnimationDrawable) livingProgressView.getBackground();

                animationDrawable.start();
            }
            else
            {

                if (userTask == null || !userTask.getStatus())
                {
                    // Unfinished tasks show the button, which is disabled outside a live class's
                    // opening window.
                    applyCardButton.setEnabled(isTaskOpen(item));
                    applyCardButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    applyCardButton.setVisibility(View.GONE);
                }

                livingProgressView.setVisibility(View.GONE);

                AnimationDrawable animationDrawable = (AnimationDrawable) livingProgressView.getBackground();

                animationDrawable.stop();
            }
        }
        else
        {
            livingProgressView.setVisibility(View.GONE);

            AnimationDrawable animationDrawable = (AnimationDrawable) livingProgressView.getBackground();

            animationDrawable.stop();

            if (userTask == null || !userTask.getStatus())
            {
                applyCardButton.setEnabled(isTaskOpen(item));
                applyCardButton.setVisibility(View.VISIBLE);
            }
            else
            {
                applyCardButton.setVisibility(View.GONE);
            }
        }

        return true;
    }

    public void animateScoreChange(int position, BaseViewHolder holder, double previousScore)
    {
        View progressView = holder.findView(R.id.score_bg_view);

        SeriesCourseTask item = getItem(position);

        if (item == null || progressView == null)
        {
            return;
        }

        FreeUserTask userTask = item.getUserTask();

        if (userTask != null)
        {
            double currentScore = userTask.getCurrentScore();

            // Example: previous 1, current 3, total 4 gives 0.5 × (−76 dp) = −38 dp of extra rise.
            double percentage = (currentScore - previousScore) / item.getTotalScore();

            float deltaY = (float) (percentage * (maxTranslateY - minTranslateY));

            // Raises the bar by the score change while sliding it left to hiddenTranslateX; the
            // offsets are relative to where it was drawn.
            TranslateAnimation animation = new TranslateAnimation(0, hiddenTranslateX, 0, deltaY);

            animation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // Clear the old score once the animation has finished
                    userTask.setOldScore(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });

            animation.setDuration(500);

            // Keeps the end position after the animation; without it the view snaps back.
            animation.setFillAfter(true);

            progressView.startAnimation(animation);
        }
    }

    private static boolean isTaskOpen(SeriesCourseTask task)
    {
        boolean isTaskOpen = true;

        // Only live videos (type 0) have a time window; every other task is always open.
        if (task instanceof FreeVideoTask && ((FreeVideoTask) task).getVideoType() == 0)
        {
            long currentTime = System.currentTimeMillis();
            Date startTime = ((FreeVideoTask) task).getStartTime();
            Date endTime = ((FreeVideoTask) task).getEndTime();

            // Open from 15 minutes (900000 ms) before the start until 15 minutes after the end,
            // both bounds exclusive; start and end times must be non-null.
            if (currentTime > startTime.getTime() - 15 * DateUtils.MS_PER_MINUTE
                    && currentTime < endTime.getTime() + 15 * DateUtils.MS_PER_MINUTE)
            {
                isTaskOpen = true;
            }
            else
            {
                isTaskOpen = false;
            }
        }

        return isTaskOpen;
    }

    public void setOnTaskClickListener(TaskAdapter.OnTaskClickListener listener)
    {
        this.listener = listener;
    }
}
