package com.selvavio.chaozhi.module.datalibrary.viewmodel

import com.draroro.base.BaseViewModel

/**
 * A data-library row (item_datalibrary, DataLibraryItemBinding).
 */
class DataLibraryViewModel : BaseViewModel()
