package com.baidu.tieba.legoBusiness;

import com.baidu.tieba.lego.card.LegoCard;
import com.baidu.tieba.lego.card.LegoCardRegistry;
import com.baidu.tieba.legoBusiness.bless.BlessCardFactory;
import com.baidu.tieba.legoBusiness.bless.model.SendBlessHttpResponse;
import com.baidu.tieba.legoBusiness.bless.model.SendBlessSocketResponse;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

import java.util.List;

/**
 * Registers the bless request (HTTP 1003080, socket 309330) when loaded, and hands the given card
 * list and a new BlessCardFactory to LegoCardRegistry.
 */
public class LegoStatic {
    static {
        TaskRegisterHelper.registerSocketTask(309330, SendBlessSocketResponse.class, false, false);
        TaskRegisterHelper.registerTask(309330, 1003080, "c/c/bless/sendBless", SendBlessHttpResponse.class, true, false, true, true);
    }

    public static void applyBlessCards(List<LegoCard> list) {
        LegoCardRegistry.register(list, new BlessCardFactory());
    }
}
