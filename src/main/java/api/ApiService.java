/*
 * Builds the Retrofit client that every screen uses to reach the server. Gson turns JSON answers
 * into the model classes, and each enqueued callback is delivered on the main looper.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {

    /**
     * The server's address is the setting "api.url", by default the API stand-in on this machine.
     * Callbacks run on the main thread, as they do on a device, so they may touch the views.
     */
    public static Retrofit getClient() {
        // A new client is built on every call, so the api.url property is read afresh each time.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
