package com.baidu.tbadk.editortools.imagetool;

import com.baidu.tbadk.img.WriteImagesInfo;

/**
 * The chosen images an image tool shows, and whether more may be added.
 */
public class ImageToolData {
    public final WriteImagesInfo writeImagesInfo;
    public final boolean canAdd;

    public ImageToolData(WriteImagesInfo writeImagesInfo, boolean canAdd) {
        this.writeImagesInfo = writeImagesInfo;
        this.canAdd = canAdd;
    }
}
