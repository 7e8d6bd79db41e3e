package com.melsanor.bit16.freecourse.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.bean.FreeCommonTask;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourseTask;
import com.melsanor.bit16.freecourse.bean.FreeUserTask;
import com.melsanor.bit16.freecourse.bean.FreeVideoTask;
import com.melsanor.bit16.freecourse.bean.SeriesCourseTask;
import com.melsanor.bit16.freecourse.util.StringUtils;

/**
 * Explains how a task earns credit. Which rule lines are set depends on the task's concrete type;
 * unmatched types keep the rule views as the layout defines them.
 */
public class TaskRuleDialog extends Dialog {

    @BindView(R.id.current_score_text_view) TextView currentScoreTextView;

    @BindView(R.id.all_score_text_view) TextView allScoreTextView;

    @BindView(R.id.rule1_text_view) TextView rule1TextView;

    @BindView(R.id.rule2_text_view) TextView rule2TextView;

    private final SeriesCourseTask task;

    public TaskRuleDialog(Activity activity, SeriesCourseTask task)
    {
        super(activity, R.style.tip_dialog);

        this.task = task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_rule);

        // Must follow setContentView, because the bound views are looked up in the content view
        // set just above.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // formatScore returns font tags, so every rule text goes through Html.fromHtml to render
        // them.
        if (task instanceof FreeVideoTask)
        {
            FreeVideoTask videoTask = (FreeVideoTask) task;

            // videoType 0 is a live class; any other value gets the replay rule.
            if (videoTask.getVideoType() == 0) // Live
            {
                rule1TextView.setVisibility(View.VISIBLE);
                rule1TextView.setText(Html.fromHtml("直播课观看" + formatScore(1) + "分钟，累计获得 "
                        + formatScore(0.4) + " 学分"));

                rule2TextView.setVisibility(View.VISIBLE);
                rule2TextView.setText(Html.fromHtml("本节课观看学分上限为 "
                        + formatScore(task.getTotalScore()) + " 分"));
            }
            else // Replay
            {
                rule1TextView.setVisibility(View.VISIBLE);
                rule1TextView.setText(Html.fromHtml("重播课观看 " + formatScore(1)
                        + "分钟，累计获得 " + formatScore(2) + " 学分"));

                rule2TextView.setVisibility(View.VISIBLE);
                rule2TextView.setText(Html.fromHtml("本节课观看学分上限为 "
                        + formatScore(task.getTotalScore()) + " 分"));
            }
        }
        else if (task instanceof FreeSeriesCourseTask)
        {
            FreeSeriesCourseTask seriesCourseTask = (FreeSeriesCourseTask) task;

            // Only type 3 gets a rule text; other series task types leave both rule views
            // untouched.
            if (seriesCourseTask.getType() == 3) // Introduction
            {
                rule1TextView.setVisibility(View.VISIBLE);
                rule1TextView.setText(Html.fromHtml("简单了解下你要学习的科目和教学老师，" +
                                "获得 " + formatScore(task.getTotalScore()) + " 学分"));

                rule2TextView.setVisibility(View.GONE);
            }
        }
        else if (task instanceof FreeCommonTask)
        {
            FreeCommonTask commonTask = (FreeCommonTask) task;

            // Only type 5 is described; other common tasks leave both rule views untouched.
            if (commonTask.getType() == 5) // Short video
            {
                rule1TextView.setVisibility(View.VISIBLE);
                rule1TextView.setText(Html.fromHtml("课前小视频，每看完获得 " + formatScore(0.5)
                        + " 分，共 " + formatScore(task.getTotalScore()) + " 学分"));

                rule2TextView.setVisibility(View.GONE);
            }
        }

        FreeUserTask userTask = task.getUserTask();

        // A task the user has not started has no user task and shows 0.
        double currentScore = userTask == null ? 0 : userTask.getCurrentScore();

        currentScoreTextView.setText(StringUtils.formatNumber(currentScore));
        allScoreTextView.setText(StringUtils.formatNumber(task.getTotalScore()));
    }

    /**
     * Wraps the formatted number in a font tag, which is only rendered after Html.fromHtml.
     */
    private String formatScore(double number)
    {
        return "<font color='0xFF9300'>" + StringUtils.formatNumber(number) + "</font>";
    }

    @OnClick(R.id.know_btn)
    public void onViewClicked()
    {
        dismiss();
    }
}
