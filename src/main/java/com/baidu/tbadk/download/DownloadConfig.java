package com.baidu.tbadk.download;

import java.io.File;

/**
 * Where the downloads of one type go: the directory, the file name's prefix and extension, and the
 * largest size a file of this type may have.
 */
public class DownloadConfig {
    public File directory;
    public String name;
    public String extension;
    public long maxSize;
}
