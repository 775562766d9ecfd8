/*
 * Wraps java.io.File for deleting a single file and locating cache and save locations. delete
 * checks existence and file type, logs through LogUtil, and hands regular files to
 * deleteSingleFile; getCacheFolder joins the external storage root from getSDCardBasePath with
 * Constants.CACHE_FILE_PATH.
 */
package com.velsatra.chinabank.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {
    /**
     * 删除单个文件
     *
     * @param filePath
     *            被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public  static boolean delete(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            LogUtil.e("删除文件失败:" + filePath+ "不存在！") ;
            return false;
        } else {
            // Directories are not deleted: they return false here without a log entry.
            if (file.isFile()){
                return deleteSingleFile(filePath);
            } else{
                return false;
            }
        }
    }
    /**
     * 删除单个文件
     *
     * @param filePath
     *            被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    private static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // Existence is re-checked because this method builds its own File; the result is whatever
        // File.delete reports.
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                LogUtil.e("delete_success: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                LogUtil.e("删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            LogUtil.e("删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }
    public static String getSDCardBasePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static File getCacheFolder() {
        String cacheFilePath = getSDCardBasePath() + Constants.CACHE_FILE_PATH;

        File file = new File(cacheFilePath);
        if (!file.exists()) {
            // The mkdirs result is ignored, so the returned File may not exist if creation failed.
            file.mkdirs();
        }

        return file;
    }

    public static File getSaveFile(Context context, String fileName) {
        // Only builds a path in the app's internal files directory with a .jpg suffix; no file is
        // created.
        return new File(context.getFilesDir(), fileName+".jpg");
    }
}
