package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads by this name: it merges the app's own layouts
 * (com.cydabex.library.DataBinderMapperImpl) with those of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cydabex.library.DataBinderMapperImpl());
  }
}
