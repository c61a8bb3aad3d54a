package com.solsavio.account.model

/** One message in the user's inbox. */
class MessageModel {
    var id: Long? = null
    var title: String? = null
    var content: String? = null
    var createTime: String? = null

    /** "0" unread, "1" read. */
    var readStatus: String? = null
}
