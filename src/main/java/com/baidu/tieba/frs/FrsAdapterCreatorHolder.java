package com.baidu.tieba.frs;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The forum lists' adapter creator, set by the forum extras' registrar at start.
 */
public class FrsAdapterCreatorHolder {
    public static final AtomicReference<FrsAdapterCreator> creator = new AtomicReference<>();
}
