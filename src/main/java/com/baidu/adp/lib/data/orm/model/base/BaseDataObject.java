package com.baidu.adp.lib.data.orm.model.base;

/**
 * Base of the data objects that can be kept in the app's object store.
 */
public class BaseDataObject {
}
