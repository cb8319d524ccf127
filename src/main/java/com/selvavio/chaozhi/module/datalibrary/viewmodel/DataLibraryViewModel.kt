package com.selvavio.chaozhi.module.datalibrary.viewmodel

import com.draroro.base.BaseXmlModel

/**
 * A data-library row (item_datalibrary, DataLibraryItemBinding).
 */
class DataLibraryViewModel : BaseXmlModel()
