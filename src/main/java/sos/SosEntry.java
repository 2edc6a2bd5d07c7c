/*
 * Title and value pair that only this package or subclasses can construct.
 */
package sos;

public class SosEntry {
	String title;
	String value;

	protected SosEntry() {
	}

}
