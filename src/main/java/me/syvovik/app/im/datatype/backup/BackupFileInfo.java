/*
 * Plain data holder for one entry in a backup listing, with the object key, last-modified text,
 * entity tag, size, version id and flags for directory, latest version and delete marker. It also
 * has four extra fields for selection state, a time value, a name and a lifetime string.
 */
package me.syvovik.app.im.datatype.backup;

public class BackupFileInfo {
    public String key ;
    public String lastModified ;
    public String etag ;
    /**
     * size is an int, so a size above Integer.MAX_VALUE cannot be held here.
     */
    public int size ;
    public String versionId ;
    public boolean isDir ;
    public boolean isLatest ;
    public boolean isDeleteMarker ;

    /**
     * These four fields are left out of toString, which prints only the fields above as key=value
     * pairs inside braces.
     */
    public boolean isSelected ;
    public long time ;

    public String name ;
    public String lifeTime ;

    @Override
    public String toString() {
        return new StringBuilder("BackupFileInfo{key='")
            .append(key).append('\'').append(", lastModified='")
            .append(lastModified).append('\'').append(", etag='")
            .append(etag).append('\'').append(", size=")
            .append(size)
            .append(", versionId='")
            .append(versionId).append('\'').append(", isDir=")
            .append(isDir)
            .append(", isLatest=").append(isLatest)
            .append(", isDeleteMarker=").append(isDeleteMarker)
            .append('}')
            .toString();
    }
}
