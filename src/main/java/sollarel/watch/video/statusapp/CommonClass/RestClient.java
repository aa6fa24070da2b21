package sollarel.watch.video.statusapp.CommonClass;

import sollarel.watch.video.statusapp.ActivityUIData.SplashActivity;

import retrofit2.Retrofit;

/**
 * The one Retrofit instance, on the base URL SplashActivity reads from the native settings just
 * before it asks for the client. Every ApiService call passes its full URL with @Url and reads
 * the raw ResponseBody, so no converter is added.
 */
public class RestClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(SplashActivity.BaseAPI)
                    .build();
        }
        return retrofit;
    }
}
