package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: the app's own mapper merged with the adapters library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new dk.privifen.mobile.DataBinderMapperImpl());
  }
}
