/*
 * Holds an ordered array of Entry objects and carries it through a Parcel. writeToParcel writes
 * the count and then each entry, and the Parcel constructor, called through CREATOR, reads them
 * back in the same order. equals and hashCode compare the arrays element by element, so two
 * instances with equal entries in the same order are equal.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public final class MetadataEntries implements Parcelable {

  public final Entry[] entries;

  public interface Entry extends Parcelable {}

  /**
   * The list is raw, so an element that is not an Entry makes toArray throw ArrayStoreException.
   */
  public MetadataEntries(ArrayList entries) {
    this.entries = new Entry[entries.size()];
    entries.toArray(this.entries);
  }

  /**
   * Keeps the passed array itself, so later writes to it by the caller show up here.
   */
  public MetadataEntries(Entry... entries) {
    this.entries = entries;
  }

  public MetadataEntries(Parcel in) {
    entries = new Entry[in.readInt()];

    for (int i = 0; i < entries.length; i++) {
      // Each concrete entry class must be loadable by Entry's class loader.
      entries[i] = (Entry) in.readParcelable(Entry.class.getClassLoader());
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    return Arrays.equals(entries, ((MetadataEntries) o).entries);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(entries);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(entries.length);
    for (Entry entry : entries) {
      dest.writeParcelable(entry, 0);
    }
  }

  public static final Creator<MetadataEntries> CREATOR =
      new Creator<MetadataEntries>() {

        @Override
        public MetadataEntries createFromParcel(Parcel in) {
          return new MetadataEntries(in);
        }

        @Override
        public MetadataEntries[] newArray(int size) {
          // A negative size gives an empty array instead of throwing.
          return new MetadataEntries[Math.max(size, 0)];
        }
      };
}
