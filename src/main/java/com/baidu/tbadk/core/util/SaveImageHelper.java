package com.baidu.tbadk.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.baidu.tbadk.TbPageContext;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the picture of the page as shown into the phone's pictures folder.
 */
public class SaveImageHelper {
    /** The saved file, or null when it could not be written. */
    public static File save(TbPageContext<?> pageContext) {
        View root = pageContext.getPageActivity().getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tieba_" + System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
