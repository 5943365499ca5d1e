package androidx.databinding;

/**
 * App-level mapper that DataBindingUtil instantiates by name (sMapper = new DataBinderMapperImpl()).
 * The Android Gradle plugin generates it in the app module; without the plugin it is checked in.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elmera.bidmything.DataBinderMapperImpl());
  }
}
