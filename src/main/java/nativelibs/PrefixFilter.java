package nativelibs;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A filename filter used for filtering on filename prefixes.
 */
public final class PrefixFilter implements FilenameFilter {

    public final String prefix;

    public PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Case-sensitive, so prefix "lib" rejects "Libfoo.so".
        return name.startsWith(prefix);
    }

}
