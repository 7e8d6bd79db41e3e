/*
 * Like ResultDataFunction, but keeps the whole Result. It throws ApiException for a null result
 * (code 100) or for any code other than 200, and otherwise returns the same object, even when its
 * data is null.
 */
package com.melsanor.bit16.freecourse.rx;

import android.support.annotation.Nullable;

import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.functions.Function;

public class ResultValidator<T> implements Function {

    public static <T> ResultValidator<T> of() {
        return new ResultValidator<>();
    }

    public Result<T> validate(@Nullable Result<T> result) {
        if (result == null) {
            throw new ApiException(100, "未知错误");
        }
        if (result.getCode() != 200) {
            throw new ApiException(result.getCode(), result.getMessage());
        }
        return result;
    }

    @Override
    public Object apply(@Nullable Object result) throws Exception {
        return validate((Result) result);
    }
}
