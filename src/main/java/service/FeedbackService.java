package service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The ranking server's calls; answers are read as JSON text. A null page lets the server pick the
 * page that holds the player.
 */
public interface FeedbackService {
    @GET("ranking")
    Call<String> fetchRanking(@Query("id") int id, @Query("country") String country, @Query("name") String name, @Query("page") Integer page);

    @GET("rank")
    Call<String> getRank(@Query("score") int score);

    @FormUrlEncoded
    @POST("bug")
    Call<String> sendBug(@Field("message") String message);
}
