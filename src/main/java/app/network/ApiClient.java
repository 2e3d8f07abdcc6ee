package app.network;

import java.util.concurrent.TimeUnit;

import jx.z_2;

import qj.g_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class ApiClient {

    private final FileStorageApi api;

    public ApiClient() {
        wx.a_2 loggingLevel = wx.a_2.NONE;
        z_2.a_2 clientBuilder =
                new z_2.a_2()
                        .d(20, TimeUnit.SECONDS)
                        .U(20, TimeUnit.SECONDS)
                        .L(20, TimeUnit.SECONDS);


        // UPPER_CAMEL_CASE maps a field named userName to the JSON key "UserName", in both
        // directions.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();

        // Retrofit requires the base URL to end with "/"; otherwise baseUrl throws
        // IllegalArgumentException.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://file.storage.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(g_2.a())
                .client(clientBuilder.c());

        Object create = builder.build().create(FileStorageApi.class);
        this.api = (FileStorageApi) create;
    }
}
