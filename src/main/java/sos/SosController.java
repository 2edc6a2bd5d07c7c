/*
 * Exchanges one-key SOS data with a wearable through the inherited d_2 channel. Outgoing read
 * requests are byte frames sent under the command string "onekeysos mtk_onekeysos 0 0 <length> ".
 * Incoming frames arrive through a(byte[]), which finds the binary part, checks its declared
 * length and dispatches on the sub-command byte to the sync, indication, read and write handlers.
 * Parsed results go into shared per-key maps, and an indication can trigger one read request per
 * non-zero index whose replies fill those maps. Results and unparsed frames go to the single
 * static SosListener, if one is set.
 */
package sos;

import com.mediatek.wearable.d_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SosController extends d_2 {

	/**
	 * Sub-command values, matched against the first byte of a received frame's binary part.
	 */
	public static final int MTK_SOS_CMD_INDICATION      = 0x12;
	public static final int MTK_SOS_CMD_READ            = 0x13;
	public static final int MTK_SOS_CMD_WRITE           = 0x14;
	public static final int MTK_SOS_CMD_SYNC_INFO       = 0x11;

	/**
	 * Record opcodes inside read and write responses; the two location opcodes carry a
	 * length-prefixed string, the two call opcodes a single byte.
	 */
	public static final int MTK_SOS_DATA_LOCATION_TITLE   = 0x01;
	public static final int MTK_SOS_DATA_LOCATION_CONTENT = 0x02;
	public static final int MTK_SOS_DATA_CALL_INDEX       = 0x03;
	public static final int MTK_SOS_DATA_CALL_STATE       = 0x04;

	private static SosController instance = null;
	private static SosListener listener;
	private static int labelCounter = 0xFF;

	/**
	 * Maps key to the single byte last taken from an indication group or a call-index record;
	 * states does the same for the state byte or call-state record.
	 */
	protected HashMap indexes = new HashMap();
	protected HashMap states = new HashMap();

	/**
	 * Maps key to a HashMap of index to SosEntry, filled by indications and by read responses.
	 */
	private HashMap entries = new HashMap();

	/**
	 * Raised once per contact read sent from an indication, and lowered after each indication and
	 * each read response that parses.
	 */
	private int pending = 1;

	protected SosEntry createEntry() {
		SosEntry entry = new SosEntry();

		return entry;
	}

	private SosController() {
		// The constructor is private, so instances come only from getInstance(), which creates one
		// on first call and returns it afterwards.
		super("SOSController", 9);
		//fill cmds
		HashSet cmds = new HashSet();
		cmds.add("mtk_onekeysos");
		super.a(cmds);
	}

	// returns the current counter value, or 0xFF once the counter has gone below zero
	private static int nextLabel() {
		return labelCounter-- < 0x00 ? 0xFF : labelCounter + 1;
	}

	public static SosController getInstance() {
		return (instance == null) ? instance = new SosController()
				: instance;
	}

	public static SosListener getListener() {
		return listener;
	}

	public static void setListener(SosListener sosListener) {
		listener = sosListener;
	}

	@Override
	public void a(int stat) {
		super.a(stat);

		SosListener listener = getListener();

		if (listener != null) {
			listener.onStatus(stat);
		}
	}

	public void sendReadContact(int key, int index) {
		// Starting from 0xFF, labels run 255, 254, ... down to 0, and every later call gets 0xFF.
		int label = nextLabel();
		// Same layout the receive path parses: sub-command, label, payload length 4 as two
		// little-endian bytes, then key, index and the two location opcodes.
		byte data[] = new byte[] { 0x03, (byte)label, 0x04, 0x00, (byte)key, (byte)index, 0x01, 0x02 };

		String log = "sendReadContact, data = " + Arrays.toString(data)
				+ ", key = " + key
				+ ", index = " + index
				+ ", label = " + label;
		String cmd = "onekeysos mtk_onekeysos 0 0 " + data.length + " ";
		a(cmd, data, true, false, 0);
	}

	private void sendReadAll(int key, int index) {
		int label = nextLabel();
		// Like sendReadContact, but the payload length is 6 and all four record opcodes are
		// requested.
		byte data[] = new byte[] { 0x03, (byte)label, 0x06, 0x00, (byte)key, (byte)index, 0x01, 0x02, 0x03, 0x04 };

		String log = "sendReadAll, data = " + Arrays.toString(data)
				+ ", key = " + key
				+ ", index = " + index
				+ ", label = " + label;
		String cmd = "onekeysos mtk_onekeysos 0 0 " + data.length + " ";
		a(cmd, data, true, false, 0);
	}

	private void parseIndication(byte[] data) {
		String log = "parseIndication, data = " + Arrays.toString(data);
		
		if (data.length < 2) {
			return;
		}

		int callNumber = data[0];
		int callState = data[1];
		if (callState < 0) {
			return;
		}

		int pos;
		int offset = pos = 2;
		for (int i = 0; i < callNumber; i++) {
			// Each group is a key, callState index bytes, then an index byte and a state byte, so
			// groups are callState + 3 bytes apart. For callState 2, the first group has its key
			// at 2, indexes at 3 and 4, and bytes 5 and 6, so data must be longer than 7 bytes.
			offset = pos + i * (callState + 3);
			if (offset + callState + 2 >= data.length) {
				break;
			}

			int key = data[offset];
			for (int j = 1; j <= callState; j++) {
				int index = data[offset + j];
				//check null
				HashMap set = (HashMap)this.entries.get(key);
				if (set == null) {
					set = new HashMap();
					this.entries.put(key, set);
				}

				//check null
				SosEntry entry = (SosEntry) set.get(index);
				if (entry == null) {
					entry = createEntry();
					set.put(index, entry);
				}

				// Each non-zero index sends its own contact read, and pending counts it.
				if (index != 0) {
					pending++;
					sendReadContact(key, index);
				} else {
					set.put(j, null);
				}
			}

			offset += callState;
			int len = data[offset + 1];
			this.indexes.put(key, len);
			len = data[offset + 2];
			this.states.put(key, len);
		}
	}

	private void parseReadResponse(byte[] data) throws SosException {
		String log = "parseReadResponse, data = " + Arrays.toString(data);

		if (data.length < 2) {
			throw new SosException(this);
		}

		int key = data[0];
		int index = data[1];

		int len;
		int offset = 2;
		while (offset < data.length) {
			byte opcode = data[offset];
			switch(opcode) {
			case MTK_SOS_DATA_LOCATION_TITLE:
			case MTK_SOS_DATA_LOCATION_CONTENT:
			{
				// A location record is opcode, two-byte little-endian length, then that many
				// bytes. For example, {5, 1, 0x01, 3, 0, 'a', 'b', 'c'} sets the title of entry 1
				// under key 5 to "abc" and moves offset to 8.
				if (offset + 3 > data.length) {
					throw new SosException(this);
				}
				len = ((data[offset + 2] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
				if (len > data.length - offset - 3) {
					throw new SosException(this);
				}
				byte[] tmpData = new byte[len];
				System.arraycopy(data, offset + 3, tmpData, 0, len);

				HashMap set = (HashMap)this.entries.get(key);
				if (set == null) {
					set = new HashMap();
					this.entries.put(key, set);
				}

				SosEntry entry = (SosEntry) set.get(index);
				if (entry == null) {
					entry = createEntry();
					set.put(index, entry);
				}

				if (opcode == MTK_SOS_DATA_LOCATION_TITLE)
					entry.title = new String(tmpData);
				else
					entry.value = new String(tmpData);

				offset += 3 + len;
				break;
			}

			case MTK_SOS_DATA_CALL_INDEX:
			case MTK_SOS_DATA_CALL_STATE:
			{
				if (offset + 2 > data.length) {
					throw new SosException(this);
				}
				HashMap map;
				if (opcode == MTK_SOS_DATA_CALL_INDEX) {
					map = this.indexes;
					int tmpval = data[offset + 1];
					map.put(key, tmpval);

				} else {
					map = this.states;
					int tmpval = data[offset + 1];
					map.put(key, tmpval);
				}

				offset += 2;
				break;
			}

			default:
				// An unknown opcode ends parsing, so the caller passes the raw frame to the
				// listener.
				throw new SosException(this);
			}
		}
	}

	private void parseWriteResponse(byte[] data) throws SosException {
		String log = "parseWriteResponse, data = " + Arrays.toString(data);

		int key = data[0];
		int index = data[1];
		int state = data[2];

		int offset;
		// Every byte after key, index and state must be one of the four record opcodes, otherwise
		// the frame counts as unparsed.
		for (offset = 3; offset < data.length; offset++) {
			byte opcode = data[offset];
			switch(opcode) {
			case MTK_SOS_DATA_LOCATION_TITLE:
			case MTK_SOS_DATA_CALL_INDEX:
			case MTK_SOS_DATA_CALL_STATE:
			case MTK_SOS_DATA_LOCATION_CONTENT:
				break;
			default:
				throw new SosException(this);
			}
		}
	}


	@Override
	public void a(byte[] data) {
		super.a(data);

		String str = new String(data);
		String[] item = str.split(" ");
		int itemIdx = 1;

		Set cmds = c();
        	if (!cmds.contains(item[itemIdx])) {
        		return;
        	}

		byte[] params = null;
		int count = 0;
		int offset = 0;
		// params starts at the byte after the fourth space (0x20). If that space is the last byte,
		// params stays null and the frame is dropped.
		for (int i = 0; i < data.length; i++) {
			if (count == 4) {
				offset = i;
				params = new byte[data.length - offset];
				System.arraycopy(data, offset, params, 0, data.length - offset);
				break;
			}
			if (data[i] == 0x20) {
				count++;
			}
		}
		if (params == null || params.length < 4) {
			return;
		}
		int subCmd = params[0];
		int cmdLabel = params[1] & 0xFF;
		String log = "onReceive(), datas :" + Arrays.toString(params) + ", cmdLabel = " + cmdLabel;
		// Bytes 2 and 3 give the payload length, low byte first, so 0x06, 0x00 means 6. A length
		// longer than what follows drops the frame.
		int csum = ((params[3] & 0xFF) << 8) | (params[2] & 0xFF);
		if (csum > params.length - 4) {
			return;
		}
		byte[] datas = new byte[csum];
		System.arraycopy(params, 4, datas, 0, csum);
		SosListener listener = getListener();

		switch (subCmd) {
		case 0x03:
		case 0x04:
			// these command types are not handled here
			break;

		case MTK_SOS_CMD_SYNC_INFO:
			if (datas.length < 4) {
				break;
			}
			int contactListSize = datas[0];
			int label = datas[1];
			int latSize = datas[2];
			int key = datas[3];
			
			// Only a sync whose second byte equals the call-state opcode triggers a read of all
			// records for that key.
			if (label == MTK_SOS_DATA_CALL_STATE) {
				sendReadAll(key, latSize);
			}
			
			if (listener != null) {
				listener.onContactRead(contactListSize, label);
			}

			break;

		case MTK_SOS_CMD_INDICATION:
			parseIndication(datas);
			pending--;
			break;
		case MTK_SOS_CMD_READ:
			try {
				parseReadResponse(datas);
				pending--;
				if (listener != null) {
					listener.onReadDone();
				}
			} catch (SosException e) {
				if (listener != null) {
					// The listener gets the whole received frame, not just the payload.
					listener.onRawResponse(data);
				}
			}
			break;
		case MTK_SOS_CMD_WRITE:
			try {
				parseWriteResponse(datas);
			} catch (SosException e) {
				if (listener != null) {
					listener.onRawResponse(data);
				}
			}
			break;

		default:
			if (listener != null) {
				listener.onRawResponse(data);
			}
			break;
		}
		 

	}

	@Override
	public void a(String commandKey, byte[] data, boolean isReliable,
			boolean needConfirm, int confirmPeriod) {
		// Exceptions from super.a are printed and swallowed, so the sendRead methods never see
		// them.
		try {
			super.a(commandKey, data, isReliable, needConfirm,
					confirmPeriod);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
