/*
 * Callbacks for read completion, status codes, contact reads and raw response bytes.
 */
package sos;

public interface SosListener {
	public void onReadDone();
	public void onStatus(int status);
	public void onContactRead(int cmdLabel, int subCmdLabel);
	public void onRawResponse(byte[] data);
}
