/*
 * Whether a config starts its screen plainly or awaiting a result.
 */
package com.baidu.tbadk.core.frameworkData;

public enum IntentAction {
    Activity, ActivityForResult
}
