package com.baidu.tieba.frs;

import java.util.ArrayList;

/**
 * The tabs of a forum's tab bar.
 */
public class FrsTabData extends ArrayList<FrsTabInfo> {
}
