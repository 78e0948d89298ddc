package com.baidu.tbadk.core.data;

/**
 * An advertised app shown as a thread of a forum list.
 */
public class AdvertAppInfo extends ThreadData {
}
