package app.common.build.rx;

import com.fm.common.basebean.BaseRespose;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps replies: code "0" passes getData() on (null data as ""), any other code becomes an
 * ApiException with the reply's code and msg.
 */
public class ResponseTransformer {

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<BaseRespose<T>, T> create() {
        // A null code counts as failure. Null data goes on as "" through an unchecked cast, which
        // only fits a String T.
        return upstream -> upstream.flatMap(response -> "0".equals(response.getCode())
                ? Observable.just(response.getData() == null ? (T) "" : response.getData())
                : Observable.error(new ApiException(response.getCode(), response.msg)));
    }
}
