package app.glide;

import com.bumptech.glide.Registry;

/**
 * Registers components with a Glide {@link Registry}.
 */
@Deprecated
public interface ComponentRegistrar {
  void registerComponents(Registry registry);
}
