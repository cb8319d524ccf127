package com.selvavio.chaozhi.data

// Other names the screens use for the session and the repository.
typealias AppState = AppSession
typealias UserManager = AppSession
typealias ApiClient = ApiRepository
