// Stand-in under the shrunk name the code calls: hands on to Nordic's DefaultMtuSplitter.
package no.nordicsemi.android.ble.data;

/** DefaultMtuSplitter is final, so this splitter holds one and passes each chunk call on. */
public final class e_2 implements DataSplitter {

    private final DefaultMtuSplitter splitter = new DefaultMtuSplitter();

    @Override
    public byte[] chunk(byte[] message, int index, int maxLength) {
        return splitter.chunk(message, index, maxLength);
    }
}
