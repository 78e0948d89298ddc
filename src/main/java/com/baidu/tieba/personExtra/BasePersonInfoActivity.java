package com.baidu.tieba.personExtra;

import com.baidu.tbadk.core.BaseFragmentActivity;

/**
 * Base of the person pages made of one fragment per page type (PersonInfoPagerAdapter). The pages
 * themselves (a user's forums, his home) belong to the host app and are not in these files.
 */
public abstract class BasePersonInfoActivity extends BaseFragmentActivity {
}
