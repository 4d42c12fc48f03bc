/*
 * Builds one Retrofit client lazily and hands out its ApiService. Gson turns JSON replies into the
 * model types, and the RxJava call adapter makes each endpoint return an Observable. getInstance
 * is synchronized, so concurrent first calls still make a single instance. The first call must
 * come after UIUtils can supply a context, because the constructor reads the base URL from
 * resources.
 */
package lip.com.pianoteacher.api;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.utils.UIUtils;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app; its base URL is the api_base_url setting.
 */
public class ApiRetrofit {

    private static ApiRetrofit mApiRetrofit;
    private final ApiService mApiService;

    private ApiRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UIUtils.getContext().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The service proxy is made once here and reused for every request.
        mApiService = retrofit.create(ApiService.class);
    }

    public static synchronized ApiRetrofit getInstance() {
        if (mApiRetrofit == null) {
            mApiRetrofit = new ApiRetrofit();
        }
        return mApiRetrofit;
    }

    public ApiService getApiService() {
        return mApiService;
    }
}
