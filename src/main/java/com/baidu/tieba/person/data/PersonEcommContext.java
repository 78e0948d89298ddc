package com.baidu.tieba.person.data;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.ListView.TypedListItem;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.UserData;

import java.util.List;

import tbclient.DisplayWindow;

/**
 * What the person page hands over (cmd 2016472, shared with the thread page) for its shop window
 * row: its page, its row adapters and rows, whose page it is, the window of its profile reply, and
 * a window change (message) to apply. The window row made here stays on windowData.
 */
public class PersonEcommContext {
    public TbPageContext<?> pageContext;
    public List<TypeAdapter<?, ?>> adapters;
    public List<TypedListItem> dataList;
    public CustomResponsedMessage<?> message;
    public boolean isSelf;
    public UserData mUserData;
    public DisplayWindow window;
    public TypedListItem windowData;
}
