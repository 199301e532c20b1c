/*
 * A Key that can also turn a resource into a new one for a target width and height.
 */
package app.transform;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key
{
  
	public abstract Resource transform(android.content.Context context, Resource resource, int targetWidth, int targetHeight);
}
