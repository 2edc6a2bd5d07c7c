/*
 * Decompresses byte arrays in memory: inflate undoes zlib data with an Inflater, while
 * inflateToString and gunzipToString also decode the result with a named charset. Bad data, or a
 * charset name that cannot be used, is printed and returned as null rather than thrown.
 * closeQuietly closes the gzip stream and its source without letting checked exceptions escape.
 */
package com.pelrara.smartime2.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

/**
 * Description: 压缩解压工具类
 */
public class CompressUtil {
    /**
     * 解压缩zlib压缩的字节数组
     */
    public static byte[] inflate(byte[] data) {
        // The default Inflater expects a zlib header. Output is gathered chunk by chunk into a
        // list of boxed bytes and copied into an array at the end.
        Inflater inflater = new Inflater();
        int size = data.length;
        inflater.setInput(data, 0, size);
        List<Byte> cache = new ArrayList<>();
        int last = -1;
        while (true) {
            byte[] buffer;
            try {
                // The loop stops when the stream is finished, or when the last pass produced 0
                // bytes while the inflater wants more input or a dictionary. All input was
                // supplied at once, so truncated data returns what was decoded so far instead of
                // looping forever. last starts at -1, so at least one pass runs. With empty data,
                // that pass yields 0 bytes and needsInput is true, so an empty array is returned.
                if (!inflater.finished() && !(last == 0 && (inflater.needsInput() || inflater.needsDictionary()))) {
                    // Each chunk is at most as large as the compressed input; for example, 100
                    // compressed bytes that inflate to 250 take three passes (100, 100, 50).
                    buffer = new byte[size];
                    int inflate = inflater.inflate(buffer);
                    last = inflate;
                    for (int i = 0; i < inflate; i++) {
                        cache.add(buffer[i]);
                    }
                } else {
                    buffer = new byte[cache.size()];
                    for (int i = 0; i < buffer.length; i++) {
                        buffer[i] = cache.get(i);
                    }
                    // end() releases the Inflater's native memory; both return paths call it.
                    inflater.end();
                    return buffer;
                }
            } catch (DataFormatException e) {
                e.printStackTrace();
                inflater.end();
                return null;
            }
        }
    }

    public static String inflateToString(byte[] data, String code) {
        byte[] inflate = inflate(data);
        String s = null;
        if (inflate == null) {
            return null;
        }
        try {
            // An unknown charset name is printed and leaves s null.
            s = new String(inflate, 0, inflate.length, code);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 解压缩GZIP压缩的字节数组
     */
    public static String gunzipToString(byte[] data, String code) {
        ByteArrayInputStream in = null;
        GZIPInputStream gzipInputStream = null;
        try {
            int size = data.length;
            in = new ByteArrayInputStream(data);
            // The second argument is GZIPInputStream's internal buffer size, set here to the
            // compressed length.
            gzipInputStream = new GZIPInputStream(in, size);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[size];
            int length;
            while (true) {
                length = gzipInputStream.read(buffer);
                if (length != -1) {
                    out.write(buffer, 0, length);
                } else {
                    break;
                }
            }
            // UnsupportedEncodingException is an IOException, so an unknown charset is caught
            // below and yields null.
            return new String(out.toByteArray(), code);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether decoding succeeded or failed; closeQuietly skips any
            // stream that was never created.
            closeQuietly(gzipInputStream);
            closeQuietly(in);
        }
        return null;
    }

    /**
     * Rethrows runtime exceptions but swallows checked ones such as IOException from close().
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception
                    ignored) {
            }
        }
    }
}
