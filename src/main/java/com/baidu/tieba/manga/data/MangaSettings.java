package com.baidu.tieba.manga.data;

import com.baidu.adp.lib.data.orm.model.base.BaseDataObject;

import java.io.Serializable;

/**
 * Serializable holder with two public fields and no logic: a boolean tip flag and the id of the
 * chapter being read.
 */
public class MangaSettings extends BaseDataObject implements Serializable {
    private static final long serialVersionUID = -4414533099514409402L;

    public boolean hasShowLikeTip;
    public int currentReadChapterId;
}
