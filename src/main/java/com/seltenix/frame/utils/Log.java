/*
 * Routes app logging through one log4j logger that, after init succeeds, writes to a size-rolled
 * file and the console. Every message gets the process id as a prefix. v, d and i check the level
 * before building the text, while w and e always hand their text to log4j. wtf and state also
 * write straight to Android's log. init must run before file output exists, and once it succeeds
 * m_bInit makes later calls do nothing.
 */
package com.seltenix.frame.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

@SuppressLint("SimpleDateFormat")
public final class Log {
	/**
	 * Set only by init for VERBOSE; the v methods log only while it is true, and then at log4j
	 * DEBUG.
	 */
	private static boolean IS_VERBOSE = false;

	private static boolean SHOW_ACTIVITY_STATE = true;

	private Log() {
	}

	private static String logLevel = "DEBUG";
	/**
	 * A log file rolls over at 100 * 1024 = 102400 bytes, and up to 10 numbered backups are kept
	 * beside the current file.
	 */
	private static long MAX_SIZE = 100 * 1024;
	private static int MAX_SAVE_FILE_COUNT = 10;
	private static int BUFFER_SIZE = 16384;
	private static String MYLOGFILEName = "AndroidLog.log";// 本类输出的日志文件名称
	private static int DEF_MAX_TRY_INIT_COUNT = 3;
	/**
	 * Counts init attempts across retries and is reset to 0 after the last failed retry, so a
	 * later init call gets a fresh set of tries.
	 */
	public static int m_iCurInitFailCount = 0;

	public static boolean m_bInit = false;

	public static Logger log = Logger.getLogger("Log");

	// 自动得到Tag
	private static String getTag() {
		// Index 4 relies on a fixed call depth between the public logging method and its caller;
		// another method in between changes which class is reported.
		StackTraceElement stackTraceElement = Thread.currentThread()
				.getStackTrace()[4];
		return stackTraceElement.getClassName();
	}

	// 输出Activity 的状态
	public final static void state(Context ctx, String state) {
		// The Android line is written whatever the log4j level, and the log4j copy goes out at
		// ERROR.
		if (SHOW_ACTIVITY_STATE == true) {
			android.util.Log.e(getPid() + "[STATE] - "
					+ ctx.getClass().getSimpleName(), state);

			/*
			 * 注意此处的输出一定会输出到 控制台 ，写入到文件是log4j 的功能.能够到达文件函数的日志，一定会 被控制台输出一次
			 */
			Log.log.error(getPid() + "[STATE] - "
					+ ctx.getClass().getSimpleName() + "   " + state);
		}
	}

	/**
	 * Logged at log4j DEBUG, so it also needs the logger level at DEBUG or below; init's VERBOSE
	 * sets ALL.
	 */
	public static void v(String text) {
		if (IS_VERBOSE == true) {
			Log.log.debug(getLogMessage(text));
		}
	}

	public static void v(String text, Throwable throwable) {
		if (IS_VERBOSE == true) {
			log.debug(getLogMessage(text), throwable);
		}
	}

	public static void v(final String tag, String text) {
		if (IS_VERBOSE == true) {
			log.debug(getLogMessage(tag, text));
		}
	}

	public static void v(final String tag, String text, Throwable throwable) {
		if (IS_VERBOSE == true) {
			log.debug(getLogMessage(tag, text), throwable);
		}
	}

	public static void d(String text) {
		// Checking the level first skips building the pid-prefixed text when DEBUG is off.
		if (log.isDebugEnabled()) {
			log.debug(getLogMessage(text));
		}
	}

	public static void d(String text, Throwable throwable) {
		if (log.isDebugEnabled()) {
			log.debug(getLogMessage(text), throwable);
		}
	}

	public static void d(final String tag, String text) {
		if (log.isDebugEnabled()) {
			log.debug(getLogMessage(tag, text));
		}
	}

	public static void d(final String tag, String text, Throwable throwable) {
		if (log.isDebugEnabled()) {
			log.debug(getLogMessage(tag, text), throwable);
		}
	}

	public static void i(String text) {
		if (log.isInfoEnabled()) {
			log.info(getLogMessage(text));
		}
	}

	public static void i(final String tag, String text) {
		if (log.isInfoEnabled()) {
			log.info(getLogMessage(tag, text));
		}
	}

	public static void i(String text, Throwable throwable) {
		if (log.isInfoEnabled()) {
			log.info(getLogMessage(text), throwable);
		}
	}

	public static void i(final String tag, String text, Throwable throwable) {
		if (log.isInfoEnabled()) {
			log.info(getLogMessage(tag, text), throwable);
		}
	}

	public static void w(Throwable throwable) {
		// The caller's class name from getTag becomes the message.
		log.warn(getTag(), throwable);// 由系统自动得到Tag
	}

	public static void w(String text) {
		log.warn(getLogMessage(text));
	}

	public static void w(final String tag, String text) {
		log.warn(getLogMessage(tag, text));
	}

	public static void w(String text, Throwable throwable) {
		log.warn(getLogMessage(text), throwable);
	}

	public static void w(final String tag, String text, Throwable throwable) {
		log.warn(getLogMessage(tag, text), throwable);
	}

	public static void e(String text) {
		log.error(getLogMessage(text));
	}

	public static void e(final String tag, String text) {
		log.error(getLogMessage(tag, text));
	}

	public static void e(String text, Throwable throwable) {
		log.error(getLogMessage(text), throwable);
	}

	public static void e(final String tag, String text, Throwable throwable) {
		log.error(getLogMessage(tag, text), throwable);
	}

	// log.fatal
	public static void wtf(String text) {
		android.util.Log.wtf(getTag(), getLogMessage(text));
		log.fatal(getLogMessage(text));
	}

	public static void wtf(final String tag, String text) {
		android.util.Log.wtf(getTag(), getLogMessage(tag, text));
		log.fatal(getLogMessage(tag, text));
	}

	public static void wtf(String text, Throwable throwable) {
		// Here the formatted message is passed as Android's tag, with the throwable as the body.
		android.util.Log.wtf(getLogMessage(text), throwable);
		log.fatal(getLogMessage(text), throwable);
	}

	public static void wtf(final String tag, String text, Throwable throwable) {
		android.util.Log.wtf(getLogMessage(tag, text), throwable);
		log.fatal(getLogMessage(tag, text), throwable);
	}

	public static void wtf(Throwable throwable) {
		android.util.Log.wtf(getPid(), throwable);
		log.fatal(getPid(), throwable);
	}

	/**
	 * _logLevel must not be null; it is upper-cased, so case does not matter, and an empty value
	 * keeps the previous level, DEBUG at first.
	 */
	public static void init(Context c, String _logLevel) {
		if (m_bInit == true)
			return;
		m_iCurInitFailCount++;

		if (!_logLevel.isEmpty()) {
			_logLevel = _logLevel.toUpperCase();
			logLevel = _logLevel;
		}

		// 修改输出的IS_VERBOSE 等级
		if (_logLevel.equals("VERBOSE")) {
			logLevel = "ALL";
			IS_VERBOSE = true;
		}

		// log4j 的级别没有ASSERT
		if (_logLevel.equals("ASSERT")) {
			logLevel = "FATAL";
		}

		// Each attempt adds a new file appender and a new console appender to the shared logger.
		try {
			PatternLayout layout = new PatternLayout();
			// Prints level, date, milliseconds since start padded to four, thread, nested
			// diagnostic context and message.
			layout.setConversionPattern("[%p] %d  -%-4r [%t]  %x - %m%n");
			String sNewPath = getOutputPath(c);
			File newFile = new File(sNewPath);
			if (!newFile.exists()) {
				newFile.mkdirs();
			}
			final RollingFileAppender rfa = new RollingFileAppender(layout,
					sNewPath + "/" + MYLOGFILEName, true);
			final ConsoleAppender CONSOLE = new ConsoleAppender(layout);// 控制台输出日志
			rfa.setMaximumFileSize(MAX_SIZE);
			rfa.setMaxBackupIndex(MAX_SAVE_FILE_COUNT);
			CONSOLE.setFollow(true);
			log.addAppender(rfa);
			log.addAppender(CONSOLE);

			// Level.toLevel falls back to DEBUG for an unknown name such as "NOISY", and the check
			// below then warns about it.
			log.setLevel(Level.toLevel(logLevel));

			// Checks the level as given, before VERBOSE and ASSERT were mapped to ALL and FATAL.
			if (_logLevel.isEmpty() || _logLevel.equals("VERBOSE")
					|| _logLevel.equals("DEBUG") || _logLevel.equals("INFO")
					|| _logLevel.equals("WARN") || _logLevel.equals("ERROR")
					|| _logLevel.equals("ASSERT")) {
				; // 正常流程
			} else {
				android.util.Log.w("log等级初始化错误！！ 使用默认等级！", " ");
				log.warn("LogInitConfigErreo !! defualt logLevel DEBUG");
			}
		} catch (Exception e) {
			// Attempts 1 to 3 fail into a retry; the fourth failure sees 4 > 3, resets the count
			// and returns with m_bInit still false, so at most four attempts run per call.
			if (m_iCurInitFailCount > DEF_MAX_TRY_INIT_COUNT) {
				m_iCurInitFailCount = 0; // 防止数据初始化了
				return;
			}
			// 解决失败的情况，多次尝试
			e.printStackTrace();
			android.util.Log.e("Exception error", " Try to fix count "
					+ m_iCurInitFailCount);
			init(c, _logLevel);
			return;
		}

		// Reached only after a successful attempt; from then on init returns at once.
		m_bInit = true;
	}

	private static String getPid() {
		return "[" + android.os.Process.myPid() + "]";
	}

	private static String getLogMessage(final String text) {
		return "[" + android.os.Process.myPid() + "]" + "  " + text;
	}

	private static String getLogMessage(final String tag, final String text) {
		return "[" + android.os.Process.myPid() + "]" + "  " + tag + "  "
				+ text;
	}

	private static String getOutputPath(final Context c) {
		// The storage path with a trailing slash.
		return getSdcardPath(c) + "/";
	}

	/**
	 * With external storage mounted this gives the external storage root plus "/" and the package
	 * name; otherwise it gives the app's internal files directory.
	 */
	private static String getSdcardPath(final Context c) {
		String sdcardPath = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			sdcardPath = Environment.getExternalStorageDirectory().getPath()
					+ "/" + c.getPackageName();
		} else // sd 卡没有加载的时候，尝试 使用内部空间代替
		{
			sdcardPath = c.getFilesDir().getPath();
		}
		return sdcardPath;
	}
}
