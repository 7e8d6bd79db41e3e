/*
 * Handles login with WeChat through the UMeng share SDK, saving the resulting profile on the
 * server, and the captcha and phone-binding calls. loginUser turns the SDK callback into a
 * Flowable of the profile map. flatMap then builds a User from that map and sends it through
 * saveUser, so the stream emits the User the server returns. The other methods forward directly to
 * UserApi.
 */
package com.melsanor.bit16.freecourse.remote;

import android.app.Activity;

import com.melsanor.bit16.freecourse.bean.Result;
import com.melsanor.bit16.freecourse.bean.User;
import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.api2.UserService;
import com.melsanor.bit16.freecourse.api.UserApi;
import com.melsanor.bit16.freecourse.rx.ApiException;
import com.melsanor.bit16.freecourse.rx.ResultDataFunction;
import com.melsanor.bit16.freecourse.rx.RxFlowables;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 用户 API
 *
 */
public class LoginRepositoryImpl implements UserService {

    private final UserApi loginApi = NetworkModule.getRetrofit().create(UserApi.class);

    @Override
    public Flowable<User> loginUser(Activity activity) {
        // Bridges the SDK callback into the stream: success emits the profile map once and
        // completes, while an SDK error or a cancel ends the stream with an error. onStart does
        // nothing.
        return RxFlowables.create((FlowableEmitter<Map<String, String>> emitter) -> {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    emitter.onNext(data);
                    emitter.onComplete();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                    emitter.onError(throwable);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int action) {
                    // A cancel is reported as an error rather than as an empty completion, so
                    // subscribers must handle it in onError.
                    emitter.onError(ApiException.ofMessage("已取消"));
                }
            });
        }).subscribeOn(Schedulers.io())
                .flatMap((Map<String, String> data) -> {
                    // Both avatar fields get the same image URL. Gender "女" maps to 2, and any
                    // other value, including a missing one, maps to 1. The type is always 5.
                    User user = new User();
                    user.setAvatar(data.get("profile_image_url"));
                    user.setAvatarMini(data.get("profile_image_url"));
                    user.setNickname(data.get("name"));
                    user.setOpenid(data.get("openid"));
                    user.setUnionid(data.get("unionid"));
                    user.setSex("女".equals(data.get("gender")) ? 2 : 1);
                    user.setType(5);
                    // The save call is subscribed on the io scheduler as well, so the network
                    // request stays off the SDK callback's thread.
                    return saveUser(user).subscribeOn(Schedulers.io());
                });
    }

    /**
     * Public but not part of UserService; loginUser calls it, and other callers can pass a User
     * directly.
     */
    public Flowable<User> saveUser(User user) {
        return loginApi.fetchUser(user).map(ResultDataFunction.of());
    }

    @Override
    public Flowable<Long> getCaptcha(Integer userId, String phoneNumber) {
        return loginApi.getCaptcha(userId, phoneNumber, 5)
                .map((Result<String> result) -> {
                    // Any code other than 200 becomes an ApiException carrying the server's code
                    // and message; on success the String data is ignored, and the stream emits
                    // only the constant 1L.
                    if (result.getCode() != 200) {
                        throw new ApiException(result.getCode(), result.getMessage());
                    }
                    return 1L;
                });
    }

    @Override
    public Flowable<User> bindTel(Integer userId, String phoneNumber, String captcha) {
        // Uses the same literal 5 as getCaptcha and returns the User from the response.
        return loginApi.bindTel(userId, phoneNumber, captcha, 5)
                .map(ResultDataFunction.of());
    }
}
