package com.baidu.tieba.ecomm.data;

import java.io.Serializable;

/** One tracking line of a delivery: what happened (context) and when (ftime). */
public class ExpressDetailItem implements Serializable {
    private String context;
    private String ftime;

    public String getContext() {
        return this.context;
    }

    public String getFtime() {
        return this.ftime;
    }
}
