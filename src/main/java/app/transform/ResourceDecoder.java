package app.transform;

import com.bumptech.glide.load.engine.Resource;

/**
 * A resource decoder that can decode resources of one type to resources of another type.
 *
 * @param <T> The type of the input (source) data.
 * @param <Z> The type of the decoded data that will be placed in the output {@link Resource}.
 */
public interface ResourceDecoder<T, Z> {

    /**
     * Returns true if this decoder can decode this type of source data.
     *
     * @param source The data to be decoded.
     * @param options Options that may be used to alter the behavior of specific decoders and encoders.
     */
    boolean matches(T source, Options options);

    /**
     * Decodes the given source into a resource and returns the resulting resource wrapped with a
     * resource wrapper.
     *
     * @param source The data to be decoded.
     * @param width The ideal width of the output image in px.
     * @param height The ideal height of the output image in px.
     * @param options Options that may be used to alter the behavior of specific decoders and encoders.
     */
    Resource<Z> decode(T source, int width, int height, Options options);
}
