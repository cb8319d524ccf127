package com.chaozhi.video.model

/**
 * The user as the video-call module knows them: app user id, display name and avatar, and the
 * YunXin account (imAccid, imToken) that the server hands out.
 */
class UserModel {
    var uid: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    var imAccid: String? = null
    var imToken: String? = null
}
