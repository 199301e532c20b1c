package app.transform;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for retrieving an {@link EncodingMode} for a given resource.
 *
 * @param <T> The type of the resource.
 */
public interface EncoderProvider<T> extends FileMatcher<Resource<T>> {
    /**
     * Chooses how the resource is encoded, given these options.
     */
    EncodeStrategy getEncoder(Options options);
}
