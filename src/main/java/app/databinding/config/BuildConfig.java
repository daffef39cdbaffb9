package app.databinding.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "androidx.databinding.library";
  public static final String BUILD_TYPE = "release";
}
