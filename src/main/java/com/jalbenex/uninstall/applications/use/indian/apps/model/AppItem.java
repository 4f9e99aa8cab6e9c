/*
 * Pairs one installed app's icon, label and package name with the Item entry that named it. It
 * also keeps an expanded flag, which a list row can read and flip.
 */
package com.jalbenex.uninstall.applications.use.indian.apps.model;

import android.graphics.drawable.Drawable;

public class AppItem {

    Drawable appIcon;
    String appName, packageName;
    Item item;
    /**
     * Starts false, so each new row begins collapsed.
     */
    boolean expanded;

    public AppItem(Drawable appIcon, String appName, String packageName, Item item) {
        this.appIcon = appIcon;
        this.appName = appName;
        this.packageName = packageName;
        this.item = item;
    }

    public Drawable getAppIcon() { return appIcon; }
    public String getAppName() { return appName; }
    public String getPackageName() { return packageName; }
    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
    /**
     * These three getters read straight from item, so the item passed to the constructor must not
     * be null.
     */
    public String getIndianAppName() { return item.indianAppName; }
    public String getIndianAppIconLink() { return item.indianAppIconLink; }
    public String getIndianAppLink() { return item.indianAppLink; }
}
