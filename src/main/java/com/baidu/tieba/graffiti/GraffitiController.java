package com.baidu.tieba.graffiti;

/**
 * The graffiti module's controller, handed out by its task 2016463. The graffiti module is not in
 * this build, so nothing hands one out here.
 */
public interface GraffitiController {
    void destroy();
}
