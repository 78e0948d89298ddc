package com.baidu.tieba.ecomm.activity;

/**
 * Searches the last text typed, once typing has paused.
 */
class ForumSearchRunnable implements Runnable {
    private final EcommForumSearchActivity activity;

    ForumSearchRunnable(EcommForumSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.ecommSearchForumViewModel.search(this.activity.searchKeyword);
    }
}
