package com.selvavio.chaozhi.event

/**
 * Posted on the EventBus when the user has logged in.
 */
class LoginEvent
