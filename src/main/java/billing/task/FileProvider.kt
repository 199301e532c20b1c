/*
 * Supplies one File on request to whoever holds this interface.
 */
package billing.task

import java.io.File

interface FileProvider {

  fun getFile(): File

}
