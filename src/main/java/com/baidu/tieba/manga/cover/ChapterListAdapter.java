/*
 * Shows chapters as centred text cells, each holding its chapter id. A cell is reused when the
 * grid hands one back. setChapters keeps the caller's list itself rather than a copy, so later
 * changes to that list appear at the next redraw. The list must not be null, since getCount reads
 * its size.
 */
package com.baidu.tieba.manga.cover;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.tieba.R;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

import java.util.ArrayList;

/**
 * The cells of the cover's chapter grid: the number of each chapter.
 */
public class ChapterListAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<MangaChapterDetailData> chapters = new ArrayList<>();

    public ChapterListAdapter(Context context) {
        this.context = context;
    }

    public void setChapters(ArrayList<MangaChapterDetailData> chapters) {
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.chapters.size();
    }

    @Override
    public MangaChapterDetailData getItem(int position) {
        return this.chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView is reused. Gravity, padding and background are set on every call, so a
        // new cell and a reused cell look the same.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(this.context);
        view.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so the vertical space is 16 px on each side whatever the screen
        // density.
        view.setPadding(0, 16, 0, 16);
        view.setBackgroundResource(R.drawable.manga_chapter_cell);
        view.setText(String.valueOf(getItem(position).getChapterId()));
        return view;
    }
}
