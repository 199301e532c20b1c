package app.contact.model

import app.tasks.PlacesRequest
import app.tasks.ReconnectTask

/**
 * Holds a ReconnectTask record together with its PlacesRequest details.
 */
class ContactBundle(
    val contactRecord: ReconnectTask,
    val contactDetails: PlacesRequest
)
