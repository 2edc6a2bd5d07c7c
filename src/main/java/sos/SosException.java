/*
 * Checked exception whose constructor ignores the given SosController.
 */
package sos;

@SuppressWarnings("serial")
class SosException extends Exception {

	public SosException(SosController controller) {
	}
}
