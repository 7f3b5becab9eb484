package androidx.databinding;

/**
 * The app's merged data-binding mapper, which DataBindingUtil loads by name: it gathers the app
 * module's mapper, which adds the mappers it depends on (the media picker's and the base
 * adapters').
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.weldatra.advodroid.DataBinderMapperImpl());
    }
}
