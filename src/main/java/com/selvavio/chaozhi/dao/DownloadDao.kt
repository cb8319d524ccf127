package com.selvavio.chaozhi.dao

// The download records are one class, kept in the db package.
typealias DownloadDao = com.selvavio.chaozhi.db.DownloadDao
