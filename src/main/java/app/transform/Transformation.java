package app.transform;

import b3.Resource;

public interface Transformation<T> extends Key
{
  
	/**
	 * Implementations may return the input unchanged; MultiTransformation relies on that case.
	 */
	public abstract Resource transform(com.bumptech.glide.d_2 context, Resource resource, int targetWidth, int targetHeight);
}
