package com.zallavio.pinzi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zallavio.pinzi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Alpha";
  public static final int VERSION_CODE = 40040;
  public static final String VERSION_NAME = "V4.4.0";
  // Fields from build type: release
  public static final String base_url = "http://203.0.113.10:9010/example_app_test/";
  public static final String h5_activity = "http://203.0.113.10:8082/#/pages/activity/index";
  public static final String h5_goods = "http://203.0.113.10:8082/#/pages/index/index";
  public static final String h5_news = "http://203.0.113.10:8082/#/pages/news/index";
  public static final String h5_share = "http://203.0.113.10:8082/index.html";
  public static final String web_socket = "203.0.113.10:9010";
}
