/*
 * Stand-in for the mapper of the androidx data-binding adapters library, which has no layouts:
 * it maps nothing but the "_all" variable.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    @Override
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
