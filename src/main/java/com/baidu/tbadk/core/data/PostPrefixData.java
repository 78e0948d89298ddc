package com.baidu.tbadk.core.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A forum's title prefixes for new threads: the prefixes to choose from and whether one is needed.
 */
public class PostPrefixData implements Serializable {
    public List<String> prefixes = new ArrayList<>();
    public boolean required;
}
