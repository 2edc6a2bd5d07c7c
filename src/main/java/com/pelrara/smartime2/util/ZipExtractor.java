/*
 * Extracts every zip entry into a destination directory, creating directories and writing each
 * file over any existing one. Each target's canonical path must start with the canonical
 * destination, so an entry such as "../x" that resolves outside the destination is skipped.
 * Exceptions from opening or reading are passed to the caller.
 */
package com.pelrara.smartime2.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    public static void unzip(String zipPath,String destination) throws Exception {
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
        // The separator is appended so that a sibling such as "/data/out2" does not pass as lying
        // inside "/data/out".
        String destinationPath = new File(destination).getCanonicalPath() + File.separator;
        ZipEntry entry;
        while ((entry = zipInputStream.getNextEntry()) != null) {//如果zipInputStream要的下一个zipEntry还有，就一直循环
            String entryName = entry.getName();//这个是要创建的文件名字
            if (entry.isDirectory()) {//如果这个要创建的文件是一个目录
                // Example: the entry "img/" becomes "img" before the path is built.
                entryName = entryName.substring(0, entryName.length() - 1);//entryName末尾都有一个'/'
                File directory = new File(destination + File.separator + entryName);
                // 跳过解压目标目录之外的条目
                if (!(directory.getCanonicalPath() + File.separator).startsWith(destinationPath)) {
                    continue;
                }
                directory.mkdirs();//在destination里建一个叫作entry的文件目录
            } else {//如果这个要创建的文件不是一个目录
                LogUtils.logWarning("ZIP", destination + File.separator + entryName);//就先打印这个文件的目录路径
                File zipFile = new File(destination + File.separator + entryName);//再真正建一个这样的文件
                // 跳过解压目标目录之外的条目
                if (!zipFile.getCanonicalPath().startsWith(destinationPath)) {
                    continue;
                }
                // FileOutputStream truncates an existing file anyway; this branch only creates
                // missing parent directories and the empty file.
                if (!zipFile.exists()) {
                    LogUtils.logWarning("ZIP", "Create the file:" + destination + File.separator + entryName);
                    zipFile.getParentFile().mkdirs();//把所有目录先创建好
                    zipFile.createNewFile();//这才创建zipFile文件
                }
                FileOutputStream fileOutputStream = new FileOutputStream(zipFile); //然后往这个zipFile中写进东西
                byte[] buffer = new byte[1024];//一次(1024个字节）)写个一段
                int length;
                // On a ZipInputStream, -1 marks the end of the current entry, not of the whole
                // archive.
                while ((length = zipInputStream.read(buffer)) != -1) {//length==-1说明读到头了，要创建的这个文件读完了东西
                    fileOutputStream.write(buffer, 0, length);
                    // 清空缓冲区，将数据写入文件
                    fileOutputStream.flush();
                }
                fileOutputStream.close();
            }
        }
        // Closing the ZipInputStream also closes the FileInputStream it wraps.
        zipInputStream.close();
    }
}
