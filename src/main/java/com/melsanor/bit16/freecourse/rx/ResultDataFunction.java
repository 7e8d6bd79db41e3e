/*
 * RxJava mapping function that unwraps a Result into its data. It throws ApiException for a null
 * result (code 100), for a code other than 200 (carrying the server's code and message), or for
 * null data. Subclasses can override onEmptyData to return a default instead of throwing the
 * no-data error with code 400.
 */
package com.melsanor.bit16.freecourse.rx;

import android.support.annotation.Nullable;

import com.melsanor.bit16.freecourse.bean.Result;

import io.reactivex.functions.Function;

public class ResultDataFunction<T> implements Function {

    public static <T> ResultDataFunction<T> of() {
        return new ResultDataFunction<>();
    }

    public T extract(@Nullable Result<T> result) {
        if (result == null) {
            throw new ApiException(100, "未知错误");
        }
        if (result.getCode() != 200) {
            throw new ApiException(result.getCode(), result.getMessage());
        }
        if (result.getData() == null) {
            return onEmptyData();
        }
        return result.getData();
    }

    @Override
    public Object apply(@Nullable Object result) throws Exception {
        // The raw Function type lets this be used in map on any stream; an element that is not a
        // Result throws ClassCastException.
        return extract((Result) result);
    }

    protected T onEmptyData() {
        throw ApiException.noData();
    }
}
