/*
 * Stand-in for the album screen of the host app (not rebuilt here). It lists the image files of
 * the folder that the setting tb.album.dir names (default stubs/album), checked as the incoming
 * selection has them; the user ticks up to the selection's maximum and taps 完成. It answers like
 * the album: "album_result" is the new selection (a WriteImagesInfo as JSON), "camera_result" is
 * false (it has no camera), "camera_request_from" echoes the config's value; back answers
 * cancelled with "last_album_id" (the folder).
 */
package standin.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumActivity extends Activity {
    private final List<CheckBox> mBoxes = new ArrayList<>();
    private final List<File> mFiles = new ArrayList<>();
    private final WriteImagesInfo mInfo = new WriteImagesInfo();
    private File mFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mInfo.parseJson(getIntent().getStringExtra(AlbumActivityConfig.WRITE_IMAGES_INFO));
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < this.mInfo.size(); i++) {
            chosen.add(new File(this.mInfo.getChosedFiles().get(i).getFilePath()).getAbsolutePath());
        }
        this.mFolder = new File(System.getProperty("tb.album.dir", "stubs/album")).getAbsoluteFile();
        File[] files = this.mFolder.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp|bmp)"));
        if (files != null) {
            Arrays.sort(files);
            this.mFiles.addAll(Arrays.asList(files));
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("相册 " + this.mFolder.getName() + "（最多 " + this.mInfo.getMaxImagesAllowed() + " 张）");
        list.addView(title);
        for (File file : this.mFiles) {
            CheckBox box = new CheckBox(this);
            box.setText(file.getName());
            box.setChecked(chosen.contains(file.getAbsolutePath()));
            box.setOnCheckedChangeListener((view, checked) -> {
                if (checked && checkedCount() > this.mInfo.getMaxImagesAllowed()) {
                    view.setChecked(false);
                    Toast.makeText(this, "最多选择 " + this.mInfo.getMaxImagesAllowed() + " 张", Toast.LENGTH_SHORT).show();
                }
            });
            this.mBoxes.add(box);
            list.addView(box);
        }
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishWithSelection());
        list.addView(done);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    private int checkedCount() {
        int count = 0;
        for (CheckBox box : this.mBoxes) {
            count += box.isChecked() ? 1 : 0;
        }
        return count;
    }

    private void finishWithSelection() {
        this.mInfo.clear();
        for (int i = 0; i < this.mBoxes.size(); i++) {
            if (this.mBoxes.get(i).isChecked()) {
                ImageFileInfo file = new ImageFileInfo();
                file.setFilePath(this.mFiles.get(i).getAbsolutePath());
                this.mInfo.addChooseFile(file);
            }
        }
        this.mInfo.setLastAlbumId(this.mFolder.getPath());
        Intent data = new Intent();
        data.putExtra("album_result", this.mInfo.toJsonString());
        data.putExtra("camera_result", false);
        data.putExtra(AlbumActivityConfig.REQUEST_FROM, getIntent().getIntExtra(AlbumActivityConfig.REQUEST_FROM, 0));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("last_album_id", this.mFolder.getPath());
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
