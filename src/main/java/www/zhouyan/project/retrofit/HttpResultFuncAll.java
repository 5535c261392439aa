package www.zhouyan.project.retrofit;

import rx.functions.Func1;

/**
 * Passes the whole GlobalResponse through to the subscriber, so every caller checks
 * response.code itself. Typed on Object because callers name the result either as the data type
 * (HttpResultFuncAll&lt;X&gt;) or as the envelope (HttpResultFuncAll&lt;GlobalResponse&lt;X&gt;&gt;).
 */
public class HttpResultFuncAll<T> implements Func1<Object, T> {

    @SuppressWarnings("unchecked")
    @Override
    public T call(Object response) {
        return (T) response;
    }
}
