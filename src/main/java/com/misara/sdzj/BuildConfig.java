package com.misara.sdzj;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.misara.sdzj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pc6";
  public static final int VERSION_CODE = 271;
  public static final String VERSION_NAME = "2.7.1";
  public static final boolean IS_TEST_BUILD = false;
}
