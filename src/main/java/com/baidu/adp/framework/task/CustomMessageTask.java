package com.baidu.adp.framework.task;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * Runs a custom message in process; a non-null result is dispatched to the listeners of its cmd.
 */
public class CustomMessageTask extends MessageTask {
    private final CustomRunnable<?> mRunnable;

    public CustomMessageTask(int cmd, CustomRunnable<?> runnable) {
        super(cmd);
        this.mRunnable = runnable;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CustomResponsedMessage<?> run(CustomMessage<?> message) {
        return ((CustomRunnable) this.mRunnable).run(message);
    }

    public interface CustomRunnable<T> {
        CustomResponsedMessage<?> run(CustomMessage<T> customMessage);
    }
}
