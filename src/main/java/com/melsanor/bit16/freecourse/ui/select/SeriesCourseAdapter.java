/*
 * Binds one row of the series-course list: a subject-type header (a guide view plus a label) shown
 * only where a new subject type starts, then the course start time and the subject picture. The
 * header check compares each row with the previous item, so the list must already be grouped by
 * subject type, which the presenter's sort provides.
 */
package com.melsanor.bit16.freecourse.ui.select;

import android.view.View;
import android.widget.TextView;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.FreeSubject;
import com.melsanor.bit16.freecourse.util.DateUtils;
import com.melsanor.bit16.freecourse.image.ImageLoader;
import com.melsanor.bit16.freecourse.ui.base.BaseAdapter;
import com.melsanor.bit16.freecourse.widget.AspectRatioImageView;

public class SeriesCourseAdapter extends BaseAdapter<FreeSeriesCourse> {

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_series_course_select;
    }

    @Override
    protected boolean onBindData(BaseViewHolder holder, int position) {
        FreeSeriesCourse course = getItem(position);

        View guide1 = holder.findView(R.id.guide_1);
        TextView subjectTypeTV = holder.findView(R.id.subject_type_text_view);

        AspectRatioImageView coursePic = holder.findView
                (R.id.course_image_view);
        TextView date = holder.findView(R.id.datetime_text_view);

        FreeSubject subject = course.getSubject();
        int subjectType = subject.getType();

        // Example: types [1, 1, 2] show the header on rows 0 and 2 and hide it on row 1. The else
        // branch must set GONE because recycled holders keep the previous row's visibility.
        if (position == 0 || getItem(position - 1).getSubject().getType() != subjectType) {
            guide1.setVisibility(View.VISIBLE);
            subjectTypeTV.setVisibility(View.VISIBLE);
            subjectTypeTV.setText(subjectType == 1 ? "专科报考公共课" : "本科报考公共课");
        } else {
            guide1.setVisibility(View.GONE);
            subjectTypeTV.setVisibility(View.GONE);
        }

        date.setText(DateUtils.formatDate(course.getCourseStartTime(), "MM月dd日 HH:mm开始"));
        ImageLoader.fromUrl(subject.getSubjectPic()).into(coursePic);
        return true;
    }
}
