package androidx.databinding;

/**
 * The mapper DataBindingUtil creates; a build with data binding would generate it. It hands every
 * lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenvitra.seafood.DataBinderMapperImpl());
    }
}
