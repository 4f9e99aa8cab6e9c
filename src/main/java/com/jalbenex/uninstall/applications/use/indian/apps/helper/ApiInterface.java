/*
 * Declares a Retrofit GET request to /indianapp/api/get-data whose reply becomes a List of Item.
 */
package com.jalbenex.uninstall.applications.use.indian.apps.helper;

import com.jalbenex.uninstall.applications.use.indian.apps.model.Item;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {

    @GET("/indianapp/api/get-data")
    public Call<List<Item>> getAppList();
}
