/*
 * Singleton that answers text commands for the keys mtk_language and mtk_bnapk, registered in the
 * constructor. Outgoing messages pair a header, whose last number is the payload length, with a
 * byte payload, sent through the overriding a(String, byte[], ...). Incoming bytes reach
 * a(byte[]), are split on spaces, and get a reply with the locale or the next alarm. a(int)
 * registers LocaleReceiver and sends the language when u.o().i() is true, and unregisters it on
 * state 5.
 */
package datasync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.provider.Settings;

import com.mediatek.wearable.d_2;
import com.mediatek.wearable.u;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class DataSyncController extends d_2 {
	private static DataSyncController instance = null;
	private static Context context = null;

	private BroadcastReceiver localeReceiver = new LocaleReceiver(this);

	private DataSyncController(Context context) {
		super("DataSyncController", 9);

		//fill cmds
		HashSet cmds = new HashSet();
		cmds.add("mtk_language");
		cmds.add("mtk_bnapk");
		super.a(cmds);
		this.context = context;
	}

	/**
	 * Creates the instance on the first call; later calls ignore their context.
	 */
	public static DataSyncController getInstance(Context context) {
		return instance != null ? instance : (
				instance = new DataSyncController(context));
	}

	final void sendLanguage()
	{
		String lan = currentLocale();

		String log = "sendLanguageCmd(), lan = " + lan;

		CommandBuilder cb = new CommandBuilder();

		cb.setCommand("language");
                cb.setTarget("mtk_language");
                cb.setFirstNum(1);
                cb.setSecondNum(0);
                // For "en_US" the header ends in length 5.
                cb.setThirdNum(lan.length());

        	a(cb.toString(), lan.getBytes(), false, false, 0);
	}

	private void sendAlarm() {
		String commandStr;
		String data;

		Date alarmDate = parseNextAlarm();

		if (alarmDate != null) {
			// Payload "0 D H M": "0 ", the day digits and a space give day length + 3. Day 3, 7:30
			// gives 4 + 2 + 2 = 8, matching "0 3 7 30".
			int cmdLength = String.valueOf(alarmDate.getDay()).length() + 3;
			cmdLength += String.valueOf(alarmDate.getHours()).length() + 1;
			cmdLength += String.valueOf(alarmDate.getMinutes()).length();

			commandStr = "bnsrv_alarm mtk_bnapk 0 0 " + String.valueOf(cmdLength) + " ";
			data = "0 " + String.valueOf(alarmDate.getDay()) + " " + String.valueOf(alarmDate.getHours()) + " " + String.valueOf(alarmDate.getMinutes());
		} else {
			// With no alarm, the payload "-1" has the literal length 2.
			commandStr = "bnsrv_alarm mtk_bnapk -1 0 " + String.valueOf(2) + " ";
			data = "-1";
		}

		a(commandStr, data.getBytes(), false, false, 2);
	}

	/**
	 * Reads the system's formatted next-alarm text and returns the first successful parse of five
	 * patterns, or null if the text is empty or no pattern fits.
	 */
	private static Date parseNextAlarm() {
		String nextAlarm = Settings.System.getString(context.getContentResolver(),
				"next_alarm_formatted");

		SimpleDateFormat sdf = new SimpleDateFormat("EEE hh:mm aaa", Locale.getDefault());
		try {
			if (nextAlarm.isEmpty()) {
				return null;
			}
		return sdf.parse(nextAlarm); 
		} catch (Exception e) {
			try {
				// Each fallback swaps the pattern on the same formatter.
				sdf.applyLocalizedPattern("EEE aaahh:mm");
				return sdf.parse(nextAlarm);
			} catch (Exception ex) {
				try {
					sdf.applyLocalizedPattern("EEE HH:mm");
					return sdf.parse(nextAlarm); 
				} catch (Exception exe) {
					try {
						sdf.applyLocalizedPattern("EEEHH:mm");
						return sdf.parse(nextAlarm); 
					} catch (Exception excep) {
							try {
								sdf.applyLocalizedPattern("EE HH:mm");
								return sdf.parse(nextAlarm); 
							} catch (Exception exce) {
								return null;
							}
					}
				}
			}
		}
	}

	private String currentLocale() {
		Locale locale = Locale.getDefault();

		return locale.toString();
	}

	@Override
	protected void a(int state) {
		super.a(state);

		if (u.o().i()) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.intent.action.LOCALE_CHANGED");
			context.registerReceiver(this.localeReceiver, intentFilter);
			sendLanguage();
		} else if (state == 5) {
			try {
				context.unregisterReceiver(this.localeReceiver);
			} catch (Exception exception) {
				String log = "unregisterReceiver failed, e = " + exception;
			}
		}
	}
	@Override
	public void a(String commandKey, byte[] data, boolean isReliable,
			boolean needConfirm, int confirmPeriod) {
		try {
			super.a(commandKey, data, isReliable, needConfirm,
					confirmPeriod);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void a(byte[] data) {
		super.a(data);

		String command = new String(data);
		String[] commands = command.split(" ");
		
		Set cmds = c();
		if (!cmds.contains(commands[1])) {
			return;
		}

		String log = "onReceive, command = " + command;

		if (commands[1].equals("mtk_language")) {
			// Only a fifth token equal to 1 makes it send the language.
			int firstNum = Integer.valueOf(commands[4]).intValue();
			if (firstNum == 1)
				sendLanguage();
		} else if (commands[1].equals("mtk_bnapk")) {
			if (commands[0].equals("bnsrv_alarm")) {
				sendAlarm();
			}
		}
	}

	/**
	 * For 1024 bytes the header is "remotecapture smartwatch 4 0 1024 ".
	 */
	public void sendRemoteCapture(byte[] data) {
		CommandBuilder cb = new CommandBuilder();

        	cb.setCommand("remotecapture");
        	cb.setTarget("smartwatch");
        	cb.setFirstNum(4);
        	cb.setSecondNum(0);
		cb.setThirdNum(data.length);

		a(cb.toString(), data, false, false, 2);
	}
}
