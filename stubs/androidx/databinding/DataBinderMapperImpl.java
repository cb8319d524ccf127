/*
 * Stand-in for the class the data-binding compiler generates for the app: the merged mapper that
 * DataBindingUtil uses. It adds the app's own mapper, which walks the module mappers.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selvavio.chaozhi.DataBinderMapperImpl());
    }
}
