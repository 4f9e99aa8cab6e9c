/*
 * Holds one entry of that reply, a source app link and an alternative app's name, icon link and
 * link, read from snake_case JSON keys.
 */
package com.jalbenex.uninstall.applications.use.indian.apps.model;

import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("chinese_app_link")
    public String chineseAppLink;

    @SerializedName("indian_app_name")
    public String indianAppName;

    @SerializedName("indian_app_icon_link")
    public String indianAppIconLink;

    @SerializedName("indian_app_link")
    public String indianAppLink;
}
