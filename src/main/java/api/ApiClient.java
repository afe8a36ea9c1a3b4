package api;

import android.os.Handler;
import android.os.Looper;

import config.AppConstants;

import provider.ApiClientProvider;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one client of the ranking server, built on AppConstants.apiBaseUrl. Callbacks run on the
 * main looper, since they touch views. The kind is the caller's tag; the client does not depend on it.
 */
public final class ApiClient {
    public static ApiClient instance;
    public final ApiClientProvider provider;

    public ApiClient(int kind) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        provider = new ApiClientProvider(retrofit);
    }
}
