package com.draroro.frame;

import androidx.databinding.MergedDataBinderMapper;

/** Data-binding mapper of the com.draroro.frame module, which has no binding layout of its own: with no mappers added it maps nothing. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
