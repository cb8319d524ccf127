package com.selvavio.chaozhi.event

/**
 * Posted when the user accepts an update; url is the package or store address.
 */
class UpdateEvent(val url: String)
