package com.example.mdmf.parent;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.mdmf.parent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.4.4";
  public static final String API_HOST = "http://app.service.example/mfappservice/";
  public static final String API_BUCKETNAME = "mfapp-video";
  public static final String API_H5HOST = "http://app.service.example/shiftApp/";
}
