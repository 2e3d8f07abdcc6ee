/*
 * Builds a Retrofit client for the file storage service and keeps a FileStorageApi proxy made from
 * it. The client uses OkHttp with 20-second connect, write and read timeouts, a Gson converter
 * that maps Java field names to upper camel case JSON keys, and an RxJava 2 call adapter.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class ApiClient {

    private final FileStorageApi api;

    public ApiClient() {
        HttpLoggingInterceptor.Level loggingLevel = HttpLoggingInterceptor.Level.NONE;
        OkHttpClient.Builder clientBuilder =
                new OkHttpClient.Builder()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS);


        // UPPER_CAMEL_CASE maps a field named fileName to the JSON key FileName, both when request
        // bodies are written and when responses are read.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://file.storage.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientBuilder.build());

        Object create = builder.build().create(FileStorageApi.class);
        this.api = (FileStorageApi) create;
    }
}
