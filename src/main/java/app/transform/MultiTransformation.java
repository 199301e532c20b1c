/*
 * Chains several Transformations into one: transform feeds each step's output into the next step
 * and recycles intermediate resources. updateDigest, equals and hashCode all follow the list in
 * order, so the same steps in a different order give a different key and are not equal.
 */
package app.transform;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation<T> implements Transformation<T>
{
  public final List<Transformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(Transformation<T>... transformations) {
    // With no steps, transform would hand back its input unchanged, so an empty list is refused
    // here.
    if (transformations.length == 0) {
      throw new IllegalArgumentException(("MultiTransformation must contain" +
          " at least one Transformation"));
    }
    // Arrays.asList is backed by the varargs array, so the list is fixed-size and cannot grow or
    // shrink.
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public final void updateDigest(MessageDigest messageDigest) {
    Iterator localIterator = transformations.iterator();
    while(localIterator.hasNext()) {
      ((Transformation)localIterator.next()).updateDigest(messageDigest);
    }
  }

  @Override
  public final Resource transform(android.content.Context context, Resource resource, int outWidth, int outHeight) {
    Resource current = resource;
    Iterator localIterator = transformations.iterator();
    while (localIterator.hasNext()) {
      Transformation<T> transformation = (Transformation<T>)localIterator.next();
      Resource transformed = transformation.transform(context, current, outWidth, outHeight);
      // Release intermediate results that are neither the input nor the new result.
      if (current != null && !current.equals(resource) && !current.equals(transformed)) {
        // With steps A then B: once B returns a new resource, A's output is recycled, but the
        // caller's original input is never recycled here.
        current.recycle();
      }
      current = transformed;
    }
    return current;
  }

  public final boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      return transformations.equals(((MultiTransformation)o).transformations);
    } else {
      return false;
    }
  }

  public final int hashCode() {
    return transformations.hashCode();
  }
}
