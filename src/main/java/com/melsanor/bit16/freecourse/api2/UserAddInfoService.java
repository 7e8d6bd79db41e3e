package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 用户领取记录接口
 *
 */
public interface UserAddInfoService {
    Flowable<List<FreeUserAddInfo>> listUserAddInfos(Integer userId);

    /**
     * Looks up one record by the combination of user ID and series course ID.
     */
    Flowable<FreeUserAddInfo> getUserAddInfoByPair(Integer userId, Integer seriesCourseId);

    Flowable<FreeUserAddInfo> getUserAddInfo(Integer userId);
}
