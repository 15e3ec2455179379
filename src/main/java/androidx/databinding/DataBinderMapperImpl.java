package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. It merges the app module's mapper; the adapters
 * library's mapper comes in through that mapper's collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cylanor.my.distributor.tracker.DataBinderMapperImpl());
  }
}
