/*
 * Keeps three shared stores: tasks by cmd, listeners by cmd, and the net or HTTP messages still
 * waiting for a reply. A cmd's task must be registered before its messages are sent, because
 * sendMessage looks the task up each time. Net and HTTP messages whose cmd has no HTTP task are
 * dropped unsent. Replies pass through the pending set on the main thread, so removeMessage can
 * cancel them right up to dispatch. Custom messages are answered on the sender's own thread.
 */
package com.baidu.adp.framework;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.NetMessage;
import com.baidu.adp.framework.message.NetResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.framework.task.HttpMessageTask;
import com.baidu.adp.framework.task.MessageTask;
import com.baidu.adp.lib.safe.SafeHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's message bus. Tasks say what a cmd does; listeners hear the replies of their cmds on the
 * main thread. Custom messages run in process at once. Net and HTTP messages are posted to the URL
 * of their HTTP task on a background thread (no long-connection server exists, so net messages go
 * over HTTP as they do when the socket is down); the reply is decoded there by the task's responded
 * class and dispatched on the main thread with the original message attached.
 */
public class MessageManager {
    /** Error set on a reply whose request never reached the server or could not be decoded. */
    public static final int ERROR_NETWORK = -1;
    private static final MessageManager INSTANCE = new MessageManager();
    /**
     * Concurrent because tasks are registered and looked up without the manager's lock; a second
     * task for one cmd replaces the first.
     */
    private final Map<Integer, MessageTask> mTasks = new ConcurrentHashMap<>();
    /**
     * Guarded by the manager's lock; each list keeps registration order, which is the order in
     * which listeners hear a reply.
     */
    private final Map<Integer, List<MessageListener<?>>> mListeners = new HashMap<>();
    /**
     * Holds each in-flight net or HTTP message until its reply is dispatched or removeMessage
     * drops it; only messages still in this set get their reply through.
     */
    private final Set<Message<?>> mPending = Collections.newSetFromMap(new ConcurrentHashMap<Message<?>, Boolean>());
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public void registerTask(MessageTask task) {
        this.mTasks.put(task.getCmd(), task);
    }

    public void unRegisterTask(int cmd) {
        this.mTasks.remove(cmd);
    }

    public MessageTask findTask(int cmd) {
        return this.mTasks.get(cmd);
    }

    public synchronized void registerListener(MessageListener<?> listener) {
        // A NetMessageListener is built with two cmds, so it lands under both its HTTP and its
        // socket cmd.
        for (int cmd : listener.getCmds()) {
            registerListener(cmd, listener);
        }
    }

    /** Registers the listener for this cmd, whatever cmds it was made with. */
    public synchronized void registerListener(int cmd, MessageListener<?> listener) {
        List<MessageListener<?>> list = this.mListeners.get(cmd);
        if (list == null) {
            list = new ArrayList<>();
            this.mListeners.put(cmd, list);
        }
        // Keeps a listener once per cmd, so registering it twice does not make it hear each reply
        // twice.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unRegisterListener(MessageListener<?> listener) {
        for (List<MessageListener<?>> list : this.mListeners.values()) {
            list.remove(listener);
        }
    }

    /** Removes every listener registered under this tag. */
    public synchronized void unRegisterListener(BdUniqueId tag) {
        for (List<MessageListener<?>> list : this.mListeners.values()) {
            // Walks backwards so that removing an index does not shift the next, unchecked entry
            // into the removed slot.
            for (int i = list.size() - 1; i >= 0; i--) {
                // Tags compare by identity; a listener with no tag matches only a null tag.
                if (list.get(i).getTag() == tag) {
                    list.remove(i);
                }
            }
        }
    }

    /** Drops the replies of this tag's requests still on their way. */
    public void removeMessage(BdUniqueId tag) {
        // The concurrent set allows removal during this loop; a reply whose message is gone is
        // dropped in post before dispatch.
        for (Message<?> message : this.mPending) {
            if (message.getTag() == tag) {
                this.mPending.remove(message);
            }
        }
    }

    public void sendMessage(Message<?> message) {
        if (message instanceof CustomMessage) {
            CustomMessage<?> customMessage = (CustomMessage<?>) message;
            MessageTask task = this.mTasks.get(message.getCmd());
            // With no custom task for the cmd, the request's own data is echoed back as the reply,
            // so listeners receive the message directly.
            CustomResponsedMessage<?> result = task instanceof CustomMessageTask
                    ? ((CustomMessageTask) task).run(customMessage)
                    : new CustomResponsedMessage<Object>(message.getCmd(), customMessage.getData());
            // A task returning null means no reply, and no listener is called.
            if (result != null) {
                result.setOrginalMessage(message);
                dispatchResponsedMessage(result);
            }
        } else if (message instanceof NetMessage || message instanceof HttpMessage) {
            MessageTask task = this.mTasks.get(message.getCmd());
            if (task instanceof HttpMessageTask) {
                // Added before the worker starts, so a cancel issued right after sending still
                // catches it. If the same message object is sent twice, it is added once; the
                // first reply removes it and the second reply is dropped.
                this.mPending.add(message);
                this.mExecutor.execute(() -> post((HttpMessageTask) task, message));
            }
        }
    }

    /** Runs the custom task of the message's cmd here and now and hands back its result. */
    @SuppressWarnings("unchecked")
    public <T> CustomResponsedMessage<T> runTask(CustomMessage<?> message, Class<T> clazz) {
        MessageTask task = this.mTasks.get(message.getCmd());
        // Unlike sendMessage, this dispatches nothing and makes no default reply: a cmd without a
        // custom task gives null.
        if (!(task instanceof CustomMessageTask)) {
            return null;
        }
        CustomResponsedMessage<T> result = (CustomResponsedMessage<T>) ((CustomMessageTask) task).run(message);
        if (result != null) {
            result.setOrginalMessage(message);
        }
        return result;
    }

    public <T> CustomResponsedMessage<T> runTask(int cmd, Class<T> clazz) {
        return runTask(new CustomMessage<Object>(cmd), clazz);
    }

    /** Hands the reply to the listeners of its cmd, on the calling thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void dispatchResponsedMessage(ResponsedMessage<?> message) {
        List<MessageListener<?>> listeners;
        synchronized (this) {
            List<MessageListener<?>> list = this.mListeners.get(message.getCmd());
            // Copies the list under the lock and then calls listeners outside it, so a listener
            // can register or unregister during onMessage without disturbing this loop.
            listeners = list == null ? new ArrayList<MessageListener<?>>() : new ArrayList<>(list);
        }
        for (MessageListener listener : listeners) {
            // A self listener skips replies whose request is unknown or was sent under another
            // tag, compared by identity.
            if (listener.isSelfListener() && (message.getOrginalMessage() == null || message.getOrginalMessage().getTag() != listener.getTag())) {
                continue;
            }
            listener.onMessage(message);
        }
    }

    private void post(HttpMessageTask task, Message<?> message) {
        NetResponsedMessage<?> response;
        try {
            // The reply is made before the request, so even a failed post reaches listeners as a
            // reply that carries an error.
            response = newResponse(task.getResponsedClass(), message.getCmd());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no reply class for cmd " + message.getCmd(), e);
        }
        response.setOrginalMessage(message);
        byte[] body = null;
        try {
            body = request(task, message);
            // Decoding failures fall into the same catch as network failures and also report
            // ERROR_NETWORK.
            response.decodeInBackGround(message.getCmd(), body);
            response.beforeDispatchInBackGround(message.getCmd(), body);
        } catch (Exception e) {
            response.setError(ERROR_NETWORK);
            // String.valueOf turns an exception without a message into the text "null".
            response.setErrorString(String.valueOf(e.getMessage()));
        }
        // Stays null when the request threw.
        final byte[] data = body;
        SafeHandler.getInstance().post(() -> {
            // Dispatches only if the message is still pending: a removeMessage for its tag before
            // this point drops the reply, and then the after-dispatch step never runs either.
            if (this.mPending.remove(message)) {
                dispatchResponsedMessage(response);
                // Sent back to a worker so this step runs off the main thread, after every
                // listener has had the reply.
                this.mExecutor.execute(() -> response.afterDispatchInBackGround(message.getCmd(), data));
            }
        });
    }

    private static NetResponsedMessage<?> newResponse(Class<?> clazz, int cmd) throws ReflectiveOperationException {
        try {
            // Tries a no-argument constructor first, then one that takes the cmd.
            return (NetResponsedMessage<?>) clazz.getConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            return (NetResponsedMessage<?>) clazz.getConstructor(int.class).newInstance(cmd);
        }
    }

    private static byte[] request(HttpMessageTask task, Message<?> message) throws Exception {
        byte[] body;
        String contentType;
        if (message instanceof NetMessage) {
            Object encoded = ((NetMessage) message).getEncodedData(task.isNeedAddCommenParam());
            // The encoded object must be a Wire message; a null encoding posts an empty body.
            body = encoded == null ? new byte[0] : ((com.squareup.wire.Message) encoded).toByteArray();
            contentType = "application/x-protobuf";
        } else {
            // Copies the params in their order so that common params added below do not change the
            // message itself; a common param whose key is already present overrides that value in
            // place.
            Map<String, String> params = new java.util.LinkedHashMap<>(((HttpMessage) message).getParams());
            if (task.isNeedAddCommenParam()) {
                task.addCommonParams(params);
            }
            body = formBody(params);
            contentType = "application/x-www-form-urlencoded";
        }
        return post(task.getUrl(), contentType, body);
    }

    /** The params as a form post's body. */
    public static byte[] formBody(Map<String, String> params) throws java.io.UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Keys and values are URL-encoded as UTF-8, e.g. {q: "a b", n: "1&2"} becomes
            // "q=a+b&n=1%262"; no params give an empty body.
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return form.toString().getBytes("UTF-8");
    }

    /** Posts the body to the url, on the calling thread; the reply's body, or a throw when it is no 200. */
    public static byte[] post(String url, String contentType, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Only 200 counts as success; any other status, 204 included, throws.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
        } catch (Exception e) {
            // Frees the connection on the failure path before rethrowing.
            connection.disconnect();
            throw e;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }
}
