package com.baidu.tbadk.core;

/**
 * Server settings. SERVER_ADDRESS comes from the system property tb.server, so a run points the app
 * at the server stand-in on this machine.
 */
public class TbConfig {
    public static String SERVER_ADDRESS = System.getProperty("tb.server", "http://127.0.0.1:8765/");
}
