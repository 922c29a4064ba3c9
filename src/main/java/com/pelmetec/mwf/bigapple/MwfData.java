/*
 * Plain holder for four strings about one app (name, package name, image URL, store URL); the
 * setters do no checking, so each field stays null until it is set.
 */
package com.pelmetec.mwf.bigapple;

import androidx.annotation.Keep;

@Keep
public class MwfData {
  private String appName;
  private String packageName;
  private String imageUrl;
  private String storeUrl;

  public String getAppName() {
    return appName;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getStoreUrl() {
    return storeUrl;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setStoreUrl(String storeUrl) {
    this.storeUrl = storeUrl;
  }
}
