/*
 * Describes one download: where it comes from, where it is saved, and two byte counters that
 * DownloadRunnable writes and a UI thread reads.
 */
package com.velsatra.chinabank.version;

/**
 * 下载任务：文件名、保存目录、下载地址，以及总长度/已下载长度(字节)
 */
public class TaskInfo {

    private String name;
    private String dir;
    private String url;
    // 下载线程写、界面线程轮询读
    private volatile long contentLen;
    /**
     * Stays 0 until the first chunk is written; a poller can divide it by contentLen once
     * contentLen is positive.
     */
    private volatile long completedLen;

    /**
     * Name, directory and URL are fixed here and have no setters; only the two counters change
     * afterwards.
     */
    public TaskInfo(String name, String dir, String url) {
        this.name = name;
        this.dir = dir;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getDir() {
        return dir;
    }

    public String getUrl() {
        return url;
    }

    public long getContentLen() {
        return contentLen;
    }

    public void setContentLen(long contentLen) {
        this.contentLen = contentLen;
    }

    public long getCompletedLen() {
        return completedLen;
    }

    public void setCompletedLen(long completedLen) {
        this.completedLen = completedLen;
    }
}
