/*
 * Builds the API service from a base URL read once from the live2d.api system property, falling
 * back to a fixed default.
 */
package com.fenranor.live2d.mm.network;

public class ApiClient {

    private static String baseUrl = System.getProperty("live2d.api", "http://api.example/public/api/");


    public static ApiService getApiService(){
        return RetrofitClient.getClient(baseUrl).create(ApiService.class);
    }

}
