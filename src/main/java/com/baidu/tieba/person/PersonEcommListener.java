package com.baidu.tieba.person;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.person.data.PersonEcommContext;

/**
 * The person page's call for its shop window row (2016472, shared with the thread page, whose
 * payload is left alone): adds the row adapter when the page hands its adapters, then applies the
 * window change the page hands, else builds the row from the window of its profile reply.
 */
class PersonEcommListener extends CustomMessageListener {
    PersonEcommListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        if (message == null || !(message.getData() instanceof PersonEcommContext)) {
            return;
        }
        PersonEcommContext context = (PersonEcommContext) message.getData();
        if (context.adapters != null && context.pageContext != null) {
            EcommPersionStatic.addWindowAdapter(context);
        }
        if (context.message != null && context.windowData != null) {
            EcommPersionStatic.updateWindowProduct(context);
        } else if (context.window != null && context.mUserData != null) {
            EcommPersionStatic.buildWindowData(context);
        }
    }
}
