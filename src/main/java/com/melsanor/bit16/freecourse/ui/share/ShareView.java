/*
 * Declares the callbacks through which SharePresenter delivers results. showCourseShare receives
 * the course with its subject and the chosen style. showUserAddInfo receives the add-info list,
 * which is empty when that request answered with code 400.
 */
package com.melsanor.bit16.freecourse.ui.share;

import com.melsanor.bit16.freecourse.bean.FreeSeriesCourse;
import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;
import com.melsanor.bit16.freecourse.ui.base.BaseView;
import com.melsanor.bit16.freecourse.ui.share.SharePresenter.ShareStyle;

import java.util.List;

public interface ShareView extends BaseView {

    /**
     * 展示分享相关信息
     *
     * @param course 分享课程
     * @param style  分享样式
     */
    void showCourseShare(FreeSeriesCourse course, ShareStyle style);


    /**
     * 显示好友信息
     *
     * @param userAddInfos 加好友信息
     */
    void showUserAddInfo(List<FreeUserAddInfo> userAddInfos);
}
