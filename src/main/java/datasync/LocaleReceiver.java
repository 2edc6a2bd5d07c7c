/*
 * Receiver held by DataSyncController that sends the current locale again through sendLanguage
 * when a LOCALE_CHANGED broadcast arrives.
 */
package datasync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LocaleReceiver extends BroadcastReceiver {
	final DataSyncController controller;
	
	LocaleReceiver(DataSyncController controller)
	{
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String log = "onReceive, intent = " + intent;

		if (intent.getAction().equals("android.intent.action.LOCALE_CHANGED"))
		{
			this.controller.sendLanguage();
		}
	}
}
