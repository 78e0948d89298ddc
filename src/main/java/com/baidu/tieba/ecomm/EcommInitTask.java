package com.baidu.tieba.ecomm;

/**
 * The shop's start-up task, handed to TaskRegistry by EcommStatic. These files give it nothing to
 * prepare: no page reads a value that it could set at start (the product choice page asks 1003128
 * itself when it needs the answer), so it runs without sending anything.
 */
public class EcommInitTask implements Runnable {
    @Override
    public void run() {
    }
}
