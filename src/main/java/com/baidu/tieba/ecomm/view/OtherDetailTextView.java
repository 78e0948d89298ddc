/*
 * A TextView preset for detail lines: pixel text size from fontsize24, wrap-content LinearLayout
 * params with a ds14 bottom margin, and color cp_cont_d through SkinManager.
 */
package com.baidu.tieba.ecomm.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

public class OtherDetailTextView extends TextView  { 

	public OtherDetailTextView(Context context) {
		super(context); 
		initStyle();
	}

	
	private void initStyle(){
		// Dimensions come from the application context, not the constructor's context. The params
		// apply only inside a LinearLayout parent.
		Context context=TbadkCoreApplication.getInst().getContext();
		int fontSize=
				context.getResources().getDimensionPixelSize(R.dimen.fontsize24);
		int bottomMargin=context.getResources().getDimensionPixelSize(R.dimen.ds14);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize); 
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, bottomMargin);
		setLayoutParams(lp);
		SkinManager.setViewTextColor(this, R.color.cp_cont_d);
	}
}
