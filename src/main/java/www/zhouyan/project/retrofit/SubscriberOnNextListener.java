package www.zhouyan.project.retrofit;

/**
 * Receives the reply of one call, on the main thread. Network failures never reach it:
 * ProgressSubscriber shows those itself.
 */
public interface SubscriberOnNextListener<T> {

    void onNext(T t);
}
