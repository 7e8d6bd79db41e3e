/*
 * Binds each course row: image, name, teacher and start day, plus a state label. The label comes
 * from comparing the course's start day with currentDate and, for today, the current time with the
 * start and end times. onBindData returns true for every row, so the item click listener is
 * attached to each one.
 */
package com.melsanor.bit16.freecourse.ui.course.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.bean.FreeCourse;
import com.melsanor.bit16.freecourse.ui.base.BaseAdapter;
import com.melsanor.bit16.freecourse.util.DateUtils;
import com.melsanor.bit16.freecourse.util.StringUtils;
import com.melsanor.bit16.freecourse.image.ImageLoader;
import com.melsanor.bit16.freecourse.widget.SuTextView;

public class CourseListAdapter extends BaseAdapter<FreeCourse> {

    @Override
    protected int getItemLayout(int itemType) {
        return R.layout.item_course;
    }

    /**
     * Set by the activity before data is shown. It must be a yyyy-MM-dd string so it can be
     * compared with the formatted start time.
     */
    private String currentDate;

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    @Override
    protected boolean onBindData(BaseViewHolder viewHolder, int itemPosition) {
        FreeCourse course = getItem(itemPosition);

        ImageView imageView = viewHolder.findView(R.id.course_image_view);
        TextView titleView = viewHolder.findView(R.id.course_title_text_view);
        TextView teacherDateView = viewHolder.findView(R.id.teacher_date_text_view);
        SuTextView stateView = viewHolder.findView(R.id.course_state_text_view);

        ImageLoader.fromUrl(course.getPicUrl()).into(imageView);
        titleView.setText(course.getName());
        // Shows the teacher's name and the month and day of the start time, separated by three
        // spaces.
        teacherDateView.setText(String.format("讲师 %s   %s",
                course.getTeacher().getName(),
                DateUtils.formatDate(course.getStartTime(), "MM月dd日")));

        int t = StringUtils.compare(DateUtils.formatDate(course.getStartTime(), "yyyy-MM-dd"), currentDate);
        // Enabled unless the replay branch below disables it, also on a row bound before.
        stateView.setEnabled(true);
        // Earlier day: with a live id or replay URL the label shows a disabled replay text;
        // otherwise the label is hidden.
        if (t < 0) {
            if (course.getLiveId() != null || course.getReplayUrl() != null) {
                stateView.setVisibility(View.VISIBLE);
                stateView.setText("查看录像");
                stateView.setEnabled(false);
            } else {
                stateView.setVisibility(View.GONE);
            }
        } else if (t == 0) {
            long now = System.currentTimeMillis();
            if (now < course.getStartTime().getTime()) {
                stateView.setVisibility(View.VISIBLE);
                stateView.setText("未开始");
            } else if (now < course.getEndTime().getTime()) {
                stateView.setVisibility(View.VISIBLE);
                stateView.setText("直播中");
            } else {
                stateView.setVisibility(View.VISIBLE);
                stateView.setText("已结束");
            }
        } else {
            stateView.setVisibility(View.VISIBLE);
            stateView.setText("未开始");
        }
        return true;
    }
}
