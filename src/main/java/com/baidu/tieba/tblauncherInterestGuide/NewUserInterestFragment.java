/*
 * Shows the guide page with ten tag icons keyed by bid 1 to 10 and a confirm button. Tag data
 * comes from the activity's guide model in onCreate or is pushed in through setInterestData.
 * bindTags loads each tag's icon and stores the Tag on that icon. One shared listener opens an
 * InterestTagController box under a cover view when an icon is tapped. The confirm button passes
 * on the like-change flag, sends the main-tab message and finishes the activity. bindTags reaches
 * only icons already in iconViewsByBid, which onCreateView fills.
 */
package com.baidu.tieba.tblauncherInterestGuide;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.tbadk.core.BaseFragment;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.MainTabActivityConfig;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tblauncherInterestGuide.data.InterestFrsData;
import com.baidu.tieba.tblauncherInterestGuide.model.NewUserGuideModel;

import java.util.ArrayList;
import java.util.Hashtable;

public class NewUserInterestFragment extends BaseFragment {
    private ViewGroup mRoot;
    private View coverView;
    private Button confirmButton;
    private TbImageView iconView1;
    private TbImageView iconView2;
    private TbImageView iconView3;
    private TbImageView iconView4;
    private TbImageView iconView5;
    private TbImageView iconView6;
    private TbImageView iconView7;
    private TbImageView iconView8;
    private TbImageView iconView9;
    private TbImageView iconView10;
    /**
     * Maps each bid 1 to 10 to its icon; empty until onCreateView registers the views.
     */
    private final Hashtable<Integer, TbImageView> iconViewsByBid = new Hashtable<>();

    private NewUserGuideActivity guideActivity;
    private NewUserGuideModel guideModel;
    private boolean isNewUser = false;
    /**
     * Set once data has been pushed in, so initData no longer binds from the model.
     */
    private boolean dataReceived = false;

    /**
     * Gates the icon click handler while a box is being created and shown.
     */
    private boolean clickEnabled = true;

    public void setInterestData(InterestFrsData data) {
        bindTags(data);
        dataReceived = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.guideActivity = (NewUserGuideActivity) getBaseFragmentActivity();
        this.guideModel = guideActivity.getGuideModel();
        initData(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated fragment restores the flag from the bundle rather than from the
        // intent.
        outState.putBoolean("is_new_user", isNewUser);
    }

    private void initData(Bundle savedInstanceState) {
        // Skipped when there is no model or when data was already pushed through setInterestData.
        if (this.guideModel != null && !this.dataReceived) {
            if (savedInstanceState != null) {
                this.isNewUser = savedInstanceState.getBoolean("is_new_user");
            } else {
                // Defaults to false when the intent has no extra.
                this.isNewUser = guideActivity.getIntent().getBooleanExtra("is_new_user", false);
            }
            bindTags(this.guideModel.getInterestFrsData());
        }
    }

    private void bindTags(InterestFrsData data) {
        if (data != null) {
            ArrayList<InterestFrsData.Tag> tagList = data.getTag_list();
            if (tagList != null && tagList.size() != 0) {
                for (int i = 0; i < tagList.size(); i++) {
                    InterestFrsData.Tag tag = tagList.get(i);
                    // Bids outside 1 to 10 have no icon and are ignored; a later tag with the same
                    // bid replaces an earlier tag on that icon.
                    if (tag.getBid() >= 1 && tag.getBid() <= 10) {
                        TbImageView icon = iconViewsByBid.get(tag.getBid());
                        if (icon != null) {
                            // The Tag on the view is what the shared click listener uses to tell a
                            // tag icon from the confirm button.
                            icon.setTag(tag);
                            icon.startLoad(tag.getBicon(), 21, false);
                        }
                    }
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局
        try {
            // Inflated without a parent; the fragment manager attaches the returned view.
            mRoot = (ViewGroup) LayoutInflater.from(inflater.getContext()).inflate(R.layout.guide_main, null);
        } catch (InflateException e) {
            // Debug builds rethrow so the failure shows. Other builds log it, tell the activity,
            // report low memory and return an empty FrameLayout, which leaves every view field
            // null.
            if (TbadkCoreApplication.getInst().isDebugMode()) {
                throw e;
            }
            BdLog.e(e);
            guideActivity.handleInflateError();
            TbadkCoreApplication.getInst().onAppMemoryLow();
            return new FrameLayout(inflater.getContext());
        }
        coverView = mRoot.findViewById(R.id.root_main_view_cover);
        iconView1 = (TbImageView) mRoot.findViewById(R.id.icon_1);
        iconView2 = (TbImageView) mRoot.findViewById(R.id.icon_2);
        iconView3 = (TbImageView) mRoot.findViewById(R.id.icon_3);
        iconView4 = (TbImageView) mRoot.findViewById(R.id.icon_4);
        iconView5 = (TbImageView) mRoot.findViewById(R.id.icon_5);
        iconView6 = (TbImageView) mRoot.findViewById(R.id.icon_6);
        iconView7 = (TbImageView) mRoot.findViewById(R.id.icon_7);
        iconView8 = (TbImageView) mRoot.findViewById(R.id.icon_8);
        iconView9 = (TbImageView) mRoot.findViewById(R.id.icon_9);
        iconView10 = (TbImageView) mRoot.findViewById(R.id.icon_10);
        confirmButton = (Button) mRoot.findViewById(R.id.new_user_guide_confirm);

        // Keys match the bid range that bindTags accepts.
        iconViewsByBid.put(1, iconView1);
        iconViewsByBid.put(2, iconView2);
        iconViewsByBid.put(3, iconView3);
        iconViewsByBid.put(4, iconView4);
        iconViewsByBid.put(5, iconView5);
        iconViewsByBid.put(6, iconView6);
        iconViewsByBid.put(7, iconView7);
        iconViewsByBid.put(8, iconView8);
        iconViewsByBid.put(9, iconView9);
        iconViewsByBid.put(10, iconView10);

        // One listener serves every icon and the button: icons are told apart by their Tag, the
        // button by identity.
        confirmButton.setOnClickListener(clickListener);
        iconView1.setOnClickListener(clickListener);
        iconView2.setOnClickListener(clickListener);
        iconView3.setOnClickListener(clickListener);
        iconView4.setOnClickListener(clickListener);
        iconView5.setOnClickListener(clickListener);
        iconView6.setOnClickListener(clickListener);
        iconView7.setOnClickListener(clickListener);
        iconView8.setOnClickListener(clickListener);
        iconView9.setOnClickListener(clickListener);
        iconView9.setOnClickListener(clickListener);
        iconView10.setOnClickListener(clickListener);
        return mRoot;
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An icon has a Tag only after bindTags has reached it, so icons tapped before data
            // arrives do nothing.
            if (v.getTag() != null && v.getTag() instanceof InterestFrsData.Tag) {
                if (clickEnabled) {
                    clickEnabled = false;
                    InterestFrsData.Tag curTag = (InterestFrsData.Tag) v.getTag();
                    TiebaStatic.log("newUserInterestSelect");
                    // The callback hides the cover when the box is dismissed, however it closes.
                    InterestTagController controller = new InterestTagController(guideActivity, curTag, new DismissCallback() {
                        @Override
                        public void onBoxDismissed() {
                            coverView.setVisibility(View.GONE);
                        }
                    });
                    // Shown before the box so the page behind is covered while the box is open.
                    coverView.setVisibility(View.VISIBLE);
                    controller.show();
                    clickEnabled = true;
                }
            } else if (v == confirmButton) {
                // Passes the activity's like-change flag on to the application object.
                if (guideActivity.isLikeBarChanged()) {
                    TbadkCoreApplication.getInst().setLikeBarChanged(true);
                }
                // The config carries isNewUser, taken from the saved state or the launch intent.
                sendMessage(new CustomMessage(2015002,
                        new MainTabActivityConfig(guideActivity.getPageContext().getPageActivity()).createNewUserCfg(1, isNewUser)));
                guideActivity.finish();
            }
        }
    };

    /**
     * Called by InterestTagController when its box is dismissed.
     */
    public interface DismissCallback {
        void onBoxDismissed();
    }
}
