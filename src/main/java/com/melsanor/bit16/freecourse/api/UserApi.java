package com.melsanor.bit16.freecourse.api;

import com.melsanor.bit16.freecourse.bean.Result;
import com.melsanor.bit16.freecourse.bean.User;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户服务接口
 */
public interface UserApi {

    /**
     * 获取用户信息
     *
     * @return 查询结果
     */
    @POST("user/app/fetch")
    Flowable<Result<User>> fetchUser(@Body User user);

    /**
     * 获取验证码
     *
     * @param phone 手机号
     * @return 查询结果
     */
    @FormUrlEncoded
    @POST("user/captcha/get")
    Flowable<Result<String>> getCaptcha(
            @Field("uid") Integer uid,
            @Field("tel") String phone,
            @Field("type") Integer type
    );

    /**
     * 绑定手机
     *
     * @param type     验证码类型
     * @param uid      用户uid
     * @param tel      手机号
     * @param captcha  验证码
     * @return 查询结果
     */
    @FormUrlEncoded
    @POST("user/tel/bind")
    Flowable<Result<User>> bindTel(
            @Field("uid") Integer uid,
            @Field("tel") String tel,
            @Field("captcha") String captcha,
            @Field("type") Integer type
    );
}
