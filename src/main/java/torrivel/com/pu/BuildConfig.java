package torrivel.com.pu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "torrivel.com.pu";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 20240419;

  public static final String VERSION_NAME = "V1.2.8";

  public static final String BASE_HOST = "https://jk.campus.example:443/";

  public static final String HOST_H5 = "https://h5.campus.example";
}
