// Stand-in for the type-4 wristband SDK's dial composer (not available): writes the dial file with the background and preview pictures (PNG) after the dial's own bytes.
package com.garmetor.wristband2.dial;

import android.graphics.Bitmap;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class b_2 {

    private final File source;
    private final Bitmap background;
    private final Bitmap preview;
    private final DialDrawer.a_2 position;
    private final boolean flag;
    private File output;
    private boolean option;

    public b_2(File source, Bitmap background, Bitmap preview, DialDrawer.a_2 position, boolean flag) {
        this.source = source;
        this.background = background;
        this.preview = preview;
        this.position = position;
        this.flag = flag;
    }

    /** Where the composed file goes. */
    public void a(File output) {
        this.output = output;
    }

    public void a(boolean option) {
        this.option = option;
    }

    /** Composes the file (stops early when the disposable is disposed); returns it. */
    public File a(Disposable disposable) throws IOException {
        byte[] dial = Files.readAllBytes(source.toPath());
        try (OutputStream out = new FileOutputStream(output)) {
            out.write(dial);
            for (Bitmap bitmap : new Bitmap[]{background, preview}) {
                if (disposable != null && disposable.isDisposed()) {
                    throw new IOException("cancelled");
                }
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        return output;
    }
}
