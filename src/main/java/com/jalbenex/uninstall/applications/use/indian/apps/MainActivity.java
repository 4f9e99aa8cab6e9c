/*
 * Shows a one-column list of the installed apps named by a remote list of entries, and drops a row
 * once its app has been uninstalled. onCreate builds the list and starts an asynchronous Retrofit
 * request. onResponse fills appItems and refreshes the adapter, while onFailure only shows the
 * error. onActivityResult checks the package saved in preferences, using the same installed()
 * lookup.
 */
package com.jalbenex.uninstall.applications.use.indian.apps;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalbenex.uninstall.applications.use.indian.apps.adapter.AppAdapter;
import com.jalbenex.uninstall.applications.use.indian.apps.helper.ApiInterface;
import com.jalbenex.uninstall.applications.use.indian.apps.model.AppItem;
import com.jalbenex.uninstall.applications.use.indian.apps.model.Item;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends Activity implements Callback<List<Item>> {

    public SharedPreferences prefs;
    ArrayList<AppItem> appItems = new ArrayList<>();
    AppAdapter appAdapter = new AppAdapter(appItems, this);
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPreferences returns a file private to this activity, so the keys read in
        // onActivityResult must be written through this same prefs object.
        prefs = getPreferences(MODE_PRIVATE);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(appAdapter);
        setContentView(recyclerView);
        new Retrofit.Builder().baseUrl(getString(R.string.api_url))
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ApiInterface.class).getAppList().enqueue(this);
    }

    @Override
    public void onResponse(Call<List<Item>> call, Response<List<Item>> response) {
        for (Item item : response.body()) {
            // Only entries whose link carries an id query parameter naming an installed package
            // become rows. For example, details?id=alpha becomes a row with the installed app's
            // own icon and label, while details?id=gone and an entry with no link are skipped.
            // Rows are appended to whatever appItems already holds.
            ApplicationInfo info = item.chineseAppLink == null ? null
                    : installed(Uri.parse(item.chineseAppLink).getQueryParameter("id"));
            if (info != null) {
                appItems.add(new AppItem(info.loadIcon(getPackageManager()),
                        info.loadLabel(getPackageManager()).toString(), info.packageName, item));
            }
        }
        appAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<List<Item>> call, Throwable t) {
        Toast.makeText(this, t.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A row is removed only if the saved package is no longer installed, so a cancelled
        // uninstall leaves the list as it was. The saved Position, which defaults to 0, must still
        // index that same row.
        if (requestCode == 100 && installed(prefs.getString("DELETE_PACKAGE_NAME", null)) == null) {
            appItems.remove(prefs.getInt("Position", 0));
            appAdapter.notifyDataSetChanged();
        }
    }

    private ApplicationInfo installed(String packageName) {
        try {
            return getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
