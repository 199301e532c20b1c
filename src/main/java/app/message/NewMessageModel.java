/*
 * Has no fields; toString returns the same fixed text with every value printed as null.
 */
package app.message;

public final class NewMessageModel {
  @Override
  public final String toString() {
    return "NewMessageModel{messageType='" + ("null") + '\'' + ", text='" + ("null") + '\'' + ", id='" + ("null") + '\'' + ", timestamp='" + ("null") + '\'' + ", author=" + (null) + '}';
  }
}
