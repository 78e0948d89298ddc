package com.baidu.tieba.manga;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.manga.category.GetCartoonCategoryHttpResponseMessage;
import com.baidu.tieba.manga.category.GetCartoonCategorySocketResponseMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

/**
 * The category lists. Made at start, it registers the category request. It hears the app's
 * state-change broadcast (2000994); a category page asks for its rows itself, so nothing more is
 * done here.
 */
class MangaCategoryListener extends CustomMessageListener {
    MangaCategoryListener(int cmd) {
        super(cmd);
        TaskRegisterHelper.registerTask(309351, 1003096, "c/e/cartoon/getCartoonCategoryList", GetCartoonCategoryHttpResponseMessage.class, false, false, true, false);
        TaskRegisterHelper.registerSocketTask(309351, GetCartoonCategorySocketResponseMessage.class, false, false);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> responsedMessage) {
    }
}
