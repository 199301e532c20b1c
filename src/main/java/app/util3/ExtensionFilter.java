package app.util3;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

/**
 * Accepts the files whose extension (the text after the last dot) is in the list.
 */
public class ExtensionFilter implements FileFilter {
    private final List<String> extensions;

    public ExtensionFilter(List<String> extensions) {
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return file.isFile() && dot >= 0 && extensions.contains(name.substring(dot + 1));
    }
}
