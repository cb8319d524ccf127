package com.draroro.base

typealias BaseRecyclerAdapter = BaseAdapter
