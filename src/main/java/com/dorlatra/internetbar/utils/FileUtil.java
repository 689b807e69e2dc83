/*
 * Gathers file helpers: object serialization into the app cache directory, whole-file text reads
 * and writes, recursive deletion, and cache-path selection by external storage state. It also
 * builds APK install intents, recompresses images in place and copies files with buffering.
 * readObject and writeObject resolve names against getAppDirPath, which creates
 * AppConfig.cachePath on demand, while the text helpers take full paths. Most methods swallow
 * failures and return null or false or just print the trace, so callers must check results.
 */
package com.dorlatra.internetbar.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.dorlatra.internetbar.BaseApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;

public class FileUtil {

    /**
     * Returns null for a missing file, a broken stream and an unknown class alike, so a null
     * result does not tell which case happened.
     */
    public static Object readObject(String fileName) {
        try {
            File file = new File(getAppDirPath(), fileName);
            ObjectInputStream objectInputStream = null;
            objectInputStream = new ObjectInputStream(new FileInputStream(file));
            Object object = null;
            object = objectInputStream.readObject();
            objectInputStream.close();
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeObject(String fileName, Object object) {
        try {
            File file = new File(getAppDirPath(), fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            ObjectOutputStream objectOutputStream = null;
            // FileOutputStream truncates an existing file, so the previous object is fully
            // replaced. The object must be Serializable; otherwise writeObject throws and the
            // exception is only printed.
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(file));
            objectOutputStream.writeObject(object);
            objectOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // =========== 基础操作 =====

    public static String getAppDirPath() {

        String resultStr = "";
        // mkdir creates only the last path element, so the parent of AppConfig.cachePath must
        // already exist. The path is returned whether or not creation succeeded.
        File rootDir = new File(AppConfig.cachePath);
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }
        resultStr = AppConfig.cachePath;
        return resultStr;

    }

    /**
     * 写字符串到文件
     *
     * @param fileName
     * @param content
     */
    public static void writeText(String fileName, String content) {
        try {
            // The file is opened for overwrite, not append, and the writer uses the platform
            // default charset, as readText's reader does.
            FileOutputStream fout = new FileOutputStream(fileName);
            OutputStreamWriter writer = new OutputStreamWriter(fout);
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读文件内容
     *
     * @param fileName filename，全路径
     * @return 文件内容 或null
     */
    public static String readText(String fileName) {
        String s = null;
        try {
            File f = new File(fileName);
            if (!f.exists()) {
                return null;
            }
            FileInputStream fstr = new FileInputStream(f);

            StringBuffer sb = new StringBuffer();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    fstr));
            // readLine strips line terminators and nothing re-adds them, so a file with lines "a"
            // and "b" comes back as "ab".
            while ((s = reader.readLine()) != null) {
                sb.append(s);
            }
            fstr.close();

            return sb.toString();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return null;
    }

    /**
     * 删除文件（文件夹）
     *
     * @param file 文件或文件夹
     * @return true 成功  false 失败
     * @throws IOException
     */
    public static boolean deleteFile(File file) throws IOException {
        return deleteRecursively(file);
    }

    /**
     * Delete a file. If it's a directory, delete all its content
     * recursively.
     *
     * @param root an existing file to delete.
     * @return true if the file is successfully deleted.
     */
    public static boolean deleteRecursively(File root) throws IOException {
        try {
            // A null or absent file yields false rather than an exception.
            if (root == null || !root.exists()) {
                return false;
            }

            if (root.isFile()) {
                return root.delete();
            }
            if (root.isDirectory()) {
                File[] files = root.listFiles();

                if (files == null || files.length == 0) {
                    return root.delete();
                }

                // Children's results are ignored. If any child remains, the final root.delete()
                // fails on the non-empty directory and false is returned.
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }

                return root.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when deletion threw, or when the path exists but is neither a file nor a
        // directory.
        return false;
    }

    public static boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);
    }

    public static String getCachePath(Context context) {
        String path = "";
        // BaseApplication.getCacheDirPath is chosen only while external storage is mounted;
        // otherwise the internal cache directory is used.
        if (isExternalStorageMounted()) {
            //此时为SD卡
            path = BaseApplication.getCacheDirPath(context);
        } else {
            path = context.getCacheDir().getPath();
        }
        return path;
    }

    public static String getExternalCachePath(Context context) {
        String path = "";
        if (isExternalStorageMounted()) {
            //此时为SD卡
            path = context.getExternalCacheDir().getPath();
        } else {
            // Same fallback as getCachePath: the internal cache directory is used whenever
            // external storage is not mounted.
            path = context.getCacheDir().getPath();
        }
        return path;
    }

    /**
     * 安装apk
     *
     * @param context 上下文
     * @param path    apk的绝对路径
     */
    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(context, "com.dorlatra.internetbar.fileProvider",
                    new File(path));
            // setFlags replaces any existing flags, and the read grant is then added on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            data = Uri.fromFile(new File(path));
        }

        //文件类型
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void compressImage(File postFile) {
        String name = postFile.getName().toLowerCase();
        Bitmap.CompressFormat format = null;
        // Only a name ending in .png, in any case since it is lowercased, selects PNG. Any other
        // name leaves format null, and compressImageAs then writes JPEG.
        if (name.endsWith(".png")) {
            format = Bitmap.CompressFormat.PNG;
        }
        compressImageAs(postFile, format);
    }

    public static void compressImageAs(File postFile, Bitmap.CompressFormat format) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        try {
            // This first decode only fills the bounds into newOpts and returns null. The real
            // decode follows after inJustDecodeBounds is cleared, and inSampleSize 1 means full
            // resolution.
            Bitmap bitmap = BitmapFactory.decodeFile(postFile.getAbsolutePath(), newOpts);
            newOpts.inJustDecodeBounds = false;
            newOpts.inSampleSize = 1;
            bitmap = BitmapFactory.decodeFile(postFile.getAbsolutePath(), newOpts);
            File file = new File(postFile.getAbsolutePath());
            FileOutputStream fos = null;
            try {
                // The original file is overwritten in place with the re-encoded image at quality
                // 80; PNG ignores the quality value.
                fos = new FileOutputStream(file);
                if (format == null)
                    format = Bitmap.CompressFormat.JPEG;
                if (bitmap.compress(format, 80, fos)) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
            }
        } catch (OutOfMemoryError e) {
        }

        File file = new File(postFile.getAbsolutePath());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        BufferedInputStream bis;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            int size = Math.min(bis.available(), 16384);
            byte[] buf = new byte[Math.max(size, 1)];
            int len = 0;
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            bos.close();
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Copies src to dst in 8 KB chunks, replacing dst's contents. Unlike the other helpers it lets
     * IOException reach the caller.
     */
    public static void copyFile(File src, File dst)
            throws IOException {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {

            bis = new BufferedInputStream(new FileInputStream(src));
            bos = new BufferedOutputStream(new FileOutputStream(dst));
            byte[] buf = new byte[8192];
            int len;
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            bos.flush();
        } finally {
            // Both streams are closed even when copying fails partway.
            if (bis != null) {
                bis.close();
            }
            if (bos != null) {
                bos.close();
            }
        }
    }

}
