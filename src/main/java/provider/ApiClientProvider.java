package provider;

import retrofit2.Retrofit;
import service.FeedbackService;

/**
 * Holds the ranking server's Retrofit and hands out its service.
 */
public final class ApiClientProvider {
    public final Retrofit retrofit;
    public FeedbackService service;

    public ApiClientProvider(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public FeedbackService get() {
        if (service == null) {
            service = retrofit.create(FeedbackService.class);
        }
        return service;
    }
}
