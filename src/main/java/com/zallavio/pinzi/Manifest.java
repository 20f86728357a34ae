package com.zallavio.pinzi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Custom permission name, prefixed with the application package.
     */
    public static final String JPUSH_MESSAGE="com.zallavio.pinzi.permission.JPUSH_MESSAGE";
  }
}
