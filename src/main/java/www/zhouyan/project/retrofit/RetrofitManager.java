package www.zhouyan.project.retrofit;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.utils.ToolFile;

/**
 * Builds the ApiService for each host and runs the calls.
 * <ul>
 * <li>getApiService(api2): the company API host the login reply gave (MyApplication.getAPI2()).</li>
 * <li>getApiService(), getApiServiceWxpay(), getApiServiceMobile(): the login host
 * (MyApplication.getApi(), a setting shipped with the app).</li>
 * <li>getApiServiceLSOrder(api2): the company host with a long read timeout, for saving orders.</li>
 * <li>getApiServiceOrderInfo(orderhost), getApiServicePic(snaphost): hosts from the login reply.</li>
 * </ul>
 * Every request carries the saved authorization (the login reply's mac) as header "authorization".
 */
public class RetrofitManager {

    private static final int DEFAULT_TIMEOUT = 30;
    private static final int LSORDER_TIMEOUT = 120;

    private static volatile RetrofitManager instance;

    private final OkHttpClient okHttpClient;
    private final OkHttpClient okHttpClientLSOrder;

    /** Services by host; setApiService() drops them. */
    private final Map<String, ApiService> apiServices = new HashMap<>();
    private final Map<String, ApiService> apiServicesLSOrder = new HashMap<>();

    /** Calls in flight, so cancel() can stop them. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private RetrofitManager() {
        Interceptor authorization = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                String phone = ToolFile.getString("sp_user_name");
                String mac = ToolFile.getString(phone + "authorization");
                Request request = chain.request();
                if (mac != null && mac.length() != 0) {
                    request = request.newBuilder().header("authorization", mac).build();
                }
                return chain.proceed(request);
            }
        };
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(authorization)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        okHttpClientLSOrder = okHttpClient.newBuilder()
                .readTimeout(LSORDER_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(LSORDER_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    private ApiService create(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    private synchronized ApiService get(Map<String, ApiService> cache, OkHttpClient client, String baseUrl) {
        ApiService apiService = cache.get(baseUrl);
        if (apiService == null) {
            apiService = create(client, baseUrl);
            cache.put(baseUrl, apiService);
        }
        return apiService;
    }

    /**
     * The company API host, api2.
     */
    public ApiService getApiService(String baseUrl) {
        return get(apiServices, okHttpClient, baseUrl);
    }

    /**
     * The login host (login, SMS code, password reset, version check, company lookup, pay types).
     */
    public ApiService getApiService() {
        return getApiService(MyApplication.getInstance().getApi());
    }

    /**
     * Saving an order may take long on the server: same host, longer timeout.
     */
    public ApiService getApiServiceLSOrder(String baseUrl) {
        return get(apiServicesLSOrder, okHttpClientLSOrder, baseUrl);
    }

    /**
     * The order host (orderhost of the login reply).
     */
    public ApiService getApiServiceOrderInfo(String orderhost) {
        return getApiService(orderhost);
    }

    /**
     * The snapshot host (snaphost of the login reply).
     */
    public ApiService getApiServicePic(String snaphost) {
        return getApiService(snaphost);
    }

    /**
     * WeChat pay, the cloud printer box set-up and the fee orders: served by the login host.
     */
    public ApiService getApiServiceWxpay() {
        return getApiService(MyApplication.getInstance().getApi());
    }

    /**
     * Mobile number lookup (area code and city of a phone number): served by the login host.
     */
    public ApiService getApiServiceMobile() {
        return getApiService(MyApplication.getInstance().getApi());
    }

    /**
     * Drops the services built so far, so the next call builds them afresh (after logout the
     * hosts of the next user may differ).
     */
    public synchronized void setApiService() {
        apiServices.clear();
        apiServicesLSOrder.clear();
    }

    /**
     * Runs the call on an IO thread and delivers to the subscriber on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void toSubscribe(Observable o, final Subscriber s) {
        subscriptions.add(s);
        s.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                subscriptions.remove(s);
            }
        }));
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Cancels every call in flight (logout, forced re-login): no reply reaches its listener.
     */
    public void cancel() {
        subscriptions.clear();
        okHttpClient.dispatcher().cancelAll();
        okHttpClientLSOrder.dispatcher().cancelAll();
    }
}
