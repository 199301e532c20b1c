package app.contact.model

import okhttp3.Call
import okhttp3.Response

/**
 * Holds an HTTP call together with its response.
 */
class ContactBundle(
    val contactRecord: Call,
    val contactDetails: Response
)
