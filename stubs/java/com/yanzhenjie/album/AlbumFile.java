// Stand-in for album 2.1.3's AlbumFile (served, but the app's album build gave it checkIndex): the media file MediaReader
// reads and the grids show; replaces the library's class (tools/Prep.java skips a library class a source root holds).
package com.yanzhenjie.album;

public class AlbumFile implements Comparable<AlbumFile> {
    /** 1-based order in which the file was picked; kept by MultiPickAlbumAdapter. */
    public int checkIndex;
    private String path, bucketName, mimeType;
    private long addDate, size, duration;
    private float latitude, longitude;
    private int mediaType;
    private boolean checked, disable;

    /** Newest first. */
    @Override
    public int compareTo(AlbumFile o) {
        return Long.compare(o.addDate, addDate);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AlbumFile && path != null && path.equals(((AlbumFile) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public void setBucketName(String bucketName) { this.bucketName = bucketName; }

    public String getMimeType() { return mimeType; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public void setAddDate(long addDate) { this.addDate = addDate; }

    public void setLatitude(float latitude) { this.latitude = latitude; }

    public void setLongitude(float longitude) { this.longitude = longitude; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public int getMediaType() { return mediaType; }

    public void setMediaType(int mediaType) { this.mediaType = mediaType; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    public boolean isDisable() { return disable; }

    public void setDisable(boolean disable) { this.disable = disable; }
}
