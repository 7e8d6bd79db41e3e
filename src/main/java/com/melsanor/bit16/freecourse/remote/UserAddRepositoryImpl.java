/*
 * Implements UserAddInfoService over UserAddInfoApi. Two methods look records up by user id.
 * getUserAddInfoByPair instead builds a request object from a user and series pair. Each response
 * passes through ResultDataFunction.of().
 */
package com.melsanor.bit16.freecourse.remote;

import com.melsanor.bit16.freecourse.bean.FreeUserAddInfo;
import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.api2.UserAddInfoService;
import com.melsanor.bit16.freecourse.api.UserAddInfoApi;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 用户加签信息服务
 *
 */
public class UserAddRepositoryImpl implements UserAddInfoService {

    private final UserAddInfoApi userAddApi = NetworkModule.getRetrofit().create(UserAddInfoApi.class);

    @Override
    public Flowable<FreeUserAddInfo> getUserAddInfo(Integer userId) {
        return userAddApi.getAddInfo(userId).map(ResultDataFunction.of());
    }

    @Override
    public Flowable<FreeUserAddInfo> getUserAddInfoByPair(Integer userId, Integer seriesCourseId) {
        // A new request object is built on each call; only the series id, the user id and the
        // fixed process value 1 are set before it is sent.
        FreeUserAddInfo addInfo = new FreeUserAddInfo();
        addInfo.setSeriesCourseId(seriesCourseId);
        addInfo.setUserId(userId);
        addInfo.setProcess(1);
        return userAddApi.fetchAddInfo(addInfo).map(ResultDataFunction.of());
    }

    @Override
    public Flowable<List<FreeUserAddInfo>> listUserAddInfos(Integer userId) {
        // Unlike getUserAddInfo, this emits every record for the user as one list.
        return userAddApi.listAddInfos(userId).map(ResultDataFunction.of());
    }
}
