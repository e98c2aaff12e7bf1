/*
 * Opens the tapped system message through ArticleNavigator, passing the adapter's context, the
 * message title and the message id. The same id is given for both id arguments.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.SystemMessage;
import com.garnorio.ccpay.utils.navigation.ArticleNavigator;

class SystemMsgClickListener implements View.OnClickListener{

	final SystemMsgAdapter2 adapter;
	final SystemMessage message;
	
	SystemMsgClickListener(SystemMsgAdapter2 adapter, SystemMessage message) {
		this.adapter = adapter;
		this.message = message;
	}
	
	@Override
	public void onClick(View v) {
		ArticleNavigator.openArticle(adapter.mContext, message.title, message.id, message.id);
	}

}
