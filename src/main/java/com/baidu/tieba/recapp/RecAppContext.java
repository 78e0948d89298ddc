package com.baidu.tieba.recapp;

import com.baidu.tbadk.TbPageContext;

/**
 * A page that shows advertised apps among its rows.
 */
public interface RecAppContext {
    TbPageContext<?> getTbPageContext();
}
