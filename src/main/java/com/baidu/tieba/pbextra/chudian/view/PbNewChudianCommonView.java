/*
 * Shows a card's two service buttons, landmark and detail links, and acts on clicks using
 * ChudianData. Every click is ignored while no data is set. Service items open a URL in the
 * browser or confirm a phone call in a dialog, and the detail links open the detail URL. Each
 * action is reported to the StatListener when one is set.
 */
package com.baidu.tieba.pbextra.chudian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.base.BdBaseActivity;
import com.baidu.tbadk.browser.BrowserHelper;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tieba.pb.ChudianStatistic.StatListener;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.data.ChudianData;
import com.baidu.tieba.tbadkCore.data.DetailItem;
import com.baidu.tieba.tbadkCore.data.ServiceItem;

public class PbNewChudianCommonView extends RelativeLayout implements View.OnClickListener {
    private Context mContext = null;
    /**
     * Provides the host activity, resources and page context for the call confirmation dialog used
     * by type-2 service items.
     */
    private BdBaseActivity<?> activity = null;
    private View mRootView = null;
    private TextView firstServiceView = null;
    private TextView secondServiceView = null;
    private ImageView landMarkIcon = null;
    private TextView landMarkText = null;
    private TextView checkDetailUpView = null;
    private TextView checkDetailDownView = null;

    private ChudianData chudianData = null;

    private StatListener statListener = null;

    public PbNewChudianCommonView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public PbNewChudianCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Views are inflated and bound only when a context was given; all four clickable views share
     * this view's onClick.
     */
    protected void init() {
        if (mContext != null) {
            mRootView = LayoutInflater.from(mContext).inflate(R.layout.pb_newchudian_common, this, true);
            firstServiceView = (TextView) mRootView.findViewById(R.id.service_first);
            firstServiceView.setOnClickListener(this);

            secondServiceView = (TextView) mRootView.findViewById(R.id.service_second);
            secondServiceView.setOnClickListener(this);

            landMarkText = (TextView) mRootView.findViewById(R.id.land_mark_text);
            landMarkIcon = (ImageView) mRootView.findViewById(R.id.land_mark_icon);

            checkDetailUpView = (TextView) mRootView.findViewById(R.id.check_detail_up);
            checkDetailUpView.setOnClickListener(this);

            checkDetailDownView = (TextView) mRootView.findViewById(R.id.check_detail_down);
            checkDetailDownView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(final View view) {
        if (chudianData == null) {
            return;
        }

        // The first and second service buttons map to entries 0 and 1 of the service item list.
        if (view == firstServiceView) {
            if (chudianData.getServiceItems() != null) {
                onServiceItemClick(chudianData.getServiceItems().get(0));
            }
        } else if (view == secondServiceView) {
            if (chudianData.getServiceItems() != null) {
                onServiceItemClick(chudianData.getServiceItems().get(1));
            }
        } else if (view == checkDetailUpView || view == checkDetailDownView) {
            DetailItem detailItem = chudianData.getDetailItem();
            // The detail URL is opened and logged as a BUTTON click only when it is not empty.
            if (!StringHelper.isEmpty(detailItem.getUrl())) {
                BrowserHelper.openUrl(mContext, detailItem.getUrl());
                if (statListener != null) {
                    statListener.record(detailItem.getUrl(), "BUTTON", "CLICK", null, null);
                }
            }
        }
    }

    private void onServiceItemClick(ServiceItem item) {
        if (item != null) {
            // The URL is trimmed and logged as BTN_PHONE before the empty check, so an empty URL
            // is still recorded. Type 1 opens it in the browser, type 2 shows it in a call dialog,
            // and other types do nothing further.
            final String url = item.getUrl().trim();
            if (statListener != null) {
                statListener.record(url, "BTN_PHONE", "CLICK", null, null);
            }
            if (!StringHelper.isEmpty(url)) {
                int type = item.getType();
                if (type == 1) {
                    BrowserHelper.openUrl(mContext, url);
                } else if (type == 2) {
                    DialogBuilder dialog = new DialogBuilder(activity.getActivity());
                    dialog.setMessage(url);
                    // Confirming dismisses the dialog, dials the number and logs BTN_CALL;
                    // cancelling dismisses and logs BTN_CANCEL.
                    dialog.setPositiveButton(activity.getResources().getString(R.string.paster_button_text), new DialogBuilder.OnDialogClickListener() {
                        @Override
                        public void onClick(DialogBuilder dialogBuilder) {
                            dialogBuilder.dismiss();
                            UtilHelper.callPhone(mContext, url);
                            if (statListener != null) {
                                statListener.record(url, "BTN_CALL", "CLICK_FEEDBACK", null, null);
                            }
                        }
                    });
                    dialog.setNegativeButton(activity.getResources().getString(R.string.cancel),
                            new DialogBuilder.OnDialogClickListener() {
                                @Override
                                public void onClick(DialogBuilder dialogBuilder) {
                                    dialogBuilder.dismiss();
                                    if (statListener != null) {
                                        statListener.record(url, "BTN_CANCEL", "CLICK_FEEDBACK", null, null);
                                    }
                                }
                            });
                    // The dialog cannot be dismissed from outside, so it only closes through one
                    // of the two buttons and one of the two feedback records is always made.
                    dialog.setCancelable(false);
                    dialog.setContext(activity.getPageContext());
                    dialog.show();
                }
            }
        }
    }
}
