package com.draroro;

import androidx.databinding.MergedDataBinderMapper;

/** Data-binding mapper of the com.draroro module, which has no binding layout of its own: with no mappers added it maps nothing. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
