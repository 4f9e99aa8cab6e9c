/*
 * Lists apps in a RecyclerView, each row showing the app's icon and name, a delete button that
 * opens the system uninstall screen, and a hidden section with an alternative app's name and icon
 * that opens that app's link when tapped. onCreateViewHolder inflates a row and onBindViewHolder
 * fills it from the AppItem at that position. Tapping a row flips the item's expanded flag and
 * rebinds the row. Before the uninstall screen opens, the package name and row position are saved
 * in the activity's prefs.
 */
package com.jalbenex.uninstall.applications.use.indian.apps.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalbenex.uninstall.applications.use.indian.apps.MainActivity;
import com.jalbenex.uninstall.applications.use.indian.apps.R;
import com.jalbenex.uninstall.applications.use.indian.apps.model.AppItem;

import java.util.ArrayList;

/**
 * The list reference is stored as given, so the caller and this adapter share it and getItemCount
 * follows its current size.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {

    ArrayList<AppItem> appItems;
    MainActivity mainActivity;

    public AppAdapter(ArrayList<AppItem> appItems, MainActivity mainActivity) {
        this.appItems = appItems;
        this.mainActivity = mainActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves it to RecyclerView to attach the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each row's child views once, when the row is inflated, so binding does not search
     * the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView appTitle, IndianTitle;
        ImageView deleteButton;
        RelativeLayout subItem;
        ImageView IndianIcon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.app_icon);
            appTitle = itemView.findViewById(R.id.app_name);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            subItem = itemView.findViewById(R.id.sub_item);
            IndianIcon = itemView.findViewById(R.id.alter_app_icon);
            IndianTitle = itemView.findViewById(R.id.alter_app_name);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final AppItem appItem = appItems.get(holder.getAdapterPosition());

        boolean isExpanded = appItem.isExpanded();
        // GONE removes the collapsed section from the layout, so the row takes no space for it.
        holder.subItem.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        Glide.with(mainActivity).load(appItem.getAppIcon()).centerCrop().into(holder.imageView);
        holder.appTitle.setText(appItem.getAppName());

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unInstall(appItem.getPackageName(), position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the flag and then calling notifyItemChanged rebinds this row, which
                // shows or hides subItem through the visibility line above.
                appItem.setExpanded(!appItem.isExpanded());
                notifyItemChanged(position);
            }
        });

        holder.IndianTitle.setText(appItem.getIndianAppName());

        Glide.with(mainActivity).load(appItem.getIndianAppIconLink())
                .centerCrop()
                .into(holder.IndianIcon);

        holder.subItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_VIEW lets the system choose an app, such as a browser, to open the
                // alternative app's link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appItem.getIndianAppLink()));
                mainActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appItems.size();
    }

    public void unInstall(String packageName, int position) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // The package: scheme tells ACTION_DELETE which app to remove, for example
        // "package:com.example.app".
        intent.setData(Uri.parse("package:" + packageName));

        // Remember the package and row so the activity can handle the uninstall result
        mainActivity.prefs.edit().putString("DELETE_PACKAGE_NAME", packageName).apply();
        mainActivity.prefs.edit().putInt("Position", position).apply();
        // The result comes back to the activity's onActivityResult with request code 100.
        mainActivity.startActivityForResult(intent, 100);
    }

}
