/*
 * Wraps XLog as one global logger. init must run once, with a Context, before any d, w or e call,
 * because those methods forward straight to XLog's static methods. Output goes to logcat and to
 * date-named files under the app's log folder. The overloads that take a tag do not change XLog's
 * tag, which stays "Real". They prefix the message with "tag:" instead.
 */
package com.altarel.base.log;

import android.content.Context;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.PatternFlattener;
import com.elvishew.xlog.formatter.message.json.DefaultJsonFormatter;
import com.elvishew.xlog.formatter.message.throwable.DefaultThrowableFormatter;
import com.elvishew.xlog.formatter.message.xml.DefaultXmlFormatter;
import com.elvishew.xlog.formatter.stacktrace.DefaultStackTraceFormatter;
import com.elvishew.xlog.formatter.thread.DefaultThreadFormatter;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.ConsolePrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.altarel.base.utils.FolderUtils;

public class RLog {
    /**
     * 日志的标签
     */
    private final static String LOG_TAG = "Real";
    /**
     * 日志输出的类深度
     */
    private final static int LOG_CLASS_DEPTH = 1;
    /**
     * 日志文件持续时间 2个小时
     */
    private final static long LOG_DURATION = 1000 * 60 * 60 * 2;
    /**
     * 日志文件持续大小 1GB
     */
    private final static long LOG_SIZE = 1024 * 1024 * 1024;

    /**
     * 初始化日志打印
     *
     * @param context Context
     */
    public static void init(Context context) {
        // Level 5 equals android.util.Log.WARN. Messages below it are not printed, so under this
        // configuration the d overloads produce no output, and only w and e are printed.
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(5)                          // 指定日志级别，低于该级别的日志将不会被打印
                .tag(LOG_TAG)                         // 指定 TAG
                .st(LOG_CLASS_DEPTH)                  // 要显示的堆栈信息级别
                .jsonFormatter(new DefaultJsonFormatter())             // 如果有需要打印json，则必须指定
                .xmlFormatter(new DefaultXmlFormatter())               // 如果有需要打印xml，则必须指定
                .throwableFormatter(new DefaultThrowableFormatter())   // 如果有需要打印异常，则必须指定
                .threadFormatter(new DefaultThreadFormatter())         // 如果有需要打印线程信息，则必须指定
                .stackTraceFormatter(new DefaultStackTraceFormatter())
                .build();

        Printer androidPrinter = new AndroidPrinter(true);         // 通过 android.util.Log 打印日志的打印器
        Printer consolePrinter = new ConsolePrinter();             // 通过 System.out 打印日志到控制台的打印器
        // Files are named by date. A file is backed up once it reaches LOG_SIZE, which is 1024 ×
        // 1024 × 1024 = 1073741824 and still fits in an int. Files whose last modification is
        // older than LOG_DURATION, 1000 × 60 × 60 × 2 = 7200000 ms, are cleaned. Each line is
        // flattened as "date time level|tag: message".
        Printer filePrinter = new FilePrinter                      // 打印日志到文件的打印器
                .Builder(FolderUtils.getLogFolder(context))            // 指定保存日志文件的路径
                .fileNameGenerator(new DateFileNameGenerator())         // 指定日志文件名生成器
                .backupStrategy(new FileSizeBackupStrategy(LOG_SIZE))   // 指定日志文件备份策略
                .cleanStrategy(new FileLastModifiedCleanStrategy(LOG_DURATION))     // 指定日志文件清除策略
                .flattener(new PatternFlattener("{d yy/MM/dd HH:mm:ss} {l}|{t}: {m}"))
                .build();

        // Only the printers passed here receive output. Calling init again replaces the global
        // setup.
        XLog.init(config, androidPrinter, filePrinter);
    }

    /**
     * For example, d("Chat", "sent") logs "Chat:sent" under the tag "Real".
     */
    public static void d(String tag, String message){
        XLog.d(tag + ":" + message);
    }

    public static void d(String message){
        XLog.d(message);
    }

    /**
     * The throwable is printed through the DefaultThrowableFormatter set in init.
     */
    public static void d(String message, Throwable throwable){
        XLog.d(message, throwable);
    }

    /**
     * Same "tag:" prefixing as d, at warn level.
     */
    public static void w(String tag, String message){
        XLog.w(tag + ":" + message);
    }

    public static void w(String message){
        XLog.w(message);
    }

    public static void w(String message, Throwable throwable){
        XLog.w(message, throwable);
    }

    /**
     * Same "tag:" prefixing as d, at error level.
     */
    public static void e(String tag, String message){
        XLog.e(tag + ":" + message);
    }

    public static void e(String message){
        XLog.e(message);
    }

    public static void e(String message, Throwable throwable){
        XLog.e(message, throwable);
    }
}
