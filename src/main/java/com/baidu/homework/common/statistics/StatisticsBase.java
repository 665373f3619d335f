/*
 * Wraps the NLog statistics library behind static entry points. init sets NLog up once, using
 * endpoints from an IStatisticsStrategy and channel, version and device values from
 * InitApplication, then sends a "zuoye.start" command with the shared report parameters. The
 * onResume and onPause overloads pass screen changes to NLog and then to the strategy, and each of
 * them retries init first. The onNlogStatEvent overloads turn an event name, plus an optional tag
 * or key/value pairs, into a "zuoye.send" command. All state is static and shared by every caller:
 * the strategy, the cached user name and login id, and the isInitNlog flag that must be true
 * before anything is sent. The STAT_EVENT and STAT_TAGS members only hold the name and tag strings
 * that callers pass in.
 */
package com.baidu.homework.common.statistics;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.baidu.common.nlog.NLog;
import com.baidu.homework.base.InitApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the class acts as one process-wide holder of statistics state.
 * Nothing in it creates instances, and its fields are read both by callers and by the listener
 * callbacks that init registers with NLog.
 */
public class StatisticsBase {
    /**
     * Package-private. init assigns it on every call, even when the argument is null. The
     * lifecycle hooks pass this same field back into init, so the strategy given last is the one
     * in use. The onReport listener and the four public lifecycle methods read it and skip their
     * strategy calls while it is null.
     */
    static IStatisticsStrategy statisticsStrategy;
    /**
     * Gate for the two private lifecycle methods. When it is false they neither call init nor
     * forward to NLog, while the public overloads still call the strategy.
     */
    private static boolean enableNlog = true;
    /**
     * An empty string means no user name is known. The field is public and volatile, so a value
     * written by updateUser on one thread is seen by the onReport listener on another without
     * locking. While it stays empty, each onReport callback asks the strategy again, and an empty
     * name is never written into report data.
     */
    public static volatile String mName = "";
    /**
     * The login id written as "paid" into every data map the onReport listener edits. It starts at
     * "0", and updateUser turns a null or empty id back into "0", so updateUser never stores null
     * or an empty string here.
     */
    static volatile String mLoginid = "0";
    /**
     * Channel name, read from InitApplication on each init attempt inside the lock and sent under
     * key "c" with "zuoye.start". That command is not repeated after a successful setup, so later
     * channel changes are not reported through this field.
     */
    private static String mFrom;
    /**
     * Version name, read in the same step as mFrom and sent with "zuoye.start" under "av", the
     * same short key that protocolParameter pairs with appVer=.
     */
    private static String mAppVer;
    /**
     * Device id, read in the same step as mFrom and sent with "zuoye.start" under key "i".
     */
    private static String mCuid;
    /**
     * Set true only after NLog.init (or its skip) and "zuoye.start" both return without throwing,
     * and nothing in this class sets it back to false. It is volatile, so the unlocked first check
     * in init, the checks in every sendNlog overload and the checks in the lifecycle methods all
     * see the write made inside the lock.
     */
    private static volatile boolean isInitNlog;

    /**
     * Default upload endpoint. Every init attempt that enters the lock overwrites it with
     * getUploadUrl() before any NLog call can fail, and the value is then sent as postUrl= with
     * "zuoye.start". Because the field is public, a value assigned from outside before init is
     * overwritten in the same way.
     */
    public static volatile String OPERATE_UPLOAD_URL = "https://stats.example/nlogtj/ctj/app";
    /**
     * Rule endpoint, overwritten in the same step as the upload URL and given to NLog.init as
     * ruleUrl=. When NLog reports that it is already initialized, NLog.init is skipped, so this
     * value never reaches NLog.
     */
    public static volatile String OPERATE_RULE_URL = "https://stats.example/nlogtj/rule/app_android_1.0.0.rule";
    /**
     * Platform tag, sent as the value of key "fr" in "zuoye.start".
     */
    public static final String SYS_PARAM_FR = "android";
    /**
     * Sent as an act value, not a key: START by the onCreateSession= listener and SHUTDOWN by the
     * onDestorySession= listener.
     */
    public static final String BD_STATISTICS_ACT_START = "start"; //启动
    public static final String BD_STATISTICS_ACT_UPGRADE = "upgrade"; //升级
    public static final String BD_STATISTICS_ACT_SHUTDOWN = "shutdown"; //关闭
    /**
     * Short report keys. UNAME and LOGINID are the keys the onReport listener writes into the data
     * map. The other keys are either paired with values in "zuoye.start" or named as targets in
     * its protocolParameter map. Changing one changes the key the receiving side gets.
     */
    public static final String BD_STATISTICS_PARAM_UNAME = "un";
    public static final String BD_STATISTICS_PARAM_LOGINID = "paid";
    public static final String BD_STATISTICS_PARAM_APPID = "aid";
    /**
     * TIME, ACT, OPERATOR, APP_VER, SYS_VER, DISPLAY, MODEL, BDI_BEAR and NETWORK_AD appear as
     * right-hand values in protocolParameter. Each one is paired with an NLog field name written
     * with a trailing "=", for example time= with "t" and network= with "l".
     */
    public static final String BD_STATISTICS_PARAM_TIME = "t";
    public static final String BD_STATISTICS_PARAM_CUID = "i";
    public static final String BD_STATISTICS_PARAM_MODEL = "mc";
    public static final String BD_STATISTICS_PARAM_SYS_VER = "sv";
    public static final String BD_STATISTICS_PARAM_DISPLAY = "s";
    public static final String BD_STATISTICS_PARAM_VERSION = "v";
    public static final String BD_STATISTICS_PARAM_APP_VER = "av";
    public static final String BD_STATISTICS_PARAM_OLD_VER = "pav";
    public static final String BD_STATISTICS_PARAM_FROM = "c";
    public static final String BD_STATISTICS_PARAM_OPERATOR = "op";
    public static final String BD_STATISTICS_PARAM_BDI_BEAR = "l";
    public static final String BD_STATISTICS_PARAM_NETWORK_AD = "l_ad";
    public static final String BD_STATISTICS_PARAM_FR = "fr";
    /**
     * Distinct from APPID ("aid"). "zuoye.start" sends both keys: aid with the number 10 and
     * _appid with a string.
     */
    public static final String BD_STATISTICS_APP_ID = "_appid";
    /**
     * sendNlog writes the literal strings "act" and "tag" instead of these constants. Editing
     * these values alone therefore does not change the keys that onNlogStatEvent sends.
     */
    public static final String BD_STATISTICS_PARAM_ACT = "act";
    public static final String BD_STATISTICS_PARAM_TAG = "tag";
    public static final String BD_STATISTICS_VIEWNAME = "viewNames";
    /**
     * EVENT_VIEW is the act value the onFollow= listener sends. EVENT_STATE is the act every
     * onNlogStatEvent overload sends, whatever the event name says.
     */
    private static final String EVENT_VIEW = "view";
    private static final String EVENT_CLICK = "clk";
    private static final String EVENT_TIMING = "timing";
    private static final String EVENT_STATE = "state";
    /**
     * Given to NLog.init as the sessionTimeout value, and SEND_MAX_BYTES as sendMaxLength. Their
     * units are whatever NLog applies. Neither value is used elsewhere in this class, and neither
     * takes effect when NLog was already initialized before init ran.
     */
    private static final int BD_STATISTICS_LAUNCH_INTERVAL = 30;
    private static final int BD_STATISTICS_SEND_MAX_BYTES = 200;

    /**
     * Callback contract the host app supplies through init. getUploadUrl and getRuleUrl are read
     * on every init attempt that enters the lock, until one attempt succeeds. getUid and getUName
     * are read by the onReport listener whenever mName is empty. Each of the four lifecycle
     * methods runs after the matching NLog call.
     */
    public interface IStatisticsStrategy {
        /**
         * Called by the public onResume(Fragment) after NLog has been told about the fragment. It
         * is also called when enableNlog is false or setup has not succeeded.
         */
        void onResume(Fragment fragment);

        /**
         * Same order as the fragment overload: NLog first, then this method. It still runs when
         * NLog was skipped.
         */
        void onResume(Context activity);

        /**
         * Called by onPause(Context) after the NLog pause step, even when init has not succeeded
         * yet.
         */
        void onPause(Context activity);

        /**
         * Called by onPause(Fragment) after the NLog pause step, with the same guarantee that it
         * runs without a working NLog.
         */
        void onPause(Fragment fragment);

        /**
         * Its result becomes the "paid" value in report data. A null or empty result is stored as
         * "0" by updateUser.
         */
        String getUid();

        /**
         * Its result becomes "un". A null or empty result is stored as "", which keeps "un" out of
         * report data and makes the next onReport callback ask again.
         */
        String getUName();

        /**
         * for nlog init
         */
        String getUploadUrl();

        /**
         * for nlog init
         */
        String getRuleUrl();

        boolean isOnline();

    }


    /**
     * Draws a fresh random number on each call. Math.random() lies in [0.0, 1.0), so the product
     * lies in [0, 100), and the test passes about once in 100 calls. For example, 0.0073 gives
     * about 0.73 and returns true, while 0.012 gives about 1.2 and returns false. Two calls made
     * for the same operation can disagree, so a caller that needs one decision should keep the
     * first result.
     */
    public static boolean enablePerformanceLog() {
        return (Math.random() * 100) < 1;
    }
    /**
     * Same sampling with a 5 percent cut-off: a draw of 0.049 gives about 4.9 and returns true,
     * while 0.2 gives about 20 and returns false. The comparison is strict, so the range is [0,
     * 5), and roughly 1 call in 20 passes.
     */
    public static boolean enableInterceptLog() {
        return (Math.random() * 100) < 5;
    }

    /**
     * One-time setup guarded by double-checked locking. It stores the strategy. If setup has not
     * succeeded yet and a strategy exists, it reads the endpoints and app values, initializes NLog
     * with four listeners and sends "zuoye.start". A failure leaves isInitNlog false. Because the
     * lifecycle hooks call init on every resume and pause, the next hook tries the whole setup
     * again.
     */
    public static void init(IStatisticsStrategy statisticsStrategy2) {

        // This runs before any check. A later call with null therefore removes the strategy even
        // after NLog is running: the lifecycle hooks then skip their strategy calls, and the
        // onReport listener stops refreshing the user.
        statisticsStrategy = statisticsStrategy2;

        // The unlocked volatile read lets calls made after success return without taking the lock.
        // A null strategy skips setup entirely, because the endpoints come from the strategy.
        if (!isInitNlog && statisticsStrategy != null) {
            // Locks on the class object, so concurrent first calls run setup one at a time.
            synchronized (StatisticsBase.class) {
                // Second check. A thread that waited on the lock while another thread finished
                // setup sees true here and does nothing, so "zuoye.start" is sent once per
                // successful setup.
                if (!isInitNlog) {
                    // These two assignments sit outside the try block. They take effect even when
                    // the NLog calls below fail, and the next attempt reads the strategy again and
                    // replaces them.
                    OPERATE_UPLOAD_URL = statisticsStrategy.getUploadUrl();
                    OPERATE_RULE_URL = statisticsStrategy.getRuleUrl();
                    // Read inside the lock on every attempt, so a retry uses whatever
                    // InitApplication returns at that moment rather than values cached from a
                    // failed attempt.
                    mFrom = InitApplication.getChannel();
                    mAppVer = InitApplication.getVersionName();
                    mCuid = InitApplication.getCuid();
                        // The try covers both NLog calls, so a throw from either one skips setting
                        // the flag.
                        try {
                            // NLog.init takes alternating name and value arguments. When NLog
                            // reports that it is already initialized, this call and its four
                            // listeners are skipped, but "zuoye.start" below is still sent. Some
                            // names here end with "=" (ruleUrl=, onCreateSession=) and others do
                            // not (sessionTimeout, onReport). Keep each name's exact form when
                            // editing.
                            if (!NLog.getInitCompleted()) NLog.init(InitApplication.getApplication(), "ruleUrl=", OPERATE_RULE_URL,
                                    "sessionTimeout", BD_STATISTICS_LAUNCH_INTERVAL,
                                    "sendMaxLength", BD_STATISTICS_SEND_MAX_BYTES,
                                    "onCreateSession=", new NLog.EventListener() {
                                        // The onCreateSession= listener sends an "appview" record
                                        // whose act is start. It ignores the map it receives.
                                        @Override
                                        public void onHandler(Map<String, Object> map) {
                                            NLog.cmd("zuoye.send", "appview",
                                                    "act", BD_STATISTICS_ACT_START);
                                        }
                                    },
                                    "onDestorySession=", new NLog.EventListener() {
                                        // The onDestorySession= listener sends a "timing" record
                                        // with act shutdown, plus the duration and time entries
                                        // taken from the map NLog passes in. Its syncSave= true
                                        // argument appears in no other send in this class.
                                        @Override
                                        public void onHandler(Map<String, Object> map) {
                                            // safeInteger is given 0 as its fallback, so a record
                                            // is sent with duration 0 when the map has no usable
                                            // duration. The time entry is forwarded as whatever
                                            // object the map holds, null included.
                                            NLog.cmd("zuoye.send", "timing", "syncSave=", true,
                                                    "act=", BD_STATISTICS_ACT_SHUTDOWN,
                                                    "duration=", NLog.safeInteger(map.get("duration"), 0),
                                                    "time=", map.get("time"));
                                        }
                                    },
                                    "onFollow=", new NLog.EventListener() {
                                        // The onFollow= listener reacts only to maps whose method
                                        // entry equals "onResume". Any other method value,
                                        // including a missing one, returns at once.
                                        @Override
                                        public void onHandler(Map<String, Object> map) {
                                            if (!"onResume".equals(map.get("method"))) {
                                                return;
                                            }
                                            // A missing name becomes "" through safeString's
                                            // fallback, and an empty name sends nothing. For
                                            // example, method "onResume" with name "" produces no
                                            // record.
                                            String name = NLog.safeString(map.get("name"), "");
                                            if ("".equals(name)) {
                                                return;
                                            }
                                            // Sends a "timing" record with act view and the
                                            // resumed name. For example, method "onResume" with
                                            // name "HomeActivity" sends act=view and
                                            // name=HomeActivity.
                                            NLog.cmd("zuoye.send", "timing",
                                                    "act=", EVENT_VIEW,
                                                    "name=", name);
                                        }
                                    },
                                    "onReport",
                                    new NLog.EventListener() {
                                        // The onReport listener sends nothing itself. It edits the
                                        // map found under the data entry in place, adding the
                                        // login id and, when known, the user name.
                                        @Override
                                        public void onHandler(Map<String, Object> map) {
                                            // Raw cast of the data entry. When the map has no data
                                            // entry, the user refresh below still runs but nothing
                                            // is added.
                                            Map data = (Map) map.get("data");
                                            // Lazy user lookup: as long as mName is empty and a
                                            // strategy exists, every callback calls getUName and
                                            // getUid. For example, a strategy returning ("",
                                            // "123") stores "" and "123". That report gets
                                            // paid=123 and no un, and the next callback asks the
                                            // strategy again.
                                            if(TextUtils.isEmpty(mName) && statisticsStrategy != null) {
                                                updateUser(statisticsStrategy.getUName(),
                                                        statisticsStrategy.getUid());
                                            }
                                            if (data != null) {
                                                // paid is written every time, as "0" when no login
                                                // id is known.
                                                data.put(BD_STATISTICS_PARAM_LOGINID, mLoginid);
                                                // un is added only for a non-empty name. Data for a
                                                // user without a name lacks the key instead of
                                                // carrying an empty string.
                                                if (!TextUtils.isEmpty(mName)) {
                                                    data.put(BD_STATISTICS_PARAM_UNAME, mName);
                                                }
                                            }
                                        }
                                    }
                            );

                            // The start command, sent once per successful setup. postUrl= carries
                            // the upload endpoint. protocolParameter maps NLog field names (left
                            // side, with "=") to the short report keys, and ht= maps to null. The
                            // remaining pairs are fixed parameters: aid 10, v 1, the channel, the
                            // app version, the device id, fr set to android, and _appid.
                            NLog.cmd("zuoye.start",
                                    "postUrl=", OPERATE_UPLOAD_URL,
                                    "protocolParameter=", NLog.buildMap(
                                            "ht=", null,
                                            "time=", BD_STATISTICS_PARAM_TIME,
                                            "eventAction=", BD_STATISTICS_PARAM_ACT,
                                            "operator=", BD_STATISTICS_PARAM_OPERATOR,
                                            "appVer=", BD_STATISTICS_PARAM_APP_VER,
                                            "sysVer=", BD_STATISTICS_PARAM_SYS_VER,
                                            "display=", BD_STATISTICS_PARAM_DISPLAY,
                                            "model=", BD_STATISTICS_PARAM_MODEL,
                                            "network=", BD_STATISTICS_PARAM_BDI_BEAR,
                                            "l_ad=", BD_STATISTICS_PARAM_NETWORK_AD
                                    ),
                                    BD_STATISTICS_PARAM_APPID, 10,
                                    BD_STATISTICS_PARAM_VERSION, 1,
                                    BD_STATISTICS_PARAM_FROM , mFrom,
                                    BD_STATISTICS_PARAM_APP_VER , mAppVer,
                                    BD_STATISTICS_PARAM_CUID, mCuid,
                                    BD_STATISTICS_PARAM_FR, SYS_PARAM_FR,
                                    BD_STATISTICS_APP_ID, "YOUR_APP_ID");
                            // Set only after both NLog calls return. An exception from either one
                            // leaves the flag false, and the next init repeats the whole block,
                            // including a new NLog.init attempt if NLog still reports that it is
                            // not initialized.
                            isInitNlog = true;
                        } catch (Throwable e) {
                            // Any Throwable, Errors included, is printed and swallowed, so init
                            // never fails its caller because of NLog. A caller cannot tell success
                            // from failure, except that later sends are dropped.
                            e.printStackTrace();
                        }
                }
            }
        }
    }

    /**
     * Normalizes both inputs before storing them: a null or "" name becomes "" and a null or "" id
     * becomes "0". For example, updateUser(null, null) stores "" and "0", and updateUser("u1", "")
     * stores "u1" and "0". The two fields are written one after the other without a lock, so a
     * reader between the writes can see the new name with the old id.
     */
    static void updateUser(String userName, String loginId) {
        mName = TextUtils.isEmpty(userName) ? "" : userName;
        mLoginid = TextUtils.isEmpty(loginId) ? "0" : loginId;
    }

    /**
     * Words the check treats as reserved: checkKeepName rejects them as keys in QA and debug
     * builds. The list holds the protocolParameter field names except l_ad, the paid and un keys
     * that onReport writes, and others such as sid, seq and ts. Matching is exact and
     * case-sensitive, so "TIME" passes. "network" appears twice, which does not change contains().
     * Arrays.asList gives a fixed-size list, so new words have to go into the array literal.
     */
    private static final List<String> KEEP_NAME = Arrays.asList(
            new String[]{"name", "time", "act", "tag", "sid", "seq", "ts", "ht", "network",
                    BD_STATISTICS_PARAM_LOGINID, BD_STATISTICS_PARAM_UNAME, "eventAction", "operator",
                    "appVer", "sysVer", "display", "model", "network"});
    /**
     * Event without extra data, so there are no keys to check. For example,
     * onNlogStatEvent("LOGIN_SUCCESS") sends "zuoye.send" with event, name=LOGIN_SUCCESS and
     * act=state once init has succeeded, and sends nothing before that.
     */
    public static void onNlogStatEvent(String event) {
        sendNlog(event, EVENT_STATE);
    }

    /**
     * Java picks this overload for exactly two String arguments, because fixed-arity methods are
     * chosen before the varargs overload. The second argument always becomes the tag. For example,
     * ("SHARE_ERROR", "QQ") sends name=SHARE_ERROR, act=state and tag=QQ, and ("X", "from") sends
     * tag=from rather than a key with no value.
     */
    public static void onNlogStatEvent(String event, String tag) {
        // The check runs only in QA or debug builds; other builds send whatever they are given.
        // Here the tag value is checked as if it were a key. A tag equal to a reserved word such
        // as "time" therefore throws in those builds, while a null tag passes because
        // contains(null) is false.
        if (InitApplication.isQaOrDebug()) {
            checkKeepName(tag);
        }
        sendNlog(event, EVENT_STATE, tag);
    }

    /**
     * Receives three or more arguments, or an explicit String[]. content is a flat list in the
     * order key, value, key, value. For example, ("PAY", "orderId", "7", "from", "list") sends
     * event, name=PAY, act=state, orderId=7 and from=list. Values must already be strings, such as
     * String.valueOf(count).
     */
    public static void onNlogStatEvent(String event, String... content) {
        if (InitApplication.isQaOrDebug()) {
            checkKeepName(content);
        }
        sendNlog(event, EVENT_STATE, content);
    }

    // Keys sit at even positions of the key/value list and must not clash with names reserved by nlog
    private static void checkKeepName(String... content) {
        // A null array skips the check entirely.
        if (content != null) {
            // Steps by two, so only the even positions, which hold the keys, are checked. With an
            // odd count the last element is checked as a key. For {"a", "1", "time"}, index 0
            // ("a") passes and index 2 ("time") throws. Each key costs a linear scan of the short
            // reserved list.
            for (int i = 0, len = content.length; i < len; i = i + 2) {
                String name = content[i];
                if (KEEP_NAME.contains(name)) {
                    // The RuntimeException propagates out of onNlogStatEvent to its caller, so a
                    // reserved key fails loudly in QA and debug builds. The message lists every
                    // reserved word.
                    throw new RuntimeException("name " + name + " is keeped by nlog, keep words are "
                            + KEEP_NAME);
                }
            }
        }
    }

    /**
     * Drops the event when setup has not succeeded; nothing is queued or retried. Any Exception
     * from NLog.cmd is swallowed, so a failed send leaves no trace. Errors are not caught here,
     * unlike in init.
     */
    private static void sendNlog(String name, String event) {
        if (isInitNlog) {
            try {
                // Arguments alternate name and value after the command name. The keys here have no
                // trailing "=", unlike the keys in init's listener calls; the other sendNlog
                // overloads use the same form as this one.
                NLog.cmd("zuoye.send", "event", "name", name, "act", event);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same drop and swallow rules as the two-argument overload. A null tag is passed through
     * unchanged as the value of "tag".
     */
    private static void sendNlog(String name, String event, String tag) {
        if (isInitNlog) {
            try {
                NLog.cmd("zuoye.send", "event", "name", name, "act", event, "tag", tag);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the whole argument list in one array: five fixed slots followed by the caller's
     * pairs. For content {"k", "v"} the array is ["event", "name", name, "act", event, "k", "v"],
     * seven elements. An empty content gives the same five arguments that the two-argument
     * overload writes inline.
     */
    private static void sendNlog(String name, String event, String... content) {
        if (isInitNlog) {
            // Sized at content.length + 5, so the copy below fills it exactly and leaves no
            // trailing nulls.
            String nlogArgs[] = new String[content.length + 5];
            nlogArgs[0] = "event";
            nlogArgs[1] = "name";
            nlogArgs[2] = name;
            nlogArgs[3] = "act";
            nlogArgs[4] = event;
            // Copies the caller's pairs after the fixed prefix, keeping their order. content
            // itself is not changed.
            System.arraycopy(content, 0, nlogArgs, 5, content.length);
            try {
                // The array forms the whole list after the command name. A key in content equal to
                // "name" or "act" would add a second entry after the fixed one; both words are in
                // KEEP_NAME, so the QA check rejects such keys before this point.
                NLog.cmd("zuoye.send", nlogArgs);
            } catch (Exception e) {
            }
        }
    }



    /**
     * Shared by both public onResume overloads. It calls init with the stored strategy first, so
     * every resume retries a failed setup. Only after setup has succeeded does it tell NLog about
     * the screen, labelled with the runtime class's simple name: "HomeActivity" for that class, or
     * "" for an anonymous class.
     */
    private static void onResume(Object context) {
        if (enableNlog) {
            init(statisticsStrategy);
            if (isInitNlog) {
                NLog.onResume(context, context.getClass().getSimpleName());
            }
        }
    }

    /**
     * The cast to Object selects the private overload. Without it the call would resolve to this
     * same Fragment method and recurse without end. NLog is told first, then the strategy, and the
     * strategy is called even when the NLog step was skipped.
     */
    public static void onResume(Fragment fragment) {
        onResume((Object) fragment);
        if (statisticsStrategy != null) {
            statisticsStrategy.onResume(fragment);
        }
    }

    /**
     * Same pattern for activities and other Context objects. The cast again keeps the call from
     * resolving to this method.
     */
    public static void onResume(Context activity) {
        onResume((Object) activity);
        if (statisticsStrategy != null) {
            statisticsStrategy.onResume(activity);
        }
    }

    /**
     * Pause counterpart of onResume(Fragment), with the same cast and the same order: NLog first,
     * then the strategy.
     */
    public static void onPause(Fragment fragment) {
        onPause((Object) fragment);
        if (statisticsStrategy != null) {
            statisticsStrategy.onPause(fragment);
        }
    }

    /**
     * Pause counterpart for Context objects. The strategy receives onPause even when NLog setup
     * has not succeeded.
     */
    public static void onPause(Context activity) {
        onPause((Object) activity);
        if (statisticsStrategy != null) {
            statisticsStrategy.onPause(activity);
        }
    }

    /**
     * Mirrors the private onResume: it retries init, then reports the pause to NLog under the
     * object's simple class name, but only once setup has succeeded.
     */
    private static void onPause(Object object) {
        if (enableNlog) {
            init(statisticsStrategy);
            if (isInitNlog) {
                NLog.onPause(object, object.getClass().getSimpleName());
            }
        }
    }

    /**
     * Catalogue of event names for onNlogStatEvent. As interface fields they are implicitly
     * public, static and final, so members declared with or without those modifiers behave the
     * same. The values spell out their identifiers and are compile-time constants. The compiler
     * copies such constants into the classes that use them, so a changed value reaches a caller
     * only after that caller is recompiled.
     */
    public interface STAT_EVENT {

        /**
         * Passing one of these names to onNlogStatEvent(String) reports it with act=state. For
         * example, onNlogStatEvent(STAT_EVENT.ACTIVITY_CREATE) becomes "zuoye.send", "event",
         * "name", "ACTIVITY_CREATE", "act", "state". No method in this class inspects a name's
         * prefix or suffix.
         */
        String ACTIVITY_CREATE = "ACTIVITY_CREATE";
        String ADD_REWARD_CLICK = "ADD_REWARD_CLICK";
        String ALL_CIRCLE_FEATURES_LIST_ITEM_CIRCLE_CLICK = "ALL_CIRCLE_FEATURES_LIST_ITEM_CIRCLE_CLICK";
        String ALL_CIRCLE_FEATURES_LIST_ITEM_CLICK = "ALL_CIRCLE_FEATURES_LIST_ITEM_CLICK";
        String ALL_CIRCLE_LIST_UN_ATTENTION_CLICK = "ALL_CIRCLE_LIST_UN_ATTENTION_CLICK";
        /**
         * Suffixes such as _CLICK, _SHOW or _TIME are only part of the text. Every onNlogStatEvent
         * overload sends act=state, so a click record and a show record differ only by their
         * names.
         */
        String ANDROID_VIDEO_PLAY_ANALYSE = "ANDROID_VIDEO_PLAY_ANALYSE";
        String ANDROID_VIDEO_PLAY_COMPLETE = "ANDROID_VIDEO_PLAY_COMPLETE";
        String ANDROID_VIDEO_PLAY_CREATE = "ANDROID_VIDEO_PLAY_CREATE";
        String ANDROID_VIDEO_PLAY_LINK_CLICK = "ANDROID_VIDEO_PLAY_LINK_CLICK";
        /**
         * A name that ends in TIME carries no measurement by itself; the caller must attach the
         * number as a pair. For example, onNlogStatEvent(ANDROID_VIDEO_PLAY_TIME, "cost", "1200")
         * sends cost=1200, and "cost" passes the QA check because it is not in KEEP_NAME.
         */
        String ANDROID_VIDEO_PLAY_TIME = "ANDROID_VIDEO_PLAY_TIME";
        String ANSWER_ARTICLE_ERROR = "ANSWER_ARTICLE_ERROR";
        String ANSWER_CLIENT_ERROR = "ANSWER_CLIENT_ERROR";
        String ANSWER_TAB_ANSWER_MSG = "ANSWER_TAB_ANSWER_MSG";
        String ANSWER_TAB_MSG_NOTES = "ANSWER_TAB_MSG_NOTES";
        String ANTISPAM_ERROR = "ANTISPAM_ERROR";
        String APPLINK_LEAVE = "APPLINK_LEAVE";
        String APPLINK_TO_CAMERA = "APPLINK_TO_CAMERA";
        /**
         * A short name travels the same way as a long one. sendNlog neither validates nor shortens
         * the event name and never rejects an event because of it; a null name would be passed
         * through as the value of "name".
         */
        String APPS = "APPS";
        String APP_URL_PUSH_CLICK = "APP_URL_PUSH_CLICK";
        String APP_URL_PUSH_SHOW = "APP_URL_PUSH_SHOW";
        String ARTICLE_BANNER_SHOW = "ARTICLE_BANNER_SHOW";
        String ARTICLE_DETAIL_CIRCLE_CLICK = "ARTICLE_DETAIL_CIRCLE_CLICK";
        String ARTICLE_DETAIL_RECOMMEND_CLICK = "ARTICLE_DETAIL_RECOMMEND_CLICK";
        String ARTICLE_DETAIL_SHARE = "ARTICLE_DETAIL_SHARE";
        String ARTICLE_HOT_PUSH_CLICK = "ARTICLE_HOT_PUSH_CLICK";
        String ARTICLE_LIST_BANNER_SHOW = "ARTICLE_LIST_BANNER_SHOW";
        String ARTICLE_LIST_SHARE = "ARTICLE_LIST_SHARE";
        String ASKTEACHER_COUPON_EXCHANGE_SHOW = "ASKTEACHER_COUPON_EXCHANGE_SHOW";
        String ASKTEACHER_MORE_COUPON_ENTRY = "ASKTEACHER_MORE_COUPON_ENTRY";
        String ASK_HISTORY_ALERT_SHOW = "ASK_HISTORY_ALERT_SHOW";
        String ASK_HISTORY_FILTER_CLICK = "ASK_HISTORY_FILTER_CLICK";
        String ASK_HISTORY_SYNC_CLICK = "ASK_HISTORY_SYNC_CLICK";
        /**
         * A number goes in a content pair as a string. For example,
         * onNlogStatEvent(ASK_HISTORY_SYNC_DAYS, "days", String.valueOf(7)) sends days=7. The
         * varargs overload accepts only String values, so passing a raw int does not compile.
         */
        String ASK_HISTORY_SYNC_DAYS = "ASK_HISTORY_SYNC_DAYS";
        String ASK_HISTORY_TAG_EDIT = "ASK_HISTORY_TAG_EDIT";
        String ASK_RECORD_EAVESDROP_CLICK = "ASK_RECORD_EAVESDROP_CLICK";
        String ASK_RECORD_EAVESDROP_SHOW = "ASK_RECORD_EAVESDROP_SHOW";
        String ASK_SKIN_AD_BANNER_SHOW = "ASK_SKIN_AD_BANNER_SHOW";
        String ASK_TEXT_AD_BANGBANG_BANNER_SHOW = "ASK_TEXT_AD_BANGBANG_BANNER_SHOW";
        String ASK_TEXT_AD_BANNER_SHOW = "ASK_TEXT_AD_BANNER_SHOW";
        String ASK_TOOLS_CALCULATOR_CLICK = "ASK_TOOLS_CALCULATOR_CLICK";
        String ASK_TOOLS_CHINESE_COMPOSITION_CLICK = "ASK_TOOLS_CHINESE_COMPOSITION_CLICK";
        String ASK_TOOLS_CLASSICAL_CLICK = "ASK_TOOLS_CLASSICAL_CLICK";
        String ASK_TOOLS_DRAG_OPEN = "ASK_TOOLS_DRAG_OPEN";
        String ASK_TOOLS_ENGLISH_COMPOSITION_CLICK = "ASK_TOOLS_ENGLISH_COMPOSITION_CLICK";
        String ASK_TOOLS_OPEN = "ASK_TOOLS_OPEN";
        String ASK_TOOLS_POINT_READ_CLICK = "ASK_TOOLS_POINT_READ_CLICK";
        String ASK_TOOLS_TAB_CLOSE = "ASK_TOOLS_TAB_CLOSE";
        String ASK_TOOLS_TAB_OPEN = "ASK_TOOLS_TAB_OPEN";
        String ASK_TOOLS_UNIT_TRANSLATION_CLICK = "ASK_TOOLS_UNIT_TRANSLATION_CLICK";
        String ASK_TOOLS_WORD_QUERY_CLICK = "ASK_TOOLS_WORD_QUERY_CLICK";
        String ASK_TOOLS_WORD_RECITE_CLICK = "ASK_TOOLS_WORD_RECITE_CLICK";
        /**
         * The reported text is the literal on the right, not the field name. Renaming a field
         * while keeping its literal leaves the reported name unchanged, and editing the literal
         * changes it for every caller once they are recompiled.
         */
        String AT_1V1_CONSULT_ALERT_CALL_CLICK = "AT_1V1_CONSULT_ALERT_CALL_CLICK";
        String AT_1V1_CONSULT_ALERT_SHOW = "AT_1V1_CONSULT_ALERT_SHOW";
        String AT_1V1_COURSE_PLAY_VIDEO_CLICK = "AT_1V1_COURSE_PLAY_VIDEO_CLICK";
        String AT_1V1_ENTRY_CLICK = "AT_1V1_ENTRY_CLICK";
        String AT_1V1_ENTRY_SHOW = "AT_1V1_ENTRY_SHOW";
        String AT_ACHIEVEMENT_ADDTEACHER_CLICK = "AT_ACHIEVEMENT_ADDTEACHER_CLICK";
        String AT_ACHIEVEMENT_ADDTEACHER_SHOW = "AT_ACHIEVEMENT_ADDTEACHER_SHOW";
        String AT_ACHIEVEMENT_LIST_CLICK = "AT_ACHIEVEMENT_LIST_CLICK";
        /**
         * An error name and its details are sent together only when the caller passes both in one
         * call. Two onNlogStatEvent calls produce two separate "zuoye.send" commands, and each one
         * is checked against isInitNlog on its own.
         */
        String AT_AGORA_ENTER_ROOM_FAIL = "AT_AGORA_ENTER_ROOM_FAIL";
        String AT_ASK_CLICK = "AT_ASK_CLICK";
        String AT_ASK_CLICK_USER_TYPE = "AT_ASK_CLICK_USER_TYPE";
        String AT_BINDPHONE_PAYSUCCESS_CLICK = "AT_BINDPHONE_PAYSUCCESS_CLICK";
        String AT_BINDPHONE_PAYSUCCESS_SHOW = "AT_BINDPHONE_PAYSUCCESS_SHOW";
        String AT_BOOK_CLASS_EXPIRED_SHOW = "AT_BOOK_CLASS_EXPIRED_SHOW";
        String AT_BOOK_CLASS_LIST_CALENDAR_CLICK = "AT_BOOK_CLASS_LIST_CALENDAR_CLICK";
        String AT_BOOK_CLASS_LIST_SHOW = "AT_BOOK_CLASS_LIST_SHOW";
        String AT_BOOK_CLASS_REMINDER_CLICK = "AT_BOOK_CLASS_REMINDER_CLICK";
        String AT_BOOK_CLASS_REMINDER_SHOW = "AT_BOOK_CLASS_REMINDER_SHOW";
        String AT_BOOK_CLASS_UNEXPIRE_SHOW = "AT_BOOK_CLASS_UNEXPIRE_SHOW";
        String AT_BOOK_MESSAGE_CLICK = "AT_BOOK_MESSAGE_CLICK";
        String AT_BOOK_NO_TIME_DIALOG_SHOW = "AT_BOOK_NO_TIME_DIALOG_SHOW";
        String AT_BOOK_PAGE_CREATE = "AT_BOOK_PAGE_CREATE";
        String AT_BOOK_TEACHER_CLASS_CLICK = "AT_BOOK_TEACHER_CLASS_CLICK";
        String AT_BOOK_TEACHER_LECTURE_CLICK = "AT_BOOK_TEACHER_LECTURE_CLICK";
        String AT_BOOK_TEACHER_LIST_BOOK_CLICK = "AT_BOOK_TEACHER_LIST_BOOK_CLICK";
        String AT_BOOK_TEACHER_LIST_CHAT_CLICK = "AT_BOOK_TEACHER_LIST_CHAT_CLICK";
        String AT_BOOK_TEACHER_LIST_ENTRY = "AT_BOOK_TEACHER_LIST_ENTRY";
        String AT_BOOK_TEACHER_LIST_FOLLOW_CLICK = "AT_BOOK_TEACHER_LIST_FOLLOW_CLICK";
        String AT_BOOK_TEACHER_SUBMIT_CLICK = "AT_BOOK_TEACHER_SUBMIT_CLICK";
        String AT_BOOK_TEACHER_SUCCESS = "AT_BOOK_TEACHER_SUCCESS";
        String AT_CALENDAR_CHANGE_SERIESCOURSE_CLICK = "AT_CALENDAR_CHANGE_SERIESCOURSE_CLICK";
        String AT_CALENDAR_SERIES_TIP_CLICK = "AT_CALENDAR_SERIES_TIP_CLICK";
        String AT_CALENDAR_SERIES_TIP_SHOW = "AT_CALENDAR_SERIES_TIP_SHOW";
        /**
         * An event sent before the first successful init is dropped, not queued. A name like this
         * is recorded only if init or a lifecycle hook has completed setup before the call.
         */
        String AT_CALL_TEACHER_READY = "AT_CALL_TEACHER_READY";
        String AT_CHAT_TEACHER_DETAIL_CLICK = "AT_CHAT_TEACHER_DETAIL_CLICK";
        String AT_CLASS_LIST_DETAIL_CLICK = "AT_CLASS_LIST_DETAIL_CLICK";
        String AT_CLASS_LIST_LEARN_REPORT_CLICK = "AT_CLASS_LIST_LEARN_REPORT_CLICK";
        String AT_CONNECT_TEACHER_CLICK = "AT_CONNECT_TEACHER_CLICK";
        String AT_COUPON_DAYI_CLICK = "AT_COUPON_DAYI_CLICK";
        String AT_COUPON_LIST_SHOW = "AT_COUPON_LIST_SHOW";
        String AT_CREATE_ASKTEACHER = "AT_CREATE_ASKTEACHER";
        /**
         * These values are all upper case, and KEEP_NAME holds lower-case words matched
         * case-sensitively. So none of these names collides with a reserved key even when one is
         * passed as a key in content.
         */
        String AT_DAIL_TIME = "AT_DAIL_TIME";
        String AT_EMOJI_BTN_CLICK = "AT_EMOJI_BTN_CLICK";
        String AT_EMOJI_SEND_DETAIL = "AT_EMOJI_SEND_DETAIL";
        String AT_END_ASKTEACHER = "AT_END_ASKTEACHER";
        String AT_END_BOOK_CARD_SHOW = "AT_END_BOOK_CARD_SHOW";
        String AT_END_CHAT_CLICK = "AT_END_CHAT_CLICK";
        String AT_END_IN_READING = "AT_END_IN_READING";
        String AT_END_IN_TEACHING = "AT_END_IN_TEACHING";
        String AT_ENTER_ASKTEACHER = "AT_ENTER_ASKTEACHER";
        String AT_ENTER_EVALUATION = "AT_ENTER_EVALUATION";
        String AT_ENTER_FUDAO_END = "AT_ENTER_FUDAO_END";
        String AT_ENTER_READING = "AT_ENTER_READING";
        String AT_ENTER_RENEWAL = "AT_ENTER_RENEWAL";
        String AT_ENTRY_ASK_CLICK = "AT_ENTRY_ASK_CLICK";
        /**
         * Mixed case is kept exactly as written in the report. equals() on these values is
         * case-sensitive, so code that compares names must use the exact constant rather than an
         * upper-cased copy.
         */
        String AT_ENTRY_BUY_Click_NewTabTest = "AT_ENTRY_BUY_Click_NewTabTest";
        // 启动
        /** 启动展现 */
        public static final String AT_SHOW = "AT_SHOW";
        /** 首页fe加载耗时 */
        public static final String AT_HOME_FE_LOAD_TIME = "AT_HOME_FE_LOAD_TIME";
        /** 被踢下线 */
        public static final String AT_KICK = "AT_KICK";
        /** 退出 */
        public static final String AT_GO_EXIT = "AT_GO_EXIT";
        /** 无网点击退出按钮 */
        public static final String AT_NONET_EXIT = "AT_NONET_EXIT";
        /** 无网点击设置按钮 */
        public static final String AT_NONET_SETTING = "AT_NONET_SETTING";
        /** 退出提示框取消退出 */
        public static final String AT_NO_EXIT = "AT_NO_EXIT";
        /** 无网络下的启动 */
        public static final String AT_NONET = "AT_NONET";

        // NewTabTest
        /** 首页点击播放视频 */
    	public static final String AT_HOME_StartPlayVideo_Click_NewTabTest = "AT_HOME_StartPlayVideo_Click_NewTabTest";
    	/** 点击电联老师 */
    	public static final String AT_ENTRY_CallTeacher_Click_NewTabTest = "AT_ENTRY_CallTeacher_Click_NewTabTest";
    	/** 点击立即试听 */
    	public static final String AT_ENTRY_NowTry_Click_NewTabTest = "AT_ENTRY_NowTry_Click_NewTabTest";
    	/** 点击新用户优惠券 */
	    public static final String AT_NEW_USER_COUPON_CLICK_NewTabTest = "AT_NEW_USER_COUPON_CLICK_NewTabTest";
        // 首页进入页面
        public static final String AT_ENTRY_NEW_STORY = "AT_ENTRY_NEW_STORY";
        /** 家长端入口 */
        public static final String AT_ENTRY_NEW_PARENT = "AT_ENTRY_NEW_PARENT";
        /**
         * From here on many fields spell out public static final. Inside an interface that means
         * exactly what the bare String declarations above mean, so the two forms can be mixed
         * freely.
         */
        public static final String AT_ENTRY_NEW_TEACH = "AT_ENTRY_NEW_TEACH";
        public static final String AT_ENTRY_NEW_BUY = "AT_ENTRY_NEW_BUY";
        public static final String AT_ENTRY_NEW_CLICK_DISCUSS = "AT_ENTRY_NEW_CLICK_DISCUSS";
        public static final String AT_ENTRY_NEW_CLICK_SCORE = "AT_ENTRY_NEW_CLICK_SCORE";
        public static final String AT_ENTRY_NEW_CLICK_AUDIO = "AT_ENTRY_NEW_CLICK_AUDIO";
        /** 底部点击 */
        public static final String AT_ENTRY_NEW_BOTTOM_CLICK = "AT_ENTRY_NEW_BOTTOM_CLICK";
        /**
         * The NewTabTest names follow the same path as the others; nothing in this class branches
         * on that suffix.
         */
        public static final String AT_ENTRY_NEW_CLICK_FourService_NewTabTest = "AT_ENTRY_NEW_CLICK_FourService_NewTabTest";
    	public static final String AT_ENTRY_NEW_CLICK_RiseScore_NewTabTest = "AT_ENTRY_NEW_CLICK_RiseScore_NewTabTest";
    	public static final String AT_ENTRY_NEW_CLICK_BetterTeacher_NewTabTest = "AT_ENTRY_NEW_CLICK_BetterTeacher_NewTabTest";
    	public static final String AT_ENTRY_NEW_CLICK_Coach_NewTabTest = "AT_ENTRY_NEW_CLICK_Coach_NewTabTest";
    	public static final String AT_ENTRY_NEW_TEACHER_ITEM_CLICK_NewTabTest = "AT_ENTRY_NEW_TEACHER_ITEM_CLICK_NewTabTest";
        public static final String AT_ENTRY_NEW_TEACHER_ITEM_CLICK = "AT_ENTRY_NEW_TEACHER_ITEM_CLICK";
        public static final String AT_ENTRY_NEW_GET_EXCLUSIVE_TEACHER_CLICK = "AT_ENTRY_NEW_GET_EXCLUSIVE_TEACHER_CLICK";
    	/** banner点击 */
        public static final String AT_ENTRY_NEW_BANNER_CLICK = "AT_ENTRY_NEW_BANNER_CLICK";
        /**
         * Because these are compile-time constants, they can serve as String switch labels, for
         * example case STAT_EVENT.AT_ENTRY_NEW_INTRO:, which a non-final field could not.
         */
        public static final String AT_ENTRY_NEW_INTRO = "AT_ENTRY_NEW_INTRO";
        public static final String AT_ENTRY_NEW_CLICK_INTRODUCE = "AT_ENTRY_NEW_CLICK_INTRODUCE";
        public static final String AT_ENTRY_NEW_CLICK_TEACHER = "AT_ENTRY_NEW_CLICK_TEACHER";
        public static final String AT_ENTRY_NEW_CLICK_TOPIC = "AT_ENTRY_NEW_CLICK_TOPIC";
        public static final String AT_ENTRY_OLD_BANNER_CLICK = "AT_ENTRY_OLD_BANNER_CLICK";
        public static final String AT_ENTRY_OLD_BUY = "AT_ENTRY_OLD_BUY";
        public static final String AT_ENTRY_OLD_MY_TEACHER = "AT_ENTRY_OLD_MY_TEACHER";
        /**
         * String literals are interned, so two references to the same constant compare equal with
         * ==. A name read from the network or built at runtime must still be compared with
         * equals().
         */
        public static final String AT_ENTRY_SHOW = "AT_ENTRY_SHOW";
        public static final String AT_ENTRY_PIC_SHOW = "AT_ENTRY_PIC_SHOW";
        public static final String AT_ENTRY_PIC_TOUCH = "AT_ENTRY_PIC_TOUCH";
        public static final String AT_ENTRY_FAQ_CLICK = "AT_ENTRY_FAQ_CLICK";
        public static final String AT_ENTRY_FORUM_CLICK = "AT_ENTRY_FORUM_CLICK";
        public static final String AT_ENTRY_MY_PACK_CLICK = "AT_ENTRY_MY_PACK_CLICK";
        public static final String AT_ENTRY_STUDENT_RANK_CLICK = "AT_ENTRY_STUDENT_RANK_CLICK";
        public static final String AT_ENTRY_TEACHER_LIST_BANNER_CLICK = "AT_ENTRY_TEACHER_LIST_BANNER_CLICK";
        public static final String AT_ENTRY_TEACHER_RANK_CLICK = "AT_ENTRY_TEACHER_RANK_CLICK";
        public static final String AT_ENTRY_TEACHER_TAB_CLICK = "AT_ENTRY_TEACHER_TAB_CLICK";

        // 浮层
        /** 浮层展现 */
        public static final String AT_ENTRY_POP_DIALOG_SHOW = "AT_ENTRY_POP_DIALOG_SHOW";
        /** 浮层点击 */
        public static final String AT_ENTRY_POP_DIALOG_CLICK = "AT_ENTRY_POP_DIALOG_CLICK";

        /**
         * Tag example: onNlogStatEvent(AT_EXCELLENT_SHARE_CLICK, "WEIXIN") sends
         * name=AT_EXCELLENT_SHARE_CLICK, act=state and tag=WEIXIN. In QA and debug builds,
         * "WEIXIN" is checked against KEEP_NAME and passes.
         */
        public static final String AT_EXCELLENT_SHARE_CLICK = "AT_EXCELLENT_SHARE_CLICK";

        // PACK
    	/** 我的课程客服点击 */
    	public static final String AT_MY_PACKAGES_UDESK_CLICK = "AT_MY_PACKAGES_UDESK_CLICK";
    	/** 我的课程客服展现 */
    	public static final String AT_MY_PACKAGES_UDESK_SHOW = "AT_MY_PACKAGES_UDESK_SHOW";
    	/** 常见问题客服点击 */
    	public static final String AT_FAQ_UDESK_CLICK = "AT_FAQ_UDESK_CLICK";
    	/** 常见问题客服展现 */
    	public static final String AT_FAQ_UDESK_SHOW = "AT_FAQ_UDESK_SHOW";

        // 购买流程
    	/** 购买列表展现 */
    	public static final String AT_PACK_LIST_SHOW = "AT_PACK_LIST_SHOW";
    	/** 购买列表点击购买 */
    	public static final String AT_PACK_LIST_BUY_CLICK = "AT_PACK_LIST_BUY_CLICK";

    	/** 试听入口点击 */
    	public static final String AT_TRIAL_ENTRY_CLICK = "AT_TRIAL_ENTRY_CLICK";
    	/** 试听规则点击 */
    	public static final String AT_TRIAL_RULE_CLICK = "AT_TRIAL_RULE_CLICK";
    	/** 试听规则展现 */
    	public static final String AT_TRIAL_RULE_SHOW = "AT_TRIAL_RULE_SHOW";

    	/** 支付页 */
    	public static final String AT_PAY_CLICK = "AT_PAY_CLICK";
    	/**
    	 * Pair example traced through sendNlog: onNlogStatEvent(AT_PAY_SUCCEED, "orderId", "55")
    	 * builds ["event", "name", "AT_PAY_SUCCEED", "act", "state", "orderId", "55"] and gives it
    	 * to NLog.cmd after "zuoye.send".
    	 */
    	public static final String AT_PAY_SUCCEED = "AT_PAY_SUCCEED";
    	public static final String AT_PAY_FAIL = "AT_PAY_FAIL";
    	public static final String AT_PAY_CANCEL = "AT_PAY_CANCEL";
    	public static final String AT_PAY_SHOW = "AT_PAY_SHOW";
    	public static final String AT_PAY_PAY_CLICK = "AT_PAY_PAY_CLICK";
    	/**
    	 * An odd count of extra strings is still sent. (AT_PAY_NO_PARAM, "a", "b", "c") appends
    	 * all three strings and leaves "c" without a value. In QA and debug builds "c" is checked
    	 * as a key and passes.
    	 */
    	public static final String AT_PAY_NO_PARAM = "AT_PAY_NO_PARAM";
    	public static final String AT_PAY_OTHER_ERROR = "AT_PAY_OTHER_ERROR";
    	public static final String AT_PAY_QQ_NOT_INSTALL = "AT_PAY_QQ_NOT_INSTALL";
    	public static final String AT_PAY_WX_NOT_INSTALL = "AT_PAY_WX_NOT_INSTALL";
    	public static final String AT_PAY_WX_NOT_SUPPORT = "AT_PAY_WX_NOT_SUPPORT";
    	public static final String AT_PAY_CMB_TEXT_SHOW = "AT_PAY_CMB_TEXT_SHOW";
    	/** 支付页ChargeButton点击 */
    	public static final String AT_IAP_PAY_CHARGEBUTTON_CLICK = "AT_IAP_PAY_CHARGEBUTTON_CLICK";
    	/** 家长支付完成点击 */
    	public static final String AT_PARENT_PAY_FINISH_CLICK = "AT_PARENT_PAY_FINISH_CLICK";

    	/** 分享点击 */
    	public static final String AT_SHARE_CLICK = "AT_SHARE_CLICK";

    	/** 退款按钮点击 */
    	public static final String AT_PACKAGE_REFUNDBUTTON_CLICK = "AT_PACKAGE_REFUNDBUTTON_CLICK";
    	/** 退款确认按钮点击 */
    	public static final String AT_PACKAGE_SUREREFUNDBUTTON_CLICK = "AT_PACKAGE_SUREREFUNDBUTTON_CLICK";
    	/** 退款按钮展现 */
    	public static final String AT_PACKAGE_REFUNDBUTTON_SHOW = "AT_PACKAGE_REFUNDBUTTON_SHOW";
    	/** 完成页图片点击 */
    	public static final String AT_PAY_SUCCESS_PIC_CLICK = "AT_PAY_SUCCESS_PIC_CLICK";
    	/** 完成页图片展现 */
    	public static final String AT_PAY_SUCCESS_PIC_SHOW = "AT_PAY_SUCCESS_PIC_SHOW";
    	/** 完成页按钮状态 */
    	public static final String AT_PAY_SUCCESS_BTN_STATUS = "AT_PAY_SUCCESS_BTN_STATUS";
    	/** 购买成功页－联系老师 */
    	public static final String AT_PAY_SUCCESS_CALL_CLICK = "AT_PAY_SUCCESS_CALL_CLICK";
    	/** 购买成功页－返回点击 */
    	public static final String AT_PAY_SUCCESS_BACK_CLICK = "AT_PAY_SUCCESS_BACK_CLICK";
    	/** 购买成功页－返回展现 */
    	public static final String AT_PAY_SUCCESS_BACK_SHOW = "AT_PAY_SUCCESS_BACK_SHOW";

    	/** 购买成功页－我的课程 */
    	public static final String AT_PAY_SUCCESS_PACKAGE_CLICK = "AT_PAY_SUCCESS_PACKAGE_CLICK";
    	/** 购买成功页－介绍 */
    	public static final String AT_PAY_SUCCESS_INTRO_CLICK = "AT_PAY_SUCCESS_INTRO_CLICK";
    	/** 购买成功页－图书 */
    	public static final String AT_PAY_SUCCESS_BOOK_CLICK = "AT_PAY_SUCCESS_BOOK_CLICK";
    	/** 购买成功页－邀请好友 */
    	public static final String AT_PAY_SUCCESS_INVITE_CLICK = "AT_PAY_SUCCESS_INVITE_CLICK";
    	/** 购买成功页－问老师 */
    	public static final String AT_PAY_SUCCESS_ASKTEACHER_CLICK = "AT_PAY_SUCCESS_ASKTEACHER_CLICK";
    	/** 购买成功页－备用联系 */
    	public static final String AT_PAY_SUCCESS_CALL_BACKUP_CLICK = "AT_PAY_SUCCESS_CALL_BACKUP_CLICK";

        ///////////首页///////
    	/** 首页引导－显示次数 */
        public static final String AT_HOME_USEGUIDE_SHOW = "AT_HOME_USEGUIDE_SHOW";
    	/** 老师引导－显示次数 */
        public static final String AT_HOME_TEACHERS_USEGUIDE_SHOW = "AT_HOME_TEACHERS_USEGUIDE_SHOW";
    	/** 搜索老师引导－显示次数－电联 */
        public static final String AT_SEARCH_TEACHERS_CALL_USEGUIDE_SHOW = "AT_SEARCH_TEACHERS_CALL_USEGUIDE_SHOW";
    	/** 搜索老师引导－显示次数－课程 */
        public static final String AT_SEARCH_TEACHERS_COURSE_USEGUIDE_SHOW = "AT_SEARCH_TEACHERS_COURSE_USEGUIDE_SHOW";
        /** 系列课程展现 */
        public static final String AT_HOME_SERIES_COURSES_SHOW = "AT_HOME_SERIES_COURSES_SHOW";
        /**
         * Digits inside a name are plain text; no method here parses anything out of a name, so
         * the number changes nothing but the string.
         */
        public static final String AT_HOME_3N_VIDEO_CLICK = "AT_HOME_3N_VIDEO_CLICK";

        /** 阅读时长 */
        public static final String AT_READING_TIME = "AT_READING_TIME";
        /** 学习报告 */
        public static final String AT_RECORD_LEARN_REPORT = "AT_RECORD_LEARN_REPORT";
        /** 成就点击 */
      	public static final String AT_HOME_ACHIEVEMENT_CLICK = "AT_HOME_ACHIEVEMENT_CLICK";
        /** 图书入口点击 */
        public static final String AT_HOME_BOOK_ENTRY_CLICK = "AT_HOME_BOOK_ENTRY_CLICK";
        /** 图书讲次入口点击 */
        public static final String AT_HOME_BOOK_LECTURE_ENTRY_CLICK = "AT_HOME_BOOK_LECTURE_ENTRY_CLICK";

        /** 老版图书入口展现 */
        public static final String AT_OLD_BOOK_ENTRY_SHOW = "AT_OLD_BOOK_ENTRY_SHOW";
        /** 老版图书入口点击 */
        public static final String AT_OLD_BOOK_ENTRY_CLICK = "AT_OLD_BOOK_ENTRY_CLICK";

        /** 订单中老师头像点击 */
        public static final String AT_ORDER_TEACHER_AVATAR_CLICK = "AT_ORDER_TEACHER_AVATAR_CLICK";

		/** 搜索点击 */
		public static final String AT_SEARCH_CLICK = "AT_SEARCH_CLICK";
		/** 搜索图书弹窗点击 */
		public static final String AT_SEARCH_BOOK_DIALOG_CLICK = "AT_SEARCH_BOOK_DIALOG_CLICK";
		/** 搜索图书弹窗展现 */
		public static final String AT_SEARCH_BOOK_DIALOG_SHOW = "AT_SEARCH_BOOK_DIALOG_SHOW";
		/** 需求单点击 */
		public static final String AT_EXCLUSIVE_ASK_CLICK = "AT_EXCLUSIVE_ASK_CLICK";
		/** 需求单展现 */
		public static final String AT_EXCLUSIVE_ASK_SHOW = "AT_EXCLUSIVE_ASK_SHOW";

		/** 搜课结果中没有想要的课程的点击 */
      	public static final String AT_EXCLUSIVE_NOT_MATH_CLICK = "AT_EXCLUSIVE_NOT_MATH_CLICK";

		/** 推送消息点击 */
		public static final String AT_MESSAGE_PUSH_CLICK = "AT_MESSAGE_PUSH_CLICK";
		/** 推送消息展现 */
		public static final String AT_MESSAGE_PUSH_SHOW = "AT_MESSAGE_PUSH_SHOW";
		/** 图书点击 */
		public static final String AT_TEACHER_LIST_BOOK_CLICK = "AT_TEACHER_LIST_BOOK_CLICK";

		/** 系统消息链接点击 */
        public static final String AT_SYSTEM_URL_TYPE_CLICK = "AT_SYSTEM_URL_TYPE_CLICK";

        /***********topic*****Start************/
		/** 课程点击 */
	    public static final String AT_TUTOR_COURSE_CLICK = "AT_TUTOR_COURSE_CLICK";
	    /** 课程选择 */
	    public static final String AT_TUTOR_COURSE_CHOOSE = "AT_TUTOR_COURSE_CHOOSE";
		/** 重拍 */
		public static final String AT_RETAKE_PHOTO = "AT_RETAKE_PHOTO";
		/** 单图弹窗点击 */
		public static final String AT_TUTOR_SINGLE_IMAGE_DIALOG_CLICK = "AT_TUTOR_SINGLE_IMAGE_DIALOG_CLICK";
	    /** 创建提问 */
	    public static final String AT_TUTOR_ASK_CREATE = "AT_TUTOR_ASK_CREATE";
        /***********topic***********End****/

    	/** 使用课时提示弹窗展现 */
    	public static final String AT_RESERVE_USEPACKAGE_ALERT_SHOW = "AT_RESERVE_USEPACKAGE_ALERT_SHOW";
    	/** 使用课时提示弹窗点击知道了 */
    	public static final String AT_RESERVE_USEPACKAGE_ALERT_KNOWBUTTON_TOUCHED = "AT_RESERVE_USEPACKAGE_ALERT_KNOWBUTTON_TOUCHED";
    	/** 系列提示 */
    	public static final String AT_RESERVE_SERIES_TIP_SHOW = "AT_RESERVE_SERIES_TIP_SHOW";
    	/**
    	 * A show and click pair such as AT_RESERVE_SERIES_TIP_SHOW and this constant needs two
    	 * onNlogStatEvent calls. One record never counts as both.
    	 */
    	public static final String AT_RESERVE_SERIES_TIP_CLICK = "AT_RESERVE_SERIES_TIP_CLICK";
    	/** 不可取消弹窗及筛选 */
    	public static final String AT_RESERVE_NONCALCEL_DIALOG_SHOW = "AT_RESERVE_NONCALCEL_DIALOG_SHOW";
    	public static final String AT_RESERVE_FILTER_DATE_SELECT = "AT_RESERVE_FILTER_DATE_SELECT";
    	public static final String AT_RESERVE_FILTER_SELECT = "AT_RESERVE_FILTER_SELECT";
    	/** 老师详情页老师服务点击和展现 */
    	public static final String AT_TEACHER_DETAIL_TEACHER_SERVICES_CLICK = "AT_TEACHER_DETAIL_TEACHER_SERVICES_CLICK";
    	public static final String AT_TEACHER_DETAIL_TEACHER_SERVICES_SHOW = "AT_TEACHER_DETAIL_TEACHER_SERVICES_SHOW";
    	/** 评价预约按钮展示和点击 */
    	public static final String AT_EVALUATE_RESERVE_BUTTON_CLICK = "AT_EVALUATE_RESERVE_BUTTON_CLICK";
    	public static final String AT_EVALUATE_RESERVE_BUTTON_SHOW = "AT_EVALUATE_RESERVE_BUTTON_SHOW";
    	/** 套餐详情预约上课点击 */
    	public static final String AT_PACK_DETAIL_RESERVE_CLASS_CLICK = "AT_PACK_DETAIL_RESERVE_CLASS_CLICK";
    	/** 套餐详情退还项点击 */
    	public static final String AT_PACK_DETAIL_RETURN_ITEM_CLICK = "AT_PACK_DETAIL_RETURN_ITEM_CLICK";
    	/** 套餐详情使用点击 */
    	public static final String AT_PACK_DETAIL_USE_CLICK = "AT_PACK_DETAIL_USE_CLICK";
     	/** 老师服务列表点击 */
    	public static final String AT_TEACHER_SERVICE_LIST_CLICK = "AT_TEACHER_SERVICE_LIST_CLICK";
    	/** 新用户优惠券点击和展现 */
    	public static final String AT_NEW_USER_COUPON_CLICK = "AT_NEW_USER_COUPON_CLICK";
    	public static final String AT_NEW_USER_COUPON_SHOW = "AT_NEW_USER_COUPON_SHOW";
    	/**
    	 * Whether a report carries the user depends on the onReport listener, not on the event.
    	 * With no user known, an event such as this one is reported with paid=0 and no un key.
    	 */
    	public static final String AT_NEW_USER_ENTRY_FE = "AT_NEW_USER_ENTRY_FE";
    	/** 续费支付成功 */
    	public static final String AT_RENEWALS_PAY_SUCCESS = "AT_RENEWALS_PAY_SUCCESS";

    	/** 检测页面点击开始检测按钮 */
    	public static final String AT_SOUND_CHECK_START_CLICK = "AT_SOUND_CHECK_START_CLICK";
    	/** 查看检测结果 */
    	public static final String AT_SOUND_CHECK_RESULT_PAGE = "AT_SOUND_CHECK_RESULT_PAGE";
    	/** 联系客服按钮 */
    	public static final String AT_SOUND_CHECK_CONTACT_SERVICE = "AT_SOUND_CHECK_CONTACT_SERVICE";
    	/** 检测按钮点击 */
    	public static final String AT_SOUND_CHECK_BTN_CLICK = "AT_SOUND_CHECK_BTN_CLICK";

    	/** 问题检测按钮点击和展现 */
    	public static final String AT_PROBLEM_CHECK_BTN_CLICK = "AT_PROBLEM_CHECK_BTN_CLICK";
    	public static final String AT_PROBLEM_CHECK_BTN_SHOW = "AT_PROBLEM_CHECK_BTN_SHOW";

		/**
		 * A status can ride in the tag: onNlogStatEvent(AT_TUTORMORE_CALL_LIST_STATUS, "busy")
		 * sends tag=busy. In QA and debug builds the tag word itself is checked, so a status named
		 * "time" or "name" would throw.
		 */
		public static final String AT_TUTORMORE_CALL_LIST_STATUS = "AT_TUTORMORE_CALL_LIST_STATUS";

    	public static final String AT_FUDAO_CALL_EXECUTE = "AT_FUDAO_CALL_EXECUTE";

    	public static final String AT_FUDAO_CALL_UPDATE_BLOCK = "AT_FUDAO_CALL_UPDATE_BLOCK";

    	public static final String AT_FUDAO_CALL_PLAN_BLOCK = "AT_FUDAO_CALL_PLAN_BLOCK";

    	/**
    	 * onNlogStatEvent takes no lock and can be called from any thread. Because isInitNlog is
    	 * volatile, a call on a background thread sees a setup completed on another thread.
    	 */
    	public static final String AT_FUDAO_CALL_START = "AT_FUDAO_CALL_START";
    	/** 订单item展现 */
    	public static final String AT_MYTEACHERS_SHOW = "AT_MYTEACHERS_SHOW";
    	/** 订单item展现类型 */
    	public static final String AT_MYTEACHERS_SHOW_TYPE = "AT_MYTEACHERS_SHOW_TYPE";
    	/** 点击订单item的预约按钮 */
    	public static final String AT_MYTEACHERS_RESERVE_CLICK = "AT_MYTEACHERS_RESERVE_CLICK";
    	/** 新版订单item按钮点击 */
    	public static final String AT_MYTEACHERS_BLANK_BUTTON_TOUCHED_NEW = "AT_MYTEACHERS_BLANK_BUTTON_TOUCHED_NEW";
    	/** 老版订单item按钮点击 */
    	public static final String AT_MYTEACHERS_BLANK_BUTTON_TOUCHED_OLD = "AT_MYTEACHERS_BLANK_BUTTON_TOUCHED_OLD";
    	/** 订单详情跳转评价 */
    	public static final String AT_EVALUATION_IN_ORDERDETAIL = "AT_EVALUATION_IN_ORDERDETAIL";
    	/** 订单详情跳转反馈 */
    	public static final String AT_FEEDBACK_IN_ORDERDETAIL = "AT_FEEDBACK_IN_ORDERDETAIL";
    	/** 订单详情图片点击 */
    	public static final String AT_IMAGE_IN_ORDERDETAIL = "AT_IMAGE_IN_ORDERDETAIL";
    	/** 订单列表跳转评价 */
    	public static final String AT_EVALUATION_IN_ORDERLIST = "AT_EVALUATION_IN_ORDERLIST";
    	/** 评价页跳转反馈 */
    	public static final String AT_FEEDBACK_IN_EVALUATION = "AT_FEEDBACK_IN_EVALUATION";
    	/** 评价返回弹窗展现 */
    	public static final String AT_EVALUATION_BACK_DIALOG_SHOW = "AT_EVALUATION_BACK_DIALOG_SHOW";
    	/** 老师头像点击 */
    	public static final String AT_TEACHER_AVATAR_CLICK = "AT_TEACHER_AVATAR_CLICK";
    	/** 完成一次评价 */
    	public static final String AT_EVALUATION_FINISH = "AT_EVALUATION_FINISH";
    	/**
    	 * An explicit array also reaches the pair overload: String[] extra = {"qid", "9"};
    	 * onNlogStatEvent(AT_EVALUATION_CHECK_QUESTION, extra) sends qid=9, because a String[]
    	 * cannot match the two-String overload.
    	 */
    	public static final String AT_EVALUATION_CHECK_QUESTION = "AT_EVALUATION_CHECK_QUESTION";

    	/** 点击讲次标题 */
    	public static final String AT_MAIN_LECTURE_TITLE_CLICK = "AT_MAIN_LECTURE_TITLE_CLICK";
    	/** 点击邀请卡片。 */
		public static final String AT_MAIN_INVITE_CLICK = "AT_MAIN_INVITE_CLICK";
    	/** 点击专属老师卡片。 */
		public static final String AT_MAIN_EXCLUSIVE_ITEM_CLICK = "AT_MAIN_EXCLUSIVE_ITEM_CLICK";
    	/** 点击电联按钮。 */
    	public static final String AT_MAIN_EXCLUSIVE_CALL_BTN_CLICK = "AT_MAIN_EXCLUSIVE_CALL_BTN_CLICK";
    	/** 展现电联按钮。 */
    	public static final String AT_MAIN_EXCLUSIVE_CALL_BTN_SHOW = "AT_MAIN_EXCLUSIVE_CALL_BTN_SHOW";
    	/** 点击聊天。 */
    	public static final String AT_MAIN_EXCLUSIVE_CHAT_CLICK = "AT_MAIN_EXCLUSIVE_CHAT_CLICK";
    	/** 点击讲次卡片。 */
		public static final String AT_MAIN_LECTURE_ITEM_CLICK = "AT_MAIN_LECTURE_ITEM_CLICK";
    	/** 点击图书卡片。 */
    	public static final String AT_MAIN_EXCLUSIVE_BOOK_CARD_CLICK = "AT_MAIN_EXCLUSIVE_BOOK_CARD_CLICK";

        /** 讲次列表无数据。 */
    	public static final String AT_LECTURE_LIST_NO_DATA = "AT_LECTURE_LIST_NO_DATA";

    	/**
    	 * A key repeated inside content, as in ("k", "1", "k", "2"), is passed on as two entries.
    	 * This class neither merges nor drops duplicates.
    	 */
    	public static final String AT_LECTURE_LIST_POINT_CLICK = "AT_LECTURE_LIST_POINT_CLICK";
    	public static final String AT_LECTURE_LIST_POINT_SELECT = "AT_LECTURE_LIST_POINT_SELECT";
    	public static final String AT_LECTURE_LIST_POINT_FILTER_CLICK = "AT_LECTURE_LIST_POINT_FILTER_CLICK";

		public static final String AT_LECTURE_CLASS_LIST_ITEM_CLICK = "AT_LECTURE_CLASS_LIST_ITEM_CLICK";
    	/** 讲次列表点击更多。 */
		public static final String AT_LECTURE_LIST_MORE_BTN_CLICK = "AT_LECTURE_LIST_MORE_BTN_CLICK";

		/** 进入论坛的首页 */
		public static final String AT_FORUM_HOME_SHOW = "AT_FORUM_HOME_SHOW";
		/** 点击论坛首页banner */
		public static final String AT_FORUMHOME_BANNER_CLICK = "AT_FORUMHOME_BANNER_CLICK";
		/** 点击论坛首页板块 */
		public static final String AT_FORUMHOME_FORUM_CLICK = "AT_FORUMHOME_FORUM_CLICK";
		/** 点击论坛首页分区 */
		public static final String AT_FORUMHOME_SECTION_CLICK = "AT_FORUMHOME_SECTION_CLICK";
		/** 点击论坛列表banner */
		public static final String AT_FORUMLIST_BANNER_CLICK = "AT_FORUMLIST_BANNER_CLICK";
		/** 点击论坛帖子 */
		public static final String AT_FORUM_POST_CLICK = "AT_FORUM_POST_CLICK";

    	/** 点击关注按钮 */
		public static final String AT_FOLLOW_BTN_CLICK = "AT_FOLLOW_BTN_CLICK";
    	/** 关注老师完成 */
		public static final String AT_EVALUATION_FOLLOW_SUBMIT_SUCCESS = "AT_EVALUATION_FOLLOW_SUBMIT_SUCCESS";
    	/** 关注文案展现 */
		public static final String AT_EVALUATION_FOLLOW_TEXT_SHOW = "AT_EVALUATION_FOLLOW_TEXT_SHOW";
		/**
		 * An empty tag is not rejected. onNlogStatEvent(AT_EVALUATION_DETAIL, "") sends tag with
		 * an empty value, and the QA check passes because "" is not a reserved word.
		 */
		public static final String AT_EVALUATION_DETAIL = "AT_EVALUATION_DETAIL";
		public static final String AT_EVALUATION_GO_HOME = "AT_EVALUATION_GO_HOME";

		/** 辅导结束页评价点击 */
		public static final String AT_FUDAO_END_EVALUATION_CLICK = "AT_FUDAO_END_EVALUATION_CLICK";
    	/** 推荐卡片点击 */
		public static final String AT_FUDAO_END_RECOMMEND_CLICK = "AT_FUDAO_END_RECOMMEND_CLICK";
    	/** 点击“更多”按钮 */
		public static final String AT_FUDAO_END_MORE_BUTTON = "AT_FUDAO_END_MORE_BUTTON";
    	/** 强制关闭提示弹窗展现 */
		public static final String AT_SERVICEEND_FORCECLOSE_ALERT_SHOW = "AT_SERVICEEND_FORCECLOSE_ALERT_SHOW";
        /**
         * This block returns to bare String declarations, which are still public, static and final
         * inside an interface.
         */
        String CIRCLE_TOPIC_PAGE = "CIRCLE_TOPIC_PAGE";                                //到达一个圈子的主题页

        String DESKTOP_FOLDER_WORD_SELECT = "DESKTOP_FOLDER_WORD_SELECT"; //快速背单词 选择词汇

        /**
         * exercise应用
         */
        String EXERCISE_BANNER_SHOW = "EXERCISE_BANNER_SHOW";//点乘解题页Banner位曝光
        /**
         * "tag" itself is in KEEP_NAME. Putting "tag" as a key in content throws in QA and debug
         * builds, so a tag has to go through the two-String overload.
         */
        String EXERCISE_CLICK_BANNER = "EXERCISE_CLICK_BANNER";//点乘解题页Banner入口点击
        String COLLECT_CLICK_DELETE_SUBJECT = "COLLECT_CLICK_DELETE_SUBJECT";//删除科目入口点击
        String COLLECT_CLICK_MODIFY_COURSE = "COLLECT_CLICK_MODIFY_COURSE";//修改课程入口点击
        String COLLECT_CLICK_CHANGE_COURSE = "COLLECT_CLICK_CHANGE_COURSE";//更换课程
        String COLLECT_BOOK_STAY_TIME = "COLLECT_BOOK_STAY_TIME";//作业本停留时长
        String EXERCISE_CLICK_CHANGE_GRADE = "EXERCISE_CLICK_CHANGE_GRADE";//切换具体年级
        String EXERCISE_CLICK_CHANGE_SUBJECT = "EXERCISE_CLICK_CHANGE_SUBJECT";//切换科目
        String EXERCISE_CLICK_FROM_STRENGTHEN_RESULT = "EXERCISE_CLICK_FROM_STRENGTHEN_RESULT";  // 从冲刺训练结果页进入大题页
        String EXERCISE_MAIN_BANNER_SHOW = "EXERCISE_MAIN_BANNER_SHOW";
        String EXERCISE_MAIN_BANNER_CLICK = "EXERCISE_MAIN_BANNER_CLICK";
        String EXERCISE_DETAIL_STAY_TIME = "EXERCISE_DETAIL_STAY_TIME";//大题练停留时长
        /**
         * Identifiers that begin with a word such as CLICK_ instead of a feature prefix behave
         * like any other: the order and grouping of fields in this interface have no effect at
         * runtime.
         */
        String CLICK_QB2_GOTO_QB1_BUTTON = "CLICK_QB2_GOTO_QB1_BUTTON";  // 在新大题练点击切换按钮切换到旧版
        String CLICK_SWITCH_GRADE = "CLICK_SWITCH_GRADE"; // 换年级的点击事件
        String EXERCISE_CLICK_DETAIL = "EXERCISE_CLICK_DETAIL"; // 大题列表点击
        String EXCELLENT_IN_ALL_CLICK = "EXCELLENT_IN_ALL_CLICK";
        String EXCELLENT_IN_ALL_DOWN_CLICK = "EXCELLENT_IN_ALL_DOWN_CLICK";
        String EXCELLENT_IN_ALL_UP_CLICK = "EXCELLENT_IN_ALL_UP_CLICK";
        String EXCELLENT_ITEM_CLICK = "EXCELLENT_ITEM_CLICK";
        /**
         * 签到打点
         */
        String CIRCLE_CLOCK_CLICK_SUCCESS = "CIRCLE_CLOCK_CLICK_SUCCESS";                 //成功点击签到
        String CIRCLE_MEMBER_SEND_CLICK = "CIRCLE_MEMBER_SEND_CLICK";                     //点击申请邀请码
        String CIRCLE_MEMBER_ACCEPT_CLICK = "CIRCLE_MEMBER_ACCEPT_CLICK";                 //点击立即入驻
        /**
         * 消息中心
         */
        String CIRCLE_MSG_ICON_CLICK = "CIRCLE_MSG_ICON_CLICK";                            //圈子点击消息中心
        String CIRCLE_MSG_CLOSE = "CIRCLE_MSG_CLOSE";                                      //圈子顶部消息关闭按钮点击
        String CIRCLE_MSG_OPEN = "CIRCLE_MSG_OPEN";                                        //圈子列表页通知消息打开
        String CICLE_MESSAGE_ITEM_CLICK = "CICLE_MESSAGE_ITEM_CLICK";                    //点击消息中心每一项
        String CICLE_MESSAGE_CLEAR_CLICK = "CICLE_MESSAGE_CLEAR_CLICK";                   //点击消息中心清空
        /**
         * 圈子
         */
        String CIRCLE_ENTER = "CIRCLE_ENTER";                                             //圈子入口进入圈子主页
        String CIRCLE_DETAIL_SUPPORT_CLICK = "CIRCLE_DETAIL_SUPPORT_CLICK";               //点击圈子支持
        String CIRCLE_DETAIL_UNSUPPORT_CLICK = "CIRCLE_DETAIL_UNSUPPORT_CLICK";               //点击撤销支持
        String CIRCLE_DETAIL_REPLY_CLICK = "CIRCLE_DETAIL_REPLY_CLICK";                   //判断是否有权限回复
        String CIRCLE_LIST_SUPPORT_CLICK = "CIRCLE_LIST_SUPPORT_CLICK";                   //圈子列表点击支持
        String CIRCLE_LIST_REPLY_CLICK = "CIRCLE_LIST_REPLY_CLICK";                       //圈子列表点击回复
        String CIRCLE_HOME_MORE_CLICK = "CIRCLE_HOME_MORE_CLICK";                         //全部话题点击更多
        String CIRCLE_HOME_SCROLL_TOP_CLICK = "CIRCLE_HOME_SCROLL_TOP_CLICK";             //点击回到顶部
        String CIRCLE_HOME_HOT_POST_CLICK = "CIRCLE_HOME_HOT_POST_CLICK";                 //点击热门帖子
        String CIRCLE_ALL_LIST_SCROLL_TOP_CLICK = "CIRCLE_ALL_LIST_SCROLL_TOP_CLICK";     //全部话题list页滑动到顶部
        String CIRCLE_ALL_LIST_TAB_CLICK = "CIRCLE_ALL_LIST_TAB_CLICK";                   //全部话题list页点击tab切换
        String CIRCLE_ALL_LIST_SWITCHER_IMAGE_CLICK = "CIRCLE_ALL_LIST_SWITCHER_IMAGE_CLICK";  //全部话题list 切换大小图
        String CIRCLE_TOPIC_REPLY_SUCCESS = "CIRCLE_TOPIC_REPLY_SUCCESS";                 //回复话题成功
        String CYCLE_HOME_BANNER_SHOW = "CYCLE_HOME_BANNER_SHOW";
        /**
         * Whether such a page event is sent at most once per day is up to the caller; this class
         * sends every call that arrives after setup.
         */
        String BIND_PHONE_PAGE_SHOW = "BIND_PHONE_PAGE_SHOW";  //今日是否需要在展示绑定手机的页面上报
        String BIND_PHONE_PAGE_CONFIRM_CLICK = "BIND_PHONE_PAGE_CONFIRM_CLICK";     //今日的绑定手机页面点击点击
        String CARD_SHARE_RESULT_CLICK = "CARD_SHARE_RESULT_CLICK";//卡片分享到好友
        String CARD_MESSAGE_CLICK = "CARD_MESSAGE_CLICK";//卡片分享到消息中心
        String BIND_DOWNLOAD_SUCCESS = "BIND_DOWNLOAD_SUCCESS"; //绑定
        String COMPOSITION_TAG_DEL = "COMPOSITION_TAG_DEL";//浮层切换中删除标签
        String COMPOSITION_TAG_ADD = "COMPOSITION_TAG_ADD";//浮层切换中添加标签
        String COMPOSITION_CHANGE_CLICK = "COMPOSITION_CHANGE_CLICK";//换一篇点击
        String COMPOSITION_COLLECT_CLICK = "COMPOSITION_COLLECT_CLICK";//收藏点击
        String COMPOSITION_SELECTED = "COMPOSITION_SELECTED";//选题浮层点击
        String COMPOSITION_STAY_TIME = "COMPOSITION_STAY_TIME";//停留时长
        String COMPOSITION_OUTSIDE = "COMPOSITION_OUTSIDE";//付费总外部页面
        String COMPOSITION_SEARCH_CLICK = "COMPOSITION_SEARCH_CLICK";//付费总站内搜索点击事件
        String COMPOSITION_DETAIL_ENTRY = "COMPOSITION_DETAIL_ENTRY";//范文详情页的入口
        String COMPOSITION_DETAIL_FAILURE = "COMPOSITION_DETAIL_FAILURE";//范文详情页解析数据失败
        String COMPOSITION_FIRST_PAGE = "COMPOSITION_FIRST_PAGE";//作文第一个页面城市选择
        String COMPOSITION_SEARCH_LIVE_LESSON_CLICK = "COMPOSITION_SEARCH_LIVE_LESSON_CLICK";  // 搜索中间公开课卡片点击次数
        String COMPOSITION_SEARCH_LIVE_LESSON_SHOW = "COMPOSITION_SEARCH_LIVE_LESSON_SHOW";  // 搜索中间公开课卡片曝光次数
        String BRAND_AD_SHOW = "BRAND_AD_SHOW"; // 品牌广告曝光的
        String EVALUATE_FIRST_SHOW_ALL = "EVALUATE_FIRST_SHOW_ALL"; // 书城总页面
        String EVALUATE_FIRST_SHOW_DETAIL = "EVALUATE_FIRST_SHOW_DETAIL"; // 书城详页
        String EVALUATE_SHOW_FROM_MORE = "EVALUATE_SHOW_FROM_MORE"; // 精品更多，更多后面有一个+t=xxx，标志场景
        String CHINESE_COMPOSITION_HOT_SEARCH_CLICK = "CHINESE_COMPOSITION_HOT_SEARCH_CLICK";  // 作文热搜的点击
        String CHINESE_COMPOSITION_SEARCH_BUTTON_CLICK = "CHINESE_COMPOSITION_SEARCH_BUTTON_CLICK";  // 作文搜索按钮的点击
        String CHINESE_COMPOSITION_SELECTION_HOT_ARTICLE_CLICK = "CHINESE_COMPOSITION_SELECTION_HOT_ARTICLE_CLICK"; // 范文精选的点击
        String CHINESE_COMPOSITION_SELECTION_HOT_ARTICLE_CHECK_ALL_CLICK = "CHINESE_COMPOSITION_SELECTION_HOT_ARTICLE_CHECK_ALL_CLICK"; // 范文精选的查看所有的点击
        String CHINESE_COMPOSITION_HOT_MATTER_CLICK = "CHINESE_COMPOSITION_HOT_MATTER_CLICK";  // 作文热搜的点击
        String CHINESE_COMPOSITION_HOT_MATTER_CHECK_ALL_CLICK = "CHINESE_COMPOSITION_HOT_MATTER_CHECK_ALL_CLICK";  // 作文热搜的查看全部的点击
        String CHINESE_COMPOSITION_TAG_CLICK = "CHINESE_COMPOSITION_TAG_CLICK";  // 作文写作类型的点击
        String CHINESE_COMPOSITION_UNIT_COMPOSITION_CLICK = "CHINESE_COMPOSITION_UNIT_COMPOSITION_CLICK";  // 作文人教版中的作文点击
        /**
         * The longest names are sent in full. This class does not trim them to fit
         * BD_STATISTICS_SEND_MAX_BYTES, which is only handed to NLog.
         */
        String CHINESE_COMPOSITION_THE_COLLEGE_ENTRANCE_EXAMINATION_FULL_MARK_COMPOSITION_CLICK = "CHINESE_COMPOSITION_THE_COLLEGE_ENTRANCE_EXAMINATION_FULL_MARK_COMPOSITION_CLICK";  // 作文高考满分作文的点击
        String CHINESE_COMPOSITION_SUG_CLICK = "CHINESE_COMPOSITION_SUG_CLICK";  // 作文搜索下面sug的点击
        String CHINESE_COMPOSITION_SEARCH_HISTORY_CLICK = "CHINESE_COMPOSITION_SEARCH_HISTORY_CLICK";  // 搜索历史点击上报
        String ENGLISH_COMPOSITION_CONSTANT_DROPPING_CLICK = "ENGLISH_COMPOSITION_CONSTANT_DROPPING_CLICK";  // 作文常用句型的点击
        String ENGLISH_COMPOSITION_WRITING_TEMPLATE = "ENGLISH_COMPOSITION_WRITING_TEMPLATE";  // 英语写作模板的点击
        String ENGLISH_COMPOSITION_HOT_SEARCH_CLICK = "ENGLISH_COMPOSITION_HOT_SEARCH_CLICK";  // 作文热搜的点击
        String ENGLISH_COMPOSITION_SEARCH_BUTTON_CLICK = "ENGLISH_COMPOSITION_SEARCH_BUTTON_CLICK";  // 作文搜索按钮的点击
        String ENGLISH_COMPOSITION_SELECTION_HOT_ARTICLE_CLICK = "ENGLISH_COMPOSITION_SELECTION_HOT_ARTICLE_CLICK"; // 范文精选的点击
        String ENGLISH_COMPOSITION_SELECTION_HOT_ARTICLE_CHECK_ALL_CLICK = "ENGLISH_COMPOSITION_SELECTION_HOT_ARTICLE_CHECK_ALL_CLICK"; // 范文精选的查看所有的点击
        String ENGLISH_COMPOSITION_WRITING_GUIDE_CLICK = "ENGLISH_COMPOSITION_WRITING_GUIDE_CLICK"; // 写作指导
        String ENGLISH_COMPOSITION_WRITING_GUIDE_SHOW = "ENGLISH_COMPOSITION_WRITING_GUIDE_SHOW"; // 写作指导
        String ENGLISH_COMPOSITION_TAG_CLICK = "ENGLISH_COMPOSITION_TAG_CLICK";  // 作文写作类型的点击
        String ENGLISH_COMPOSITION_SEARCH_HISTORY_CLICK = "ENGLISH_COMPOSITION_SEARCH_HISTORY_CLICK";  // 搜索历史点击上报
        String ENGLISH_COMPOSITION_SUG_CLICK = "ENGLISH_COMPOSITION_SUG_CLICK";  // 作文搜索下面sug的点击
        String CLASSICAL_SEARCH_CONTENT_ITEM_CLICK = "CLASSICAL_SEARCH_CONTENT_ITEM_CLICK"; // 文言文搜索的前3项结果点击
        String CLASSICAL_SEARCH_CANCEL_CLICK = "CLASSICAL_SEARCH_CANCEL_CLICK"; // 文言文搜索的取消按钮点击
        String CLASSICAL_SEARCH_INPUT_CLICK = "CLASSICAL_SEARCH_INPUT_CLICK"; // 文言文搜索的输入框点击
        String EN_COMP_CAMERA_CLICK = "EN_COMP_CAMERA_CLICK"; // 首次进入写作页面-拍照
        String EN_COMP_SUBMIT_MODIFY_CLICK = "EN_COMP_SUBMIT_MODIFY_CLICK"; // 首次进入写作页面-生成报告
        String EN_COMP_GUIDE_CLICK = "EN_COMP_GUIDE_CLICK"; // 首次进入写作页面-点击引导
        String EN_COMP_ENTRY_DETAIL = "EN_COMP_ENTRY_DETAIL"; // 写作指导-进入详情
        String EN_COMP_RECORD_CLICK = "EN_COMP_RECORD_CLICK"; // 我的记录-点开正文
        String EN_COMP_MODIFY_CLICK = "EN_COMP_MODIFY_CLICK"; // 我的记录-重新改
        String CLASSICAL_CURRENT_MATERIAL_CLICK = "CLASSICAL_CURRENT_MATERIAL_CLICK"; // 文言文助手-文言文精选-本期话题  点击
        String CLASSICAL_DETAILS_NATIONAL_WORD_TEST_CENTRE = "CLASSICAL_DETAILS_NATIONAL_WORD_TEST_CENTRE"; // 文言文助手-文言文汇总页-实词考点 + 点击
        String CLASSICAL_DETAILS_FUNCTION_WORD_TEST_CENTRE = "CLASSICAL_DETAILS_FUNCTION_WORD_TEST_CENTRE"; // 文言文助手-文言文汇总页-虚词考点 + 点击
        String CLASSICAL_DETAILS_SENTENCE_TEST_CENTRE = "CLASSICAL_DETAILS_SENTENCE_TEST_CENTRE"; // 文言文助手-文言文汇总页-文言句式 + 点击
        String CLASSICAL_DETAILS_TRANSLATION_TEST_CENTRE = "CLASSICAL_DETAILS_TRANSLATION_TEST_CENTRE"; // 文言文助手-文言文汇总页-翻译技巧 + 点击
        String CLASSICAL_SELECT_ONE_ITEM = "CLASSICAL_SELECT_ONE_ITEM"; // 语文首页，文言文助手浮层内单个卡片选项点击路径
        /**
         * A name used on several entry paths can be told apart with a tag, for example
         * onNlogStatEvent(CLASSICAL_HELPER_ENTRANCE, "desktop"). Without a tag, the records from
         * different paths are identical.
         */
        String CLASSICAL_HELPER_ENTRANCE = "CLASSICAL_HELPER_ENTRANCE"; // 语文作业列表，文言文助手入口点击路径

        /**
         * 定位页
         */
        String CHOOSE_SCHOOL_GPS = "CHOOSE_SCHOOL_GPS";                               //点击 定位选择
        String CHOOSE_SCHOOL_PROV = "CHOOSE_SCHOOL_PROV";                             //点击 省份选择
        String CHOOSE_SCHOOL_BUTTON_CLICK = "CHOOSE_SCHOOL_BUTTON_CLICK";             //学校选择按钮

        /**
         * 历次跑分调优
         */
        String CMMERA_AUTO_FOCUS_ERROR = "CMMERA_AUTO_FOCUS_ERROR";                     //设置相机自动聚焦出错
        /**
         * A duration has to be measured by the caller, for example as the difference between two
         * System.currentTimeMillis() readings. It is then sent as a string value such as "ms",
         * "830".
         */
        String CAMERA_TAKING_TIME = "CAMERA_TAKING_TIME";                               //从点击照相到休息，整个拍照时间
        String CORRECT_TIME = "CORRECT_TIME";                                        //从点击照相到休息，整个纠错界面时间

        /**
         * 选择状态迁移
         */
        String CHECK_SOUND_PERMISSION = "CHECK_SOUND_PERMISSION";                     //检查到用户权限打开
        String CHECK_SOUND_PERMISSION_SUCCESS = "CHECK_SOUND_PERMISSION_SUCCESS";   //用户权限开启成功
        String CHECK_SOUND_PERMISSION_FAIL = "CHECK_SOUND_PERMISSION_FAIL";         //权限开启失败还是失败
        String CHECK_SOUND_PERMISSION_EXIT = "CHECK_SOUND_PERMISSION_EXIT";         //直接退出
        String CHECK_FAIL_GO_ON = "CHECK_FAIL_GO_ON";                                //失败后继续做
        String CHECK_FAIL_SERVICEID = "CHECK_FAIL_SERVICEID";                       //失败后引导
        String CHECK_SOUND_PERMISSION_EXCEPTION = "CHECK_SOUND_PERMISSION_EXCEPTION";  //异常出现
        /**
         * An event fired while enableNlog is false still goes out if setup already succeeded: the
         * flag gates only the lifecycle hooks, not onNlogStatEvent.
         */
        String AUTOASK_FROM_VACATION = "AUTOASK_FROM_VACATION";                     //假期从作业列表中进来提问

        /**
         * 请求接口事件
         */
        String AT_UPDATE = "AT_UPDATE";
        String AT_UPDATE_DOWN = "AT_UPDATE_DOWN";
        String AT_UN_FOLLOW_DIALOG_SHOW = "AT_UN_FOLLOW_DIALOG_SHOW";
        String AT_UN_FOLLOW_BTN_CLICK = "AT_UN_FOLLOW_BTN_CLICK";
        String AUTO_ANSWER_SHARE_CLICK = "AUTO_ANSWER_SHARE_CLICK";
        String AUTO_ANSWER_ASK_ANOTHER = "AUTO_ANSWER_ASK_ANOTHER";


        /**
         * Names that differ only by a trailing token, such as P1 and P2, are separate strings.
         * Nothing in this class groups them.
         */
        String CHECK_SPLASH_P1 = "CHECK_SPLASH_P1";
        String CHECK_SPLASH_P2 = "CHECK_SPLASH_P2";
        String CHECK_SPLASH_FROM_INIT = "CHECK_SPLASH_FROM_INIT";
        String CHECK_SPLASH_FROM_INIT_NO_TIMEOUT = "CHECK_SPLASH_FROM_INIT_NO_TIMEOUT";

        String COUPON_CLICK_TO_LIVETAB = "COUPON_CLICK_TO_LIVETAB";

        /**
         * 拍照，识别，结果接口相关事件
         */
        String DNS_RESULT = "DNS_RESULT";
        /**
         * A failure event can carry a reason as a pair, such as ("reason", "bad key"). The value
         * is sent as given: sendNlog does not escape or shorten it.
         */
        String DECRYPT_HTML_FAIL = "DECRYPT_HTML_FAIL";
        String DECRYPT_PICASK_SEARCH = "DECRYPT_PICASK_SEARCH";

        //各个状态动作时间
        String CAMERA_BACK = "CAMERA_BACK";
        String CAMERA_CLICK_TAKE_PICTURE = "CAMERA_CLICK_TAKE_PICTURE";
        String CAMERA_GALLERY_CANCEL = "CAMERA_GALLERY_CANCEL";
        String CAMERA_GALLERY_PICKED = "CAMERA_GALLERY_PICKED";
        String CAMERA_CLICK_FLASH = "CAMERA_CLICK_FLASH";
        String CAMERA_CLICK_CANCLE = "CAMERA_CLICK_CANCLE";
        String CAMERA_CLICK_GALLERY = "CAMERA_CLICK_GALLERY";
        /**
         * Exceptions thrown by NLog.cmd while sending this or any other event are swallowed in
         * sendNlog, so reporting a camera action cannot crash the camera code. Errors, though, are
         * not caught there.
         */
        String CAMERA_SCAN_CODE_CLICK = "CAMERA_SCAN_CODE_CLICK";           // 二维码上报量
        String CAMERA_TAKING_PICTURE_FAIL = "CAMERA_TAKING_PICTURE_FAIL";  // 拍照或选择照片失败
        String CAMERA_DEVICE_INFO = "CAMERA_DEVICE_INFO";

        String CAMERA_FLASH_TIP = "CAMERA_FLASH_TIP"; //相机页，查看闪光灯小提示,

        //各个功能成功路径起止时间
        String CAMERA_ACTIVITY_CREATE = "CAMERA_ACTIVITY_CREATE";
        String CAMERA_PREVIEW_READY = "CAMERA_PREVIEW_READY";

        String CAMERA_NOT_SUPPORT_AUTO_FOCUS = "CAMERA_NOT_SUPPORT_AUTO_FOCUS"; //相机不支持自动对焦
        String CAMERA_MANUL_FOCUS_FAILED = "CAMERA_MANUL_FOCUS_FAILED"; // 手动点击聚焦失败
        String CAMERA_AUTO_FOCUS_FAILED = "CAMERA_AUTO_FOCUS_FAILED"; // 相机自动聚焦失败

        /**
         * Several failure names in a row, such as CAMERA_NO_GALLERY and CAMERA_NO_SD, are separate
         * events. A caller that reports more than one makes one call per name.
         */
        String CAMERA_NO_GALLERY = "CAMERA_NO_GALLERY";     //相机启动，没有打开相机或者从相册选取照片错误
        String CAMERA_NO_SD = "CAMERA_NO_SD";   //相机启动，没有检测到sd卡
        String CAMERA_OPEN_FAIL = "CAMERA_OPEN_FAIL";//完全打开相机失败，需要最后启动系统相机的失败
        String CAMERA_SYS_CREATE = "CAMERA_SYS_CREATE";//启动了系统相机
        String CAMERA_SYS_CANCEL = "CAMERA_SYS_CANCEL";//启动了系统相机后，取消操作
        String CAMERA_SYS_FAIL = "CAMERA_SYS_FAIL";//启动了系统相机后，选取照片失败
        String CAMERA_SYS_TAKE = "CAMERA_SYS_TAKE";//启动了系统相机后，成功获取了照片

        /**
         * 用户信息数据库
         */
        String DATABASE = "DATABASE";                                         //时间统计

        /**
         * 图片磁盘变化了多少PCT
         */
        String DISK_CACHE_PCT = "DISK_CACHE_PCT";

        /**
         * 数据加载耗时分析
         */
        String BOOT = "BOOT";

        String CLICK_CIRCLE_ATTENTION = "CLICK_CIRCLE_ATTENTION"; // 点击关注圈子
        String CLICK_CIRCLE_INVITE_BUTTON = "CLICK_CIRCLE_INVITE_BUTTON"; // 点击圈子 申请/邀请吗 按钮
        String CLICK_CIRCLE_CANCLE_ATTENTION = "CLICK_CIRCLE_CANCLE_ATTENTION"; // 点击取消关注圈子

        String CHAT_NOTIFY_SHOW = "CHAT_NOTIFY_SHOW"; // ChatRoom浮窗打点

        /**
         * A network-related event fired while NLog itself cannot send still counts as sent from
         * this class's point of view: sendNlog returns nothing and reports no failure.
         */
        String CORRECT_TO_HTTP = "CORRECT_TO_HTTP";                   // 降级回HTTP
        String CORRECT_HTTPDNS = "CORRECT_HTTPDNS";
        String DELETE_FRIEND_IN_CHAT = "DELETE_FRIEND_IN_CHAT";      // IM系统中删除好友联系人

        /**
         * Same-prefix names declared far apart, such as AT_TUTOR_SINGLE_IMAGE_DIALOG_CLICK and
         * this one, are unrelated to the compiler. Declaration order inside the interface does not
         * matter.
         */
        String AT_TUTOR_SINGLE_IMAGE_DIALOG_SHOW = "AT_TUTOR_SINGLE_IMAGE_DIALOG_SHOW"; //dialog
        String AT_UPLOAD_IMG_EXCEPTION = "AT_UPLOAD_IMG_EXCEPTION"; //异常情况图片上传

        String CHAT_BLACK_CLICK = "CHAT_BLACK_CLICK";             //加入黑名单按钮点击量
        String CHAT_TASK_OPEN = "CHAT_TASK_OPEN";                 // 老师向学生发任务，同时学生打开任务页
        String CHAT_TASK_CLOSE = "CHAT_TASK_CLOSE";               // 学生返回之类位置
        String CHAT_MSG_OPEN = "CHAT_MSG_OPEN";                  //老师向学生发任务，同时学生打开消息页
        String CHAT_MSG_CLOSE = "CHAT_MSG_CLOSE";                // 学生返回之类位置
        String CLASSICAL_CHINESE_STUDY_CLICK = "CLASSICAL_CHINESE_STUDY_CLICK"; // 文言文助手学习的点击
        String CLASSICAL_CHINESE_RECITE_CLICK = "CLASSICAL_CHINESE_RECITE_CLICK"; //文言文助手背诵的点击
        String CLASSICAL_CHINESE_EXERCISE_CLICK = "CLASSICAL_CHINESE_EXERCISE_CLICK"; //文言文助手练习的点击
        String CLASSICAL_CHINESE_REVISEGRADE_CLICK = "CLASSICAL_CHINESE_REVISEGRADE_CLICK"; //文言文助手改分的点击
        String CLASSICAL_CHINESE_USE_TIME_STUDY = "CLASSICAL_CHINESE_USE_TIME_STUDY";  // 语文文言文助手学习停留时长
        String CLASSICAL_CHINESE_USE_TIME_EXERCISE = "CLASSICAL_CHINESE_USE_TIME_EXERCISE";  // 语文文言文助手练习页停留时长
        String CLASSICAL_CHINESE_USE_TIME_RECITE = "CLASSICAL_CHINESE_USE_TIME_RECITE";  // 语文文言文助手背诵页停留时长
        /**
         * A total and its parts are separate events. Summing the per-page STAY_TIME values into
         * this one is the caller's job, because no method here adds up values.
         */
        String CLASSICAL_CHINESE_TOTAL_USE_TIME = "CLASSICAL_CHINESE_TOTAL_USE_TIME"; // 上报总用时

        String DESKTOP_FOLDER_START = "DESKTOP_FOLDER_START"; // 直接点击浮层词背单词 代表点乘定制版，非浮层内的入口
        String DESKTOP_FOLDER_COMPOSITION_EN_CLICK = "DESKTOP_FOLDER_COMPOSITION_EN_CLICK"; // 英语作文的点击
        String DESKTOP_FOLDER_COMPOSITION_CN_CLICK = "DESKTOP_FOLDER_COMPOSITION_CN_CLICK"; // 语文作文的点击
        String DESKTOP_FOLDER_RECITE_WORD = "DESKTOP_FOLDER_RECITE_WORD"; // 背单词的点击
        String DESKTOP_FOLDER_UNIT_CLICK = "DESKTOP_FOLDER_UNIT_CLICK"; // 单元点击
        String DESKTOP_FOLDER_CLASSICAL_HERPER_ENTRANCE = "DESKTOP_FOLDER_CLASSICAL_HERPER_ENTRANCE"; // 文言文助手，桌面入口点击路径
        String DESKTOP_FOLDER_CALC_CLICK = "DESKTOP_FOLDER_CALC_CLICK";// 口算
        String CHATROOM_HOTWORD_CLICK = "CHATROOM_HOTWORD_CLICK"; // 发问热词点击上报

        String DECORATION_BANNER_SHOW = "DECORATION_BANNER_SHOW";
        String DECORATION_EXCNAHGE_CLICK = "DECORATION_EXCNAHGE_CLICK";
        String DECORATION_TAB_DECORATION_CLICK = "DECORATION_TAB_DECORATION_CLICK";
        String DECORATION_TAB_SKIN_CLICK = "DECORATION_TAB_SKIN_CLICK";

        String DIAGNOSE_CLICK = "DIAGNOSE_CLICK";
        String DOWNLOAD = "DOWNLOAD";
        String EAVESDROP_LIST_PACKAGE_CLICK = "EAVESDROP_LIST_PACKAGE_CLICK";
        /**
         * This fallback name is an ordinary string like the others. No method in this class
         * substitutes it for an unrecognized name.
         */
        public static final String HAS_UNKNOWN_REQUEST = "HAS_UNKNOWN_REQUEST"; // 未知的统计项

        ///////////////////////////////////////////////////////////////////////////
        // 请在注释后面添加相关的统计Activity或Fragment名称
        ///////////////////////////////////////////////////////////////////////////
        public static final String IMG_MONITOR = "IMG_MONITOR"; //图片监控使用图片统计

        /**
         * Screen labels from the lifecycle hooks come from getSimpleName(), not from these
         * constants. A constant such as HOME_PAGE reaches NLog only through an explicit
         * onNlogStatEvent call.
         */
        public static final String HOME_PAGE = "HOME_PAGE"; //查看主页面的用户PV
        public static final String GO_TO_EXERCISE = "GO_TO_EXERCISE"; //跳转到正式做题
        public static final String GO_TO_UFO = "GO_TO_UFO";
        public static final String GO_TOP = "GO_TOP"; // 列表顶部区域 双击回到列表顶部

        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // Home Activity
        /////////////////////////////////////////////////////////////////////////////////////////////////////
        public static final String INDEX_TAB_ASK_CLICK = "INDEX_TAB_ASK_CLICK";
        public static final String INDEX_TAB_FUDAO_CLICK = "INDEX_TAB_FUDAO_CLICK";
        public static final String INDEX_TAB_USER_CLICK = "INDEX_TAB_USER_CLICK";
        public static final String INDEX_TAB_MORE_CLICK = "INDEX_TAB_MORE_CLICK";

        public static final String INVITE_CHANNEL_WEIXIN_TL_CLK = "INVITE_CHANNEL_WEIXIN_TL_CLK"; // 微信渠道操作节点统计(朋友圈)
        public static final String INVITE_CHANNEL_WEIXIN_MSG_CLK = "INVITE_CHANNEL_WEIXIN_MSG_CLK"; // 微信渠道操作节点统计(短信)
        public static final String INVITE_CHANNEL_QQ_CLICK = "INVITE_CHANNEL_QQ_CLICK"; // QQ渠道操作节点统计
        public static final String INVITE_CHANNEL_QZONE_CLICK = "INVITE_CHANNEL_QZONE_CLICK"; // qq空间渠道操作节点统计
        public static final String INVITE_CHANNEL_WEIBO_CLICK = "INVITE_CHANNEL_WEIBO_CLICK"; // 微博渠道操作节点统计
        public static final String INVITE_CHANNEL_QRCODE_CLICK = "INVITE_CHANNEL_QRCODE_CLICK"; // 口令二维码渠道操作节点统计

        public static final String INVITE_EVALUATE_CLICK = "INVITE_EVALUATE_CLICK"; //评价点击（点进首页）
        public static final String INVITE_EVALUATE_THANKS = "INVITE_EVALUATE_THANKS"; //评价入口是否有点击感谢好评（点击入口进首页评价界面）

        public static final String INVITE_EVALUATE_ADOPT = "INVITE_EVALUATE_ADOPT"; // 评价入口入口点击采纳（点进应用市场）

        public static final String FEEDBACK_CHANNEL_CLICK = "FEEDBACK_CHANNEL_CLICK"; // 电子邮件渠道操作节点统计

        /**
         * Whatever event_mode a nearby comment names, onNlogStatEvent sends act=state for every
         * name in this interface.
         */
        public static final String INSTALL_DESKTOP_FOLDER = "INSTALL_DESKTOP_FOLDER"; //安装文件夹成功   event_mode：state

        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // Exercise Activity
        /////////////////////////////////////////////////////////////////////////////////////////////////////
        public static final String HOMEWORK_NOTIFY_SHOW = "HOMEWORK_NOTIFY_SHOW"; //作业提醒通知展示   event_mode：state
        public static final String EXERCISE_NOTIFY_SHOW = "EXERCISE_NOTIFY_SHOW"; //错题本提醒通知展示   event_mode：state
        public static final String HOT_NOTIFY_SHOW = "HOT_NOTIFY_SHOW"; //热点推送提醒通知展示   event_mode：state
        public static final String EXERCISE_STOP_TIMES = "EXERCISE_STOP_TIMES"; //本周暂停错题提醒次数

        public static final String EXERCISE_MIAN_CLICK_DIAGNOSE = "EXERCISE_MIAN_CLICK_DIAGNOSE"; //主页面做题入口点击次数
        public static final String EXERCISE_MIAN_CLICK_EXERCISE = "EXERCISE_MIAN_CLICK_EXERCISE"; //主页面巩固练习入口点击次数
        public static final String EXERCISE_MIAN_CLICK_NOTEBOOK = "EXERCISE_MIAN_CLICK_NOTEBOOK"; //主页面生词本入口点击次数

        public static final String HOMEWORK_LIST_HIGH_REWARD = "HOMEWORK_LIST_HIGH_REWARD"; //作业用户点击高额打赏项

        public static final String HOMEWORK_LIST_UNSOLVED = "HOMEWORK_LIST_UNSOLVED"; //作业用户点击待解答项

        public static final String HOMEWORK_LIST_DIFFICULTY = "HOMEWORK_LIST_DIFFICULTY"; //作业用户点击作业难度


        /**
         * Values are never looked up by comment or by meaning. The text of the literal is the
         * whole contract between a caller and what is reported.
         */
        public static final String HIGHLADDER_POETRYBATTLE_PARSE = "HIGHLADDER_POETRYBATTLE_PARSE"; // 成语大赛解析点击率 event_mode：state

        public static final String HIGHLADDER_ORALARITHMETICBATTLE_PARSE = "HIGHLADDER_ORALARITHMETICBATTLE_PARSE"; // 算术大赛解析点击率 event_mode：state

        public static final String HIGHLADDER_WORDBATTLE_PARSE = "HIGHLADDER_WORDBATTLE_PARSE"; // 成语大赛解析点击率 event_mode：state

        //////////////////////////////////////////////////////////////////////////////////////////////////////////
        // record
        //////////////////////////////////////////////////////////////////////////////////////////////////////
        public static final String IM_ACTIVITY_DURATION = "IM_ACTIVITY_DURATION";

        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // My information Fragment
        /////////////////////////////////////////////////////////////////////////////////////////////////////
        public static final String FRIEND_ENTER_ADDFRIEND = "FRIEND_ENTER_ADDFRIEND"; //点进添加好友页面次数   event_mode：state
        public static final String FRIEND_ADD_NEARLY_FRIEND = "FRIEND_ADD_NEARLY_FRIEND"; //附近的人的添加好友次数   event_mode：state
        public static final String FRIEND_ADD_QQ_FRIEND = "FRIEND_ADD_QQ_FRIEND"; //添加QQ好友的次数（qq列表点击次数）   event_mode：state

        //////////////////////////////////////////////////////////////////////////////////////////////////////////
        // 初始化推送相关
        //////////////////////////////////////////////////////////////////////////////////////////////////////
        public static final String KSPUSH_FAIL = "KSPUSH_FAIL"; //快手启动失败次数   event_mode：state

        /**
         * An event sent during early startup is kept only if setup already succeeded. Before that,
         * sendNlog returns silently and the event is lost.
         */
        public static final String INIT_ACTIVITY_CHECK = "INIT_ACTIVITY_CHECK";
        public static final String INIT_ACTIVITY_CREATE = "INIT_ACTIVITY_CREATE";
        public static final String INIT_OOM_EEROR = "INIT_OOM_EEROR";
        public static final String INIT_START_ACTIVITY = "INIT_START_ACTIVITY";

        /**
         * Once setup has succeeded, each event is one "zuoye.send" command with no client-side
         * batching in this class; what NLog does afterwards is up to NLog.
         */
        public static final String HOTFIX_DELETE = "HOTFIX_DELETE";
        public static final String HOTFIX_DOWNLOAD = "HOTFIX_DOWNLOAD";
        public static final String HTTPDNS_FAIL = "HTTPDNS_FAIL";


        //////////////////////////////////////////////////////////////////////////////////////////////////////////
        // GuideActivity
        //////////////////////////////////////////////////////////////////////////////////////////////////////////
        public static final String LAUNCH_FROM_APPLINK = "LAUNCH_FROM_APPLINK"; // 从applink启动 event_mode:page
        public static final String LAUNCH_FROM_SCHEMA = "LAUNCH_FROM_SCHEMA"; // 通过schema启动 event_mode:page

        ////////////////////////////////////////////////////////////////////////////////////////////////////////
        /////////////活动页面的统计
        ////////////////////////////////////////////////////////////////////////////////////////////////////////

        public static final String LIVE_CONNECTED = "LIVE_CONNECTED";
        /**
         * The LIVE_ names below use the explicit modifiers again. Their meaning inside the
         * interface is unchanged.
         */
        public static final String LIVE_ADD_QQ_GROUP_CLICKED = "LIVE_ADD_QQ_GROUP_CLICKED";
        public static final String LIVE_AD_CARD_SHOWED = "LIVE_AD_CARD_SHOWED";
        public static final String LIVE_AD_CARD_CLICKED = "LIVE_AD_CARD_CLICKED";
        public static final String LIVE_AD_CARD_SHUTED = "LIVE_AD_CARD_SHUTED";

        public static final String LIVE_ASK_QUESTION_CLICKED = "LIVE_ASK_QUESTION_CLICKED";
        public static final String LIVE_ASK_QUESTION_ASK_CLICKED = "LIVE_ASK_QUESTION_ASK_CLICKED";
        public static final String LIVE_ASK_QUESTION_MY_SHOWED = "LIVE_ASK_QUESTION_MY_SHOWED";
        public static final String LIVE_ASK_QUESTION_MY_DETAIL = "LIVE_ASK_QUESTION_MY_DETAIL";
        public static final String LIVE_ASK_QUESTION_DETIAL_SHOWED = "LIVE_ASK_QUESTION_DETIAL_SHOWED";
        public static final String LIVE_ASK_QUESTION_MY_DETAIL_COMMENT = "LIVE_ASK_QUESTION_MY_DETAIL_COMMENT";

        public static final String LIVE_COIN_MALL_YK_CLICKED = "LIVE_COIN_MALL_YK_CLICKED";
        public static final String LIVE_COIN_IDEA_CLICKED = "LIVE_COIN_IDEA_CLICKED";
        public static final String LIVE_ADD_COURSE_CALENDER = "LIVE_ADD_COURSE_CALENDER";
        public static final String LIVE_CHAPTER_IMAGE_TEXT_CLICKED = "LIVE_CHAPTER_IMAGE_TEXT_CLICKED";
        public static final String LIVE_COMMENT_PAGE_CLICKED = "LIVE_COMMENT_PAGE_CLICKED";
        public static final String LIVE_CLASSROOM_VIOCE_CLICKED = "LIVE_CLASSROOM_VIOCE_CLICKED";
        public static final String LIVE_CLASSROOM_VIOCE_SUCCESS_CLICKED = "LIVE_CLASSROOM_VIOCE_SUCCESS_CLICKED";
        public static final String LIVE_COMPOSITION_CLICK = "LIVE_COMPOSITION_CLICK";
        public static final String LIVE_ACTIVITY_PAGE_SHARE_CLICK = "LIVE_ACTIVITY_PAGE_SHARE_CLICK";

        public static final String LIVE_CLASS_LINE_CLICK = "LIVE_CLASS_LINE_CLICK";
        public static final String LIVE_CLASS_CREDIT_CLICK = "LIVE_CLASS_CREDIT_CLICK";

        public static final String LIVE_BANNER_SHOW = "LIVE_BANNER_SHOW"; //在线课轮播图展示
        public static final String LIVE_BANNER_CLICK_JUMP = "LIVE_BANNER_CLICK_JUMP"; //在线课轮播图点击后跳转
        public static final String LIVE_CLICK_ENTRANCE = "LIVE_CLICK_ENTRANCE";
        public static final String LIVE_CLICK_TYPE = "LIVE_CLICK_TYPE"; //在线课分类点击进入次数
        public static final String LIVE_CLICK_SUBJECT = "LIVE_CLICK_SUBJECT"; //在线课科目点击次数
        public static final String LIVE_CLICK_GRADE = "LIVE_CLICK_GRADE"; //在线课年级点击次数
        public static final String LIVE_CLICK_DETAIL_BUTTON = "LIVE_CLICK_DETAIL_BUTTON"; //在线课点击进班级详情页次数
        public static final String LIVE_CLICK_ASSISTANT_BUTTON = "LIVE_CLICK_ASSISTANT_BUTTON"; //在在线课题目按钮点击
        public static final String LIVE_CLICK_JOIN_CLASS = "LIVE_CLICK_JOIN_CLASS"; //在线课进入课程按钮点击次数
        public static final String LIVE_CLICK_JOIN_QQ = "LIVE_CLICK_JOIN_QQ"; //在线课更多按钮点击进入QQ次数
        public static final String LIVE_CLICK_SUBMIT = "LIVE_CLICK_SUBMIT"; //在线课提交订单按钮点击次数
        public static final String LIVE_CLICK_ENTER_ADDGROUP = "LIVE_CLICK_ENTER_ADDGROUP"; //课程详情页点进加群界面的次数
        public static final String LIVE_CLICK_CHECK_PREVIEW = "LIVE_CLICK_CHECK_PREVIEW"; //课程详情页点击查看整章课程预习按钮次数
        public static final String LIVE_CLICK_CHECK_VIDEO = "LIVE_CLICK_CHECK_VIDEO"; //课程详情页点击查看整章课程回顾按钮次数
        public static final String LIVE_CLICK_CHECK_TOPIC = "LIVE_CLICK_CHECK_TOPIC"; //课程详情页点击查看整章课程作业按钮次数
        public static final String LIVE_CLICK_CHECK_JOIN_CLASS = "LIVE_CLICK_CHECK_JOIN_CLASS"; //课程详情页点击进班级按钮次数
        public static final String LIVE_CLICK_CHECK_CLASS = "LIVE_CLICK_CHECK_CLASS";
        public static final String LIVE_CLICK_CHECK_MY_LESSON = "LIVE_CLICK_CHECK_MY_LESSON";
        public static final String LIVE_CLICK_SUBMIT_JUDGEMENT = "LIVE_CLICK_SUBMIT_JUDGEMENT"; //课程详情页点击提交章节评价按钮次数
        public static final String LIVE_CLICK_CHECK_HOMEWROK = "LIVE_CLICK_CHECK_HOMEWROK"; //在线课查看作业点击进入次数
        public static final String LIVE_CLICK_HOMEWORK_DETAIL = "LIVE_CLICK_HOMEWORK_DETAIL"; //在线课作业列表点击次数
        public static final String LIVE_CLICK_MAIN_LIST = "LIVE_CLICK_MAIN_LIST"; //主页面图文列表点击进入次数
        public static final String LIVE_CLICK_MAIN_FOLLOW = "LIVE_CLICK_MAIN_FOLLOW"; //主页面我的关注点击次数
        public static final String LIVE_CLICK_MAIN_COURSE_COLLECTION = "LIVE_CLICK_MAIN_COURSE_COLLECTION"; //主页面课程合集点击进入次数
        public static final String LIVE_CLICK_TOPIC_ENTRANCE = "LIVE_CLICK_TOPIC_ENTRANCE"; //进入直播点击话题入口
        public static final String LIVE_CLICK_MAIN_FILTER = "LIVE_CLICK_MAIN_FILTER"; //点击筛选类型
        public static final String LIVE_CLICK_STUDY_CENTER = "LIVE_CLICK_STUDY_CENTER"; //点击学习中心入口
        public static final String LIVE_CLICK_CLEAR_HISTORY = "LIVE_CLICK_CLEAR_HISTORY"; //清空搜索历史
        public static final String LIVE_CLICK_HOT_TEACHER = "LIVE_CLICK_HOT_TEACHER"; //搜索热门老师
        public static final String LIVE_CLICK_HOT_CLASS = "LIVE_CLICK_HOT_CLASS"; //搜索热门课程
        public static final String LIVE_CLICK_CLASS_ENTRANCE = "LIVE_CLICK_CLASS_ENTRANCE"; //课程搜索入口点击
        public static final String LIVE_CLICK_JUDGE_TEACHER = "LIVE_CLICK_JUDGE_TEACHER"; //点开教师系统弹框选项
        public static final String LIVE_CLICK_CHOOSE_COURSE_TAB = "LIVE_CLICK_CHOOSE_COURSE_TAB"; //选课中心按照不同tab的点击
        public static final String LIVE_CLICK_COLLECT_RECOMMEND_COURSE = "LIVE_CLICK_COLLECT_RECOMMEND_COURSE"; //优惠券页面领取推荐课程点击
        public static final String LIVE_CLICK_MY_COURSE_CARD = "LIVE_CLICK_MY_COURSE_CARD"; //优惠券页面我的课程卡点击
        public static final String LIVE_CLICK_MY_COURSE_TABLE_COURSE = "LIVE_CLICK_MY_COURSE_TABLE_COURSE"; //我的课程表页面点击课程项次数
        public static final String LIVE_CLICK_SEARCH_FROM_SUG = "LIVE_CLICK_SEARCH_FROM_SUG"; // 从渠道混搜框搜索的uba
        public static final String LIVE_CLICK_PAY_CONFIRM = "LIVE_CLICK_PAY_CONFIRM"; //支付界面点击支付方式
        public static final String LIVE_CLICK_CHOOSE_COUPONE = "LIVE_CLICK_CHOOSE_COUPONE"; //提交界面选择优惠券uba

        /**
         * A name is only a label: sending it neither changes UI state nor reads any field of this
         * class except isInitNlog.
         */
        public static final String HIDE_UGC_ASK_HIT = "HIDE_UGC_ASK_HIT"; // 隐藏贴坠分享提示

        public static final String IKNOW_ADMIN_DELETE_CLICK = "IKNOW_ADMIN_DELETE_CLICK"; //i知管理员删除按钮点击

        public static final String IKNOW_ADMIN_BAN_3DAY_CLICK = "IKNOW_ADMIN_BAN_3DAY_CLICK"; //i知管理员封禁3天按钮点击

        public static final String IKNOW_ADMIN_BAN_FOREVER_CLICK = "IKNOW_ADMIN_BAN_FOREVER_CLICK"; //i知管理员封禁永久按钮点击

        public static final String GRADE_UPDATE_TIP_NO_GRADE_DIALOG_SHOW = "GRADE_UPDATE_TIP_NO_GRADE_DIALOG_SHOW"; //无年级用户升级弹窗版本显示

        public static final String GRADE_UPDATE_TIP_NO_GRADE_SET_GRADE_SUCCESS = "GRADE_UPDATE_TIP_NO_GRADE_SET_GRADE_SUCCESS"; //无年级用户升级弹窗版本确定设置成功

        public static final String GRADE_UPDATE_TIP_HAVE_GRADE_DIALOG_SHOW = "GRADE_UPDATE_TIP_HAVE_GRADE_DIALOG_SHOW"; //有年级用户升级弹窗版本显示

        public static final String GRADE_UPDATE_TIP_HAVE_GRADE_UPDATE_GRADE_SUCCESS = "GRADE_UPDATE_TIP_HAVE_GRADE_UPDATE_GRADE_SUCCESS"; //有年级用户升级弹窗版本升级成功

        public static final String LEVEL_MESSAGE_CLICK = "LEVEL_MESSAGE_CLICK"; // 跳转到信息流页面

        /**
         * The nearby comment says event_mode:button, but the act sent by onNlogStatEvent is still
         * state. The mode exists only in that comment.
         */
        public static final String GAME_LIST_CLICK = "GAME_LIST_CLICK"; //游戏列表点击 event_mode:button   跳转到游戏列表页面

        public static final String GIFT_LIST_CLICK = "GIFT_LIST_CLICK";

        public static final String GAME_EVENT_CLICK = "GAME_EVENT_CLICK"; //游戏事件点击 event_mode:state

        public static final String GAME_PROP_SHOP_BUY_CLICK = "GAME_PROP_SHOP_BUY_CLICK"; //游戏商店点击 event_mode:state  游戏道具商店购买点击

        public static final String GAME_PROP_PACK_USE_CLICK = "GAME_PROP_PACK_USE_CLICK"; //背包使用点击 event_mode:id

        public static final String GAME_UPDATE_GRADE_CLICK = "GAME_UPDATE_GRADE_CLICK"; //select grade click event_mode:state

        public static final String GAME_CHOOSE_GRADE_FINISH = "GAME_CHOOSE_GRADE_FINISH"; //choose grade finish event_mode:state  游戏选择年级完成点击

        public static final String GAME_PVE_MAP_LIST_ITEM_CLICK = "GAME_PVE_MAP_LIST_ITEM_CLICK";

        public static final String GAME_PVE_MAP_LEVEL_CLICK = "GAME_PVE_MAP_LEVEL_CLICK";

        // 游戏
        public static final String GAME_FRIEND_CLICK = "GAME_FRIEND_CLICK"; //游戏好友列表点击 event_mode：友动游戏点击好友页签
        public static final String GAME_FRIEND_FRIENDID_FIND_CLICK = "GAME_FRIEND_FRIENDID_FIND_CLICK"; //游戏ID查找点击 event_mode：查找点击
        public static final String GAME_FRIEND_ADD_PASTE_CLICK = "GAME_FRIEND_ADD_PASTE_CLICK"; //游戏粘贴点击 event_mode：粘贴点击
        public static final String GAME_FRIEND_RECOMMEND_ADD_CLICK = "GAME_FRIEND_RECOMMEND_ADD_CLICK"; //推荐好友添加点击 event_mode：添加点击
        public static final String GAME_FRIEND_RECOMMEND_CHANGE_CLICK = "GAME_FRIEND_RECOMMEND_CHANGE_CLICK"; //推荐好友换一换点击 event_mode：换一批点击
        public static final String GAME_FRIEND_TAB_RECOMMEND_CLICK = "GAME_FRIEND_TAB_RECOMMEND_CLICK"; //添加好友页签推荐点击 event_mode：页签点击
        public static final String GAME_FRIEND_MESSAGE_CLICK = "GAME_FRIEND_MESSAGE_CLICK"; //好友消息点击 event_mode：好友消息点击
        public static final String GAME_FRIEND_GIVE_POWER_CLICK = "GAME_FRIEND_GIVE_POWER_CLICK"; //赠送体力点击 event_mode：赠送体力点击
        public static final String GAME_ADD_POWER_CLICK = "GAME_ADD_POWER_CLICK"; //购买体力点击 event_mode：购买体力点击
        public static final String GAME_POWER_EXCHANGE_CLICK = "GAME_POWER_EXCHANGE_CLICK"; //兑换币点击 event_mode：兑换币点击
        /**
         * A count goes in as a pair, for example onNlogStatEvent(GAME_PROP_SHOP_BUY_COUNT, "id",
         * "12", "count", "3"), which appends id=12 and count=3 after act=state.
         */
        public static final String GAME_PROP_SHOP_BUY_COUNT = "GAME_PROP_SHOP_BUY_COUNT"; //购买道具数量 event_mode：道具id
        public static final String GAME_PROP_ENTRANCE_CLICK = "GAME_PROP_ENTRANCE_CLICK"; //道具点击 event_mode:state


        //PVP	PVPRankListActivity	好友排行榜
        public static final String GAME_PVP_RANK_LIST_CLICK = "GAME_PVP_RANK_LIST_CLICK";

        //PVP	PVPGamePlayActivity	PVP战绩
        public static final String GAME_PVP_RECORD_CLICK = "GAME_PVP_RECORD_CLICK";

        //PVP	PVPGamePlayActivity	分享入口点击
        public static final String GAME_PVP_SHARE_ENTRANCE_CLICK = "GAME_PVP_SHARE_ENTRANCE_CLICK";
        //PVP	PVPMainActivity	PVP开始
        public static final String GAME_PVP_START_CLICK = "GAME_PVP_START_CLICK";

        //PVE	PVEChoosePayInfoActivity	PVE开始/暂停
        public static final String GAME_PVE_PAY_INFO_CONFIRM_CLICK = "GAME_PVE_PAY_INFO_CONFIRM_CLICK";
        //PVE	PVEChoosePayInfoActivity	PVE看demo
        public static final String GAME_PVE_PAY_INFO_DEMO_CLICK = "GAME_PVE_PAY_INFO_DEMO_CLICK";
        //PVE	PVEChoosePayInfoActivity	PVE选择道具
        public static final String GAME_PVE_PAY_INFO_ITEM_CLICK = "GAME_PVE_PAY_INFO_ITEM_CLICK";
        //PVE	PVEInitActivity	多人游戏
        public static final String GAME_PVE_MULTI_MODE_CLICK = "GAME_PVE_MULTI_MODE_CLICK";
        //PVE	PVEInitActivity	通关模式
        public static final String GAME_PVE_SINGLE_MODE_CLICK = "GAME_PVE_SINGLE_MODE_CLICK";
        //PVE	PVEMapMainActivity	使用F币弹框点击使用
        public static final String GAME_PVE_MAP_POP_PAY_CLICK = "GAME_PVE_MAP_POP_PAY_CLICK";
        //PVE	PVEMapMainActivity	使用F币按钮点击
        public static final String GAME_PVE_MAP_PAY_CLICK = "GAME_PVE_MAP_PAY_CLICK";
        //PVE	PVETaskComInfoActivity	好友邀请
        public static final String GAME_PVE_FRIEND_INVITE_CLICK = "GAME_PVE_FRIEND_INVITE_CLICK";
        //PVE	PVEFriendInviteActivity	好友邀请发送
        public static final String GAME_PVE_FRIEND_INVITE_SEND_CLICK = "GAME_PVE_FRIEND_INVITE_SEND_CLICK";

        public static final String GAME_DAILY_TASK_ENTRANCE_CLICK = "GAME_DAILY_TASK_ENTRANCE_CLICK";
        public static final String GAME_DAILY_TASK_SUMMARY_OPEN_BOX = "GAME_DAILY_TASK_SUMMARY_OPEN_BOX";
        public static final String GAME_DAILY_TASK_POP_OPEN_BOX = "GAME_DAILY_TASK_POP_OPEN_BOX";
        
        // 定时统计
        public static final String KNOWLEDGE_DETAIL_STAY_TIME = "KNOWLEDGE_DETAIL_STAY_TIME"; //知识点详情进入到退出的时长
        
        public static final String FUDAO_MORE_NEW_FLAG_CLICK = "FUDAO_MORE_NEW_FLAG_CLICK"; //辅导更多中新旧入口点击率 event_mode:button

        public static final String FUDAO_MAIN_RECORD = "FUDAO_MAIN_RECORD"; //辅导按钮点击到主页面录音按钮点击率  event_mode:录音按钮点击的uba

        public static final String FUDAO_MAIN_CHAT_LIST_CLICK = "FUDAO_MAIN_CHAT_LIST_CLICK"; //辅导进入主页面后会话列表点击率 点击率点击的uba

        public static final String FUDAO_MAIN_CLASS_LIST_CLICK = "FUDAO_MAIN_CLASS_LIST_CLICK"; //辅导按钮点击到主页面按班级点击率  点击率点击的uba

        public static final String FUDAO_MAIN_LEARN_REPORT = "FUDAO_MAIN_LEARN_REPORT"; //辅导按钮点击到主页面一起学点击率 点击率点击的uba

        public static final String FUDAO_CHANGE_EXCLUSIVE_CREATE = "FUDAO_CHANGE_EXCLUSIVE_CREATE"; //辅导修改专属老师到创建页的点击率  点击率点击的【创建/修改】按钮uba

        public static final String FUDAO_CHANGE_EXCLUSIVE_BTN_CLICK = "FUDAO_CHANGE_EXCLUSIVE_BTN_CLICK"; //辅导切换专属老师点击次数  点击次数每次点击的uba

        public static final String FUDAO_MAIN_EXCLUSIVE_LECTURE_SHOW = "FUDAO_MAIN_EXCLUSIVE_LECTURE_SHOW"; //辅导进入主页面后专属老师回复展示次数 展示一次为一次，创建/修改不算展示

        /**
         * A sequence of ad steps, from start load through show or failure, is reported as separate
         * events in call order. Events sent before setup are dropped, so a sequence can start
         * partway through.
         */
        public static final String FEED_AD_LOAD_FAIL = "FEED_AD_LOAD_FAIL";
        public static final String FEED_AD_START_LOAD = "FEED_AD_START_LOAD";
        public static final String FEED_AD_CLICKED = "FEED_AD_CLICKED";
        public static final String FEED_AD_REMOVED = "FEED_AD_REMOVED";
        public static final String FEED_AD_SHOWED = "FEED_AD_SHOWED";
        public static final String FEED_AD_NO_AD = "FEED_AD_NO_AD";

        /**
         * An error name can be paired with a status code as a string, such as ("code", "404").
         * "code" is not reserved, so the QA check lets it through.
         */
        public static final String INMOBI_AD_IMG_LOAD_ERROR = "INMOBI_AD_IMG_LOAD_ERROR";
        public static final String INMOBI_AD_SHOW_SUCCESS = "INMOBI_AD_SHOW_SUCCESS";
        public static final String INMOBI_AD_SHOW_COMPLETED = "INMOBI_AD_SHOW_COMPLETED";
        public static final String INMOBI_AD_CLICK = "INMOBI_AD_CLICK";
        public static final String INMOBI_AD_REQ_ERROR = "INMOBI_AD_REQ_ERROR";
        public static final String INMOBI_AD_DATA_ERROR = "INMOBI_AD_DATA_ERROR";
        public static final String INMOBI_AD_DATA_SUCCESS = "INMOBI_AD_DATA_SUCCESS";
        public static final String INMOBI_AD_SKIP = "INMOBI_AD_SKIP";

        public static final String IMAGE_EXPLOR_ANSWER_CLICK = "IMAGE_EXPLOR_ANSWER_CLICK"; // 图说搜答的答题界面

        public static final String IMAGEEXPLORER_SUBMIT_SUCCESS = "IMAGEEXPLORER_SUBMIT_SUCCESS";// 图说搜答的答题成功界面

        public static final String I_READER_PLUG_IN_ENTRANCE_CLICK = "I_READER_PLUG_IN_ENTRANCE_CLICK";
        // i阅读插件入口点击

        public static final String I_READER_PLUG_IN_GENERATE_ACCOUNT_FAIL = "I_READER_PLUG_IN_GENERATE_ACCOUNT_FAIL";
        // i阅读用户账号生成失败。


        public static final String I_READER_PLUG_IN_GENERATE_ACCOUNT_SUCCESS = "I_READER_PLUG_IN_GENERATE_ACCOUNT_SUCCESS";
        // i阅读用户账号生成成功。

        public static final String I_READER_PLUG_IN_GENERATE_DOWNLOAD_SUCCESS = "I_READER_PLUG_IN_GENERATE_DOWNLOAD_SUCCESS";
        // i阅读下载成功

        public static final String I_READER_PLUG_IN_GENERATE_INSTALL_SUCCESS = "I_READER_PLUG_IN_GENERATE_INSTALL_SUCCESS";
        // i阅读安装个数

        public static final String I_READER_PLUG_IN_GENERATE_ACCOUNT_OPEN_BOOK_STORE = "I_READER_PLUG_IN_GENERATE_ACCOUNT_OPEN_BOOK_STORE";
        // i阅读书城点击率 "用户账号生成成功_is_book_store="

        public static final String JUMP_TO_WORD_SEARCH = "JUMP_TO_WORD_SEARCH"; //字典跳转点击

        //故事力相关
        public static final String GUIDE_COMPOSITION_HOME_RESEARCH = "GUIDE_COMPOSITION_HOME_RESEARCH";//高故事力跳转调研页
        public static final String GUIDE_COMPOSITION_SEARCH_RESEARCH = "GUIDE_COMPOSITION_SEARCH_RESEARCH";//高故事力搜索到调研页

        /**
         * Sending login events does not update the user fields. The name and id attached by
         * onReport change only through updateUser or the strategy lookup.
         */
        public static final String FORCE_LOGIN_CANCEL = "FORCE_LOGIN_CANCEL";
        public static final String FORCE_LOGIN_COUNT = "FORCE_LOGIN_COUNT";
        public static final String FORCE_LOGIN_SKIP = "FORCE_LOGIN_SKIP";
        public static final String FORCE_LOGIN_SUCCESS = "FORCE_LOGIN_SUCCESS";

        public static final String FORCE_UPDATE_CLICKED = "FORCE_UPDATE_CLICKED"; //强制升级点击次数
        public static final String FORCE_UPDATE_SHOW = "FORCE_UPDATE_SHOW"; //强制升级window显示次数

        public static final String GOTO_MALL_AFTER_ADOPT = "GOTO_MALL_AFTER_ADOPT"; //引流跳转参与度

        public static final String LIVE_ACTIVITY_TRIMMEMORY = "LIVE_ACTIVITY_TRIMMEMORY"; //直播页面内存溢出

		/**
		 * Key/value strings written inline on these LIVE lines, such as "LIVE_LESSON_PAGE_SHOW",
		 * are sent exactly as typed, including underscores and case.
		 */
		public static final String LIVE_LESSON_PAGE_SHOW = "LIVE_LESSON_PAGE_SHOW";
		public static final String LIVE_LESSON_PAGE_PLAY_TAPE_CLICKED="LIVE_LESSON_PAGE_PLAY_TAPE_CLICKED";
		public static final String LIVE_LESSON_PAGE_HOMEWORK__SUBMIT_CLICKED="LIVE_LESSON_PAGE_HOMEWORK__SUBMIT_CLICKED";
		public static final String LIVE_LESSON_PAGE_OUT_CLASSROOM_CLICKED="LIVE_LESSON_PAGE_OUT_CLASSROOM_CLICKED";
		public static final String LIVE_LESSON_PAGE_GO_TO_CLASS_CLICKED="LIVE_LESSON_PAGE_GO_TO_CLASS_CLICKED";
		public static final String LIVE_LESSON_PAGE_VIDEO_CLICKED="LIVE_LESSON_PAGE_VIDEO_CLICKED";
		public static final String LIVE_LESSON_PAGE_IM_CLICK="LIVE_LESSON_PAGE_IM_CLICK";
		public static final String LIVE_LESSON_PAGE_CHECK_HOMEWROK_CLIICKED="LIVE_LESSON_PAGE_CHECK_HOMEWROK_CLIICKED";
		public static final String LIVE_ORDER_ENTRANCE_CLICKED="LIVE_ORDER_ENTRANCE_CLICKED";
		public static final String LIVE_SCHEDULE_SHOPPING_LIST_CLICKED="LIVE_SCHEDULE_SHOPPING_LIST_CLICKED";

		public static final String LIVE_SHOPPINGLIST_TIPS_SHOW = "LIVE_SHOPPINGLIST_TIPS_SHOW";
		public static final String LIVE_SHOPPINGLIST_TIPS_CLICK = "LIVE_SHOPPINGLIST_TIPS_CLICK";

		public static final String LIVE_SHOW_PAY = "LIVE_SHOW_PAY";
		public static final String LIVE_SHOW_REGISTRATION = "LIVE_SHOW_REGISTRATION";
		public static final String LIVE_MY_COURSE_TABLE_CLICK_FOLLOW_TEACHER = "LIVE_MY_COURSE_TABLE_CLICK_FOLLOW_TEACHER";
		public static final String LIVE_REAL_NAME_SHOW = "LIVE_REAL_NAME_SHOW";
		public static final String LIVE_REAL_NAME_SUBMIT = "LIVE_REAL_NAME_SUBMIT";
		public static final String LIVE_REAL_NAME_CANCLE = "LIVE_REAL_NAME_CANCLE";
		public static final String LIVE_SIGN_SHOW = "LIVE_SIGN_SHOW";
		public final static String LIVE_SIGN_RECEIVE = "LIVE_SIGN_RECEIVE";
		public static final String LIVE_SHOW_LONG_TIME_COURSE = "LIVE_SHOW_LONG_TIME_COURSE";

		public static final String LIVE_MY_COURSE_TABLE_CLICK_PRE_TO_COURSE = "LIVE_MY_COURSE_TABLE_CLICK_PRE_TO_COURSE";
		public static final String LIVE_MY_COURSE_TABLE_CLICK_REGISTER_COURSE = "LIVE_MY_COURSE_TABLE_CLICK_REGISTER_COURSE";

		public static final String LIVE_PACKTE_SHOW = "LIVE_PACKTE_SHOW";
		public static final String LIVE_PACKTE_RECEIVE = "LIVE_PACKTE_RECEIVE";
		public static final String LIVE_LESSON_START_DOWNLOAD = "LIVE_LESSON_START_DOWNLOAD";
        public static final String LIVE_IMAGE_TEXT_SHEET_LEFT_SLIPED = "LIVE_IMAGE_TEXT_SHEET_LEFT_SLIPED";
        public static final String LIVE_IMAGE_TEXT_SHEET_RIGHT_SLIPED = "LIVE_IMAGE_TEXT_SHEET_RIGHT_SLIPED";
        public static final String LIVE_IMAGE_TEXT_STAY_TIME = "LIVE_IMAGE_TEXT_STAY_TIME";
        public static final String LIVE_IMAGE_TEXT_SHUTED = "LIVE_IMAGE_TEXT_SHUTED";
        public static final String LIVE_MY_LIVE_LESSON_MY_LESSON_CLICKED="LIVE_MY_LIVE_LESSON_MY_LESSON_CLICKED";
        public static final String LIVE_MY_LIVE_LESSON_SCHEDULE_CLICKED="LIVE_MY_LIVE_LESSON_SCHEDULE_CLICKED";
        public static final String LIVE_MY_LIVE_LESSON_COURSE_SHEET_CLICKED="LIVE_MY_LIVE_LESSON_COURSE_SHEET_CLICKED";
        public static final String LIVE_MY_LIVE_LESSON_PURCHASE_ORDER_CLICKED="LIVE_MY_LIVE_LESSON_PURCHASE_ORDER_CLICKED";
        public static final String LIVE_MY_LIVE_LESSON_CACHE_CLICKED="LIVE_MY_LIVE_LESSON_CACHE_CLICKED";
        public static final String LIVE_MY_LIVE_LESSON_IM_CLICK="LIVE_MY_LIVE_LESSON_IM_CLICK";
        public static final String LIVE_MY_LIVE_LESSON_IM_LIST_CLICK="LIVE_MY_LIVE_LESSON_IM_LIST_CLICK";

        public static final String LIVE_PAY_SUCCESS = "LIVE_PAY_SUCCESS";
        public static final String LIVE_PAY_NO_BIND_PHONE = "LIVE_PAY_NO_BIND_PHONE";
        public static final String LIVE_NO_NETWORK_DOWNLAOD_CLICKED = "LIVE_NO_NETWORK_DOWNLAOD_CLICKED";

        public static final String LIVE_RECEIVE_PAY_CALLBACK = "LIVE_RECEIVE_PAY_CALLBACK";

        public static final String LIVE_MAIN_PAGE_IM_CLICK = "LIVE_MAIN_PAGE_IM_CLICK";

        public static final String LIVE_SHOW_COLLECT_LIST = "LIVE_SHOW_COLLECT_LIST";

		/**
		 * Each name in this shopping group is a separate event. Select and unselect, for example,
		 * are two names rather than one name with a flag.
		 */
		public static final String LIVE_SHOPPING_LIST_SHOWED = "LIVE_SHOPPING_LIST_SHOWED";
		public static final String LIVE_SHOPPING_LIST_SELECT_ALL_CLICKED = "LIVE_SHOPPING_LIST_SELECT_ALL_CLICKED";
		public static final String LIVE_SHOPPING_LIST_UNSELECT_ALL_CLICKED = "LIVE_SHOPPING_LIST_UNSELECT_ALL_CLICKED";
		public static final String LIVE_SHOPPING_LIST_CARD_SELECT_CLICKED = "LIVE_SHOPPING_LIST_CARD_SELECT_CLICKED";
		public static final String LIVE_SHOPPING_LIST_CARD_UNSELECT_CLICKED = "LIVE_SHOPPING_LIST_CARD_UNSELECT_CLICKED";
		public static final String LIVE_SHOPPING_LIST_CARD_CLICKED = "LIVE_SHOPPING_LIST_CARD_CLICKED";
		public static final String LIVE_SHOPPING_LIST_CARD_DEL_CLICKED = "LIVE_SHOPPING_LIST_CARD_DEL_CLICKED";
		public static final String LIVE_SHOPPING_LIST_CHECKOUT_CLICKED = "LIVE_SHOPPING_LIST_CHECKOUT_CLICKED";
		public static final String LIVE_SHOPPING_LIST_ClEAN_INVALID_CLICKED = "LIVE_SHOPPING_LIST_ClEAN_INVALID_CLICKED";

		public static final String LIVE_TEACHER_PORTRAIT_SEARCH_CLICKED = "LIVE_TEACHER_PORTRAIT_SEARCH_CLICKED";

		/**
		 * A state change that fires repeatedly produces one record per call. This class keeps no
		 * memory of earlier events and does not collapse repeats.
		 */
		public static final String LIVE_CONNECTING = "LIVE_CONNECTING";

		public static final String LIVE_END = "LIVE_END";

		public static final String LIVE_START = "LIVE_START";

		public static final String LIVE_DISCONNECT = "LIVE_DISCONNECT";

		public static final String LIVE_STOP_PLAYER = "LIVE_STOP_PLAYER";

		public static final String LIVE_CONNECT_FAIL = "LIVE_CONNECT_FAIL";

		public static final String LIVE_PLAYER_CONNECT_FAIL = "LIVE_PLAYER_CONNECT_FAIL";

		public static final String LIVE_PLAYER_START = "LIVE_PLAYER_START";
		public static final String LIVE_PLAYER_BUFFER_EMPTY = "LIVE_PLAYER_BUFFER_EMPTY";
		public static final String LIVE_PLAYER_BUFFER_FULL = "LIVE_PLAYER_BUFFER_FULL";
        /**
         * A connection event with extra detail can use the tag for one value, or pairs for
         * several, but not both in the same call, because no overload takes a tag and pairs
         * together.
         */
        public static final String LIVE_LCS_FIRST_FAILED = "LIVE_LCS_FIRST_FAILED";
        public static final String LIVE_LCS_CLOSE = "LIVE_LCS_CLOSE";
        public static final String LIVE_LCS_RECEIVE = "LIVE_LCS_RECEIVE";
        public static final String LIVE_LCS_OPEN = "LIVE_LCS_OPEN";
        public static final String LIVE_LCS_SIGN_FAILED = "LIVE_LCS_SIGN_FAILED";
        public static final String LIVE_LCS_APPID_ERROR = "LIVE_LCS_APPID_ERROR";
        public static final String LIVE_LCS_RECEIVE_SHOW_OR_HIDE = "LIVE_LCS_RECEIVE_SHOW_OR_HIDE";

		public static final String LIVE_SHOW_COUPON_DIALOG = "LIVE_SHOW_COUPON_DIALOG";  // 优惠券弹框显示.
		public static final String LIVE_SHOW_MY_COURSE_LIST = "LIVE_SHOW_MY_COURSE_LIST";  // 系统课表.
		public static final String LIVE_SHOW_INDEX_MESSAGE_ALERT = "LIVE_SHOW_INDEX_MESSAGE_ALERT"; // 课表页面的 消息dialog 的统计信息.

		public static final String LIVE_SUBJECT_SWITCH_CLICKED = "LIVE_SUBJECT_SWITCH_CLICKED";
        public static final String LIVE_SEARCH_ICON_CLICKED = "LIVE_SEARCH_ICON_CLICKED";
        public static final String LIVE_GOTO_LESSON_DETAIL_CLICKED = "LIVE_GOTO_LESSON_DETAIL_CLICKED";
		public static final String LIVE_SUBJECT_RECOMEND_ACTIVITY_CARD_CLICKED = "LIVE_SUBJECT_RECOMEND_ACTIVITY_CARD_CLICKED";
        public static final String LIVE_SUBJECT_RECOMEND_ACTIVITY_CARD_TYPE_CLICKED = "LIVE_SUBJECT_RECOMEND_ACTIVITY_CARD_TYPE_CLICKED";
        public static final String LIVE_SUBJECT_TYPE_CLICKED = "LIVE_SUBJECT_TYPE_CLICKED";
        public static final String LIVE_SEARCH_LIST_SHOWED = "LIVE_SEARCH_LIST_SHOWED";
        public static final String LIVE_SEARCH_EMPTY = "LIVE_SEARCH_EMPTY";
        public static final String LIVE_SEARCH_SENT_CLICKED = "LIVE_SEARCH_SENT_CLICKED";

		public static final String LIVE_FLOAT_FILTER_ETEM_CLICKED = "LIVE_FLOAT_FILTER_ETEM_CLICKED";
        public static final String LIVE_FLOAT_FILTER_CLICKED = "LIVE_FLOAT_FILTER_CLICKED";
        public static final String LIVE_MAIN_LIST_SUBJECT_CLICKED = "LIVE_MAIN_LIST_SUBJECT_CLICKED";
        public static final String LIVE_SHOW_MAIN_LIST = "LIVE_SHOW_MAIN_LIST";
        public static final String LIVE_SHOW_DETAIL = "LIVE_SHOW_DETAIL";
        public static final String LIVE_SHOW_TOPIC_COURSE = "LIVE_SHOW_TOPIC_COURSE";
        public static final String LIVE_SHOW_ENTRANCE = "LIVE_SHOW_ENTRANCE";
        public static final String LIVE_SHOW_RECOMMEND_COURSE = "LIVE_SHOW_RECOMMEND_COURSE";
        public static final String LIVE_SHOW_ASSISTANT = "LIVE_SHOW_ASSISTANT";
        public static final String LIVE_SHOW_TEACHER_DETAIL = "LIVE_SHOW_TEACHER_DETAIL";

        public static final String LIVE_SEARCH_LIST_CLICKED = "LIVE_SEARCH_LIST_CLICKED";
        public static final String LIVE_SEARCH_HISTORY_QUERY_CLICKED = "LIVE_SEARCH_HISTORY_QUERY_CLICKED";
        public static final String LIVE_SHOW_QUESTION_CARD = "LIVE_SHOW_QUESTION_CARD";
        public static final String LIVE_LESSON_START_PLAY = "LIVE_LESSON_START_PLAY";

        public static final String LIVE_SPEED_PLAY_CLICKED = "LIVE_SPEED_PLAY_CLICKED";
        public static final String LIVE_PLAYBACK_QUESTION_CLICKED = "LIVE_PLAYBACK_QUESTION_CLICKED";
        public static final String LIVE_PLAYBACK_CHAT_CLICKED = "LIVE_PLAYBACK_CHAT_CLICKED";
        public static final String LIVE_PLAYBACK_SHOT_CLICKED= "LIVE_PLAYBACK_SHOT_CLICKED";

        public static final String LIVE_SHOW_LESSON_DETAIL = "LIVE_SHOW_LESSON_DETAIL";
        public static final String LIVE_SHOW_MY_COURSE_UNEXPIRED = "LIVE_SHOW_MY_COURSE_UNEXPIRED";
        public static final String LIVE_SHOW_MY_FOLLOW_TEACHER_LIST = "LIVE_SHOW_MY_FOLLOW_TEACHER_LIST";
        public static final String LIVE_SHOW_MY_COURSE_EXPIRED = "LIVE_SHOW_MY_COURSE_EXPIRED";
		public static final String LIVE_LESSON_PLAYBACK_START = "LIVE_LESSON_PLAYBACK_START";
		public static final String LIVE_LESSON_PLAYBACK_FAIL = "LIVE_LESSON_PLAYBACK_FAIL";
		public static final String LIVE_MY_COURSE_TO_MAIN = "LIVE_MY_COURSE_TO_MAIN";
		public static final String LIVE_FOLLOW_TEACHER_TO_MAIN = "LIVE_FOLLOW_TEACHER_TO_MAIN";
		public static final String LIVE_STAY_TEACHER_DETAIL = "LIVE_STAY_TEACHER_DETAIL";
		public static final String LIVE_STAY_COURSE_DETAIL = "LIVE_STAY_COURSE_DETAIL";
		public static final String LIVE_STAY_ASSISTANT = "LIVE_STAY_ASSISTANT";
        public static final String LIVE_RANK_LIST_CLICKED = "LIVE_RANK_LIST_CLICKED";
		public static final String LIVE_RANK_LIST_CLASS_CLICKED = "LIVE_RANK_LIST_CLASS_CLICKED";
		public static final String LIVE_RANK_LIST_DETIAL_CLICKED = "LIVE_RANK_LIST_DETIAL_CLICKED";
		public static final String LIVE_SPEED_SIGN_OUT = "LIVE_SPEED_SIGN_OUT";
		public static final String LIVE_PLAY_VIDEO_FAIL_RD = "LIVE_PLAY_VIDEO_FAIL_RD";

		public static final String LIVE_IM_CLASSPAGE_MEMBER_CLICK ="LIVE_IM_CLASSPAGE_MEMBER_CLICK";
		public static final String LIVE_IM_CLASSPAGE_LESSON_CLICK ="LIVE_IM_CLASSPAGE_LESSON_CLICK";
		public static final String LIVE_IM_GROUP_NOTIFICATION_CLICK ="LIVE_IM_GROUP_NOTIFICATION_CLICK";
		public static final String LIVE_IM_RECOMMANDED_LESSON_CLICK ="LIVE_IM_RECOMMANDED_LESSON_CLICK";
		public static final String LIVE_IM_IMPAGE_ANNOUNCEMENT_CLICK ="LIVE_IM_IMPAGE_ANNOUNCEMENT_CLICK";

		/**
		 * Download events with a task id use pairs such as ("task", "17"). Sending the id as the
		 * tag instead would put it under the "tag" key.
		 */
		public static final String LIVE_ENTRY_DOWNLOADMANAGER = "LIVE_ENTRY_DOWNLOADMANAGER";
		public static final String LIVE_DOWNLOAD_START_TASK = "LIVE_DOWNLOAD_START_TASK";
		public static final String LIVE_DOWNLOAD_UPDATE_TASK = "LIVE_DOWNLOAD_UPDATE_TASK";
		public static final String LIVE_DOWNLOAD_REMOVE_TASK = "LIVE_DOWNLOAD_REMOVE_TASK";
		public static final String LIVE_DOWNLOAD_ADD_TASK = "LIVE_DOWNLOAD_ADD_TASK";
		public static final String LIVE_DOWNLOAD_TASK_ERROR = "LIVE_DOWNLOAD_TASK_ERROR";
		public static final String LIVE_DOWNLOAD_TRANSFER_TASK = "LIVE_DOWNLOAD_TRANSFER_TASK";
		public static final String LIVE_DOWNLOAD_TRANSFER_ERROR = "LIVE_DOWNLOAD_TRANSFER_ERROR";


        public static final String LIVE_MIC_USER_CANCEL="LIVE_MIC_USER_CANCEL";
        public static final String LIVE_QUOTE_REPLY_CLICKED="LIVE_QUOTE_REPLY_CLICKED";
        public static final String LIVE_EMOTICON_TAB_CLICKED="LIVE_EMOTICON_TAB_CLICKED";
        public static final String LIVE_EMOTICON_EXCHANGE_CLICKED="LIVE_EMOTICON_EXCHANGE_CLICKED";

        public static final String LIVE_GROUP_PRIVATE_CHAT="LIVE_GROUP_PRIVATE_CHAT";
        public static final String LIVE_GROUP_STOP_PRIVATE_CHAT="LIVE_GROUP_STOP_PRIVATE_CHAT";
        public static final String LIVE_GROUP_FILE_SHARED="LIVE_GROUP_FILE_SHARED";
        public static final String LIVE_GROUP_FILE_DOWNLOADED="LIVE_GROUP_FILE_DOWNLOADED";
        public static final String LIVE_GROUP_RECOMMEND_COURSE_CONFIRM_CLICK="LIVE_GROUP_RECOMMEND_COURSE_CONFIRM_CLICK";
        public static final String LIVE_GROUP_FANS_COURSE_CONFIRM_CLICK="LIVE_GROUP_FANS_COURSE_CONFIRM_CLICK";
        public static final String LIVE_GROUP_CHAT_PLUS_CLICKED="LIVE_GROUP_CHAT_PLUS_CLICKED";
        public static final String LIVE_GROUP_SAVE_PICTURE_CLICKED="LIVE_GROUP_SAVE_PICTURE_CLICKED";
        public static final String LIVE_GROUP_FORWARD_CLICKED="LIVE_GROUP_FORWARD_CLICKED";

        public static final String LIVE_LIVE_PAGE_EXAM_CLICKED="LIVE_LIVE_PAGE_EXAM_CLICKED";
        public static final String LIVE_LIVE_PAGE_EXAMING_CLICK="LIVE_LIVE_PAGE_EXAMING_CLICK";
        public static final String LIVE_LIVE_PAGE_EXAM_POP_UP_SHOWED="LIVE_LIVE_PAGE_EXAM_POP_UP_SHOWED";
        public static final String LIVE_LIVE_PAGE_EXAM_POP_UP_ATTEND_EXAM_CLICKED="LIVE_LIVE_PAGE_EXAM_POP_UP_ATTEND_EXAM_CLICKED";

        public static final String LIVE_LIVE_PAGE_COMMENT_POP_UP_SHOWED="LIVE_LIVE_PAGE_COMMENT_POP_UP_SHOWED";



		public static final String LIVE_HOMEPAGE_UDESK_CLICK = "LIVE_HOMEPAGE_UDESK_CLICK";
		public static final String LIVE_HOMEPAGE_UDESK_SHOW = "LIVE_HOMEPAGE_UDESK_SHOW";

		public static final String LIVE_COUPON_POPUP_SHOWED = "LIVE_COUPON_POPUP_SHOWED";


        public static final String LIVE_CREDIT_CLICK = "LIVE_CREDIT_CLICK";
        public static final String LIVE_CREDIT_ENTRANCE_CLICL = "LIVE_CREDIT_ENTRANCE_CLICL";
        public static final String LIVE_CREDIT_RULE_CLICK = "LIVE_CREDIT_RULE_CLICK";
		public static final String LIVE_EDIT_ADDRESS_SHOWED = "LIVE_EDIT_ADDRESS_SHOWED";
		public static final String LIVE_EDIT_ADDRESS_SUCCESS_SHOWED	 = "LIVE_EDIT_ADDRESS_SUCCESS_SHOWED";
        //详情页面
        public static final String LIVE_DETAIL_SHOPPING_LIST_CLICKED="LIVE_DETAIL_SHOPPING_LIST_CLICKED";
        public static final String LIVE_DETAIL_ADD_TO_SHOPPING_LIST_CLICKED="LIVE_DETAIL_ADD_TO_SHOPPING_LIST_CLICKED";
        public static final String LIVE_DETAIL_REMOVE_OUT_SHOPPING_LIST_CLICKED="LIVE_DETAIL_REMOVE_OUT_SHOPPING_LIST_CLICKED";


        //听课页
		public static final String LIVE_COURSE_PAGE_USER_FEEDBACK = "LIVE_COURSE_PAGE_USER_FEEDBACK";
		public static final String LIVE_COURSE_PAGE_VIDEO_CLICKED = "LIVE_COURSE_PAGE_VIDEO_CLICKED";
		public static final String LIVE_COURSE_PAGE_FREEBOOK_CLICKED = "LIVE_COURSE_PAGE_FREEBOOK_CLICKED";
		public static final String LIVE_COURSE_PAGE_FREEBOOK_SHOW = "LIVE_COURSE_PAGE_FREEBOOK_SHOW";
		public static final String LIVE_COURSE_PAGE_HOMEWORK__SUMMIT_CLICKED = "LIVE_COURSE_PAGE_HOMEWORK__SUMMIT_CLICKED";
        public static final String LIVE_COURSE_HELP_CLICKED = "LIVE_COURSE_HELP_CLICKED";
        public static final String LIVE_COURSE_I_KNOW_CLICKED = "LIVE_COURSE_I_KNOW_CLICKED";
        public static final String LIVE_COURSE_INCOMPLETE_CLICKED = "LIVE_COURSE_INCOMPLETE_CLICKED";
        public static final String LIVE_COURSE_GET_CREDIT_CLICKED = "LIVE_COURSE_GET_CREDIT_CLICKED";
        public static final String LIVE_COURSE_LEARN_TARGET_CLICKED = "LIVE_COURSE_LEARN_TARGET_CLICKED";
		public static final String LIVE_DELIVERY_PAGE_GROGRESS_SHOW = "LIVE_DELIVERY_PAGE_GROGRESS_SHOW";
		public static final String LIVE_DELIVERY_PAGE_GROGRESS_CLICKED = "LIVE_DELIVERY_PAGE_GROGRESS_CLICKED";


		public static final String LIVE_HOTLINE_SAVE_REQUEST_SHOW = "LIVE_HOTLINE_SAVE_REQUEST_SHOW";
		public static final String LIVE_HOTLINE_SAVE__PERMISS_CLICKED = "LIVE_HOTLINE_SAVE__PERMISS_CLICKED";
		public static final String LIVE_HOTLINE_SAVE__SYSTEM_REFUSE = "LIVE_HOTLINE_SAVE__SYSTEM_REFUSE";
		public static final String LIVE_HOTLINE_SAVE__USER_REFUSE = "LIVE_HOTLINE_SAVE__USER_REFUSE";

        /**
         * These bare declarations are implicitly public, static and final, exactly like the
         * explicit ones just above.
         */
        String MANUAL_UPGRADE = "MANUAL_UPGRADE";
        String MANUAL_UPGRADE_FAIL = "MANUAL_UPGRADE_FAIL";
        String POINT_STAY_TIME = "POINT_STAY_TIME";//用户在知识点页面停留的时间
        String QB1_CLICK_ANSWER = "QB1_CLICK_ANSWER";
        String QB1_SUBMIT_SUCCESS = "QB1_SUBMIT_SUCCESS";
        String QB1_THANKS_CLICK = "QB1_THANKS_CLICK";
        String QB1_CLICK_ASK_AGAIN = "QB1_CLICK_ASK_AGAIN";
        String QB1_STAY = "QB1_STAY";// 即时解答答案页底部业务展位停留
        String RC4_KEY_ERROR = "RC4_KEY_ERROR";
        String RC4_DECRYPT_ERROR = "RC4_DECRYPT_ERROR";
        String RC4_DECRYPT_HTML_ERROR = "RC4_DECRYPT_HTML_ERROR";
        String MSG_RECV = "MSG_RECV";
        String LOGIN_ENTER = "LOGIN_ENTER";
        String LOGIN_ENTER_BN_SHOW = "LOGIN_ENTER_BN_SHOW";
        String LOGIN_USE_WEIBO = "LOGIN_USE_WEIBO";
        String LOGIN_USE_QQ = "LOGIN_USE_QQ";
        String OPEN_NOTIFICATION = "OPEN_NOTIFICATION";
        String NOTIFICATION_DISMISS = "NOTIFICATION_DISMISS";
        String NOTICE_NOTIFY_SHOW = "NOTICE_NOTIFY_SHOW";
        String LOGIN_FAIL = "LOGIN_FAIL";
        String LOGIN_ERROR = "LOGIN_ERROR";
        String LOGIN_EXPIRE = "LOGIN_EXPIRE";
        String LOGIN_SUCCESS = "LOGIN_SUCCESS";
        String LOCATION_FAIL = "LOCATION_FAIL";//定位失败
        String OPEN_POINT = "OPEN_POINT";//用户进入知识点的次数
        /**
         * Share-channel names are events, not tags. Pairing them with STAT_TAGS values gives
         * records such as name=SHARE_CHANNEL_QQ_CLICK with tag=QQ.
         */
        String SHARE_CHANNEL_WEIXIN_TL_CLK = "SHARE_CHANNEL_WEIXIN_TL_CLK";
        String SHARE_CHANNEL_WEIXIN_MSG_CLK = "SHARE_CHANNEL_WEIXIN_MSG_CLK";
        String SHARE_CHANNEL_QQ_CLICK = "SHARE_CHANNEL_QQ_CLICK";
        String SHARE_CHANNEL_QZONE_CLICK = "SHARE_CHANNEL_QZONE_CLICK";
        String SHARE_CHANNEL_WEIBO_CLICK = "SHARE_CHANNEL_WEIBO_CLICK";
        /**
         * Shares its simple name with the nested class STAT_TAGS.SHARE_ERROR. They live in
         * different scopes, so STAT_EVENT.SHARE_ERROR is a String while STAT_TAGS.SHARE_ERROR.QQ
         * is one of its tags, e.g. onNlogStatEvent(STAT_EVENT.SHARE_ERROR,
         * STAT_TAGS.SHARE_ERROR.QQ).
         */
        String SHARE_ERROR = "SHARE_ERROR";
        String LIVE_TEL_AUDITION_CLICKED = "LIVE_TEL_AUDITION_CLICKED";                 //语音点评-试听按钮
        String LIVE_TEL_REMIND_OFF = "LIVE_TEL_REMIND_OFF";                             //语音点评-关闭通知点击次数
        String LIVE_TEL_REMIND_ON = "LIVE_TEL_REMIND_ON";                              //语音点评-打开通知点击次数
        String LIVE_VIOCE_PRIVILEGE_CANCLE_CLICK = "LIVE_VIOCE_PRIVILEGE_CANCLE_CLICK";    //语音点评特权取消
        String LIVE_VIOCE_PRIVILEGE_CLICK = "LIVE_VIOCE_PRIVILEGE_CLICK";              //语音点评特权点击
        String QUES_LIST_ITEM_ON_CLK = "QUES_LIST_ITEM_ON_CLK";
        String QUES_LIST_ITEM_ASER_NOW_CLK = "QUES_LIST_ITEM_ASER_NOW_CLK";
        String QUES_LIST_ITEM_ASER_NUM_CLK = "QUES_LIST_ITEM_ASER_NUM_CLK";
        String OCR_SEARCH_TIME = "OCR_SEARCH_TIME";
        String OCR_RETURN_RESULT = "OCR_RETURN_RESULT";
        String NOT_OFFICIAL = "NOT_OFFICIAL";

        String PICTURE_AVATAR_PICTURE_ERROR = "PICTURE_AVATAR_PICTURE_ERROR";  //请求更换头像
        String PICTURE_POST_PICTURE_ERROR = "PICTURE_POST_PICTURE_ERROR";   //发文

        String PICTURE_REPLY_PICTURE_ERROR = "PICTURE_REPLY_PICTURE_ERROR"; //回复

        String PICTURE_CHAT_PICTURE_ERROR = "PICTURE_CHAT_PICTURE_ERROR"; //群聊

        String PICTURE_ASK_PICTURE_ERROR = "PICTURE_ASK_PICTURE_ERROR";  //提问

        String PICTURE_ASK_PICTURE_SUCCESS = "PICTURE_ASK_PICTURE_SUCCESS";  //同步提问
        String PICTURE_ASK_ASYN_SUCCESS = "PICTURE_ASK_ASYN_SUCCESS";    // 异步提问
        String PICTURE_ANSWER_PICTURE_ERROR = "PICTURE_ANSWER_PICTURE_ERROR";  //答案

        String PICTURE_BIG_DOWNLOAD_NONET = "PICTURE_BIG_DOWNLOAD_NONET";
        String PICTURE_BIG_DOWNLOAD_ERROR = "PICTURE_BIG_DOWNLOAD_ERROR";

        /**
         * A generic name such as MONITOR needs its detail in pairs or a tag; on its own it reports
         * only the word.
         */
        String MONITOR = "MONITOR";
        String MEMORY = "MEMORY";

        String POINTREAD_BOOK_DOWNLOAD_FAIL = "POINTREAD_BOOK_DOWNLOAD_FAIL";  //点读下载失败
        String POINTREAD_BOOK_DOWNLOAD_SUCCEED = "POINTREAD_BOOK_DOWNLOAD_SUCCEED";  //点读下载成功

        String POINTREAD_READ_BOOK = "POINTREAD_READ_BOOK";  //书的读取
        String POINTREAD_DETAIL_LIAISON_CLICK = "POINTREAD_DETAIL_LIAISON_CLICK";  //追更联系老师点击
        String POINTREAD_EDIT_REMOVE_CLICK = "POINTREAD_EDIT_REMOVE_CLICK";  //编辑删除点击
        String POINTREAD_DETAIL_TRACK_CLICK = "POINTREAD_DETAIL_TRACK_CLICK";  //书详情页点击追更链接
        String POINTREAD_MY_BOOK_DOWNLOAD_CLICK = "POINTREAD_MY_BOOK_DOWNLOAD_CLICK";  //书点读点击自己的书下载
        String POINTREAD_STORE_BOOK_DOWNLOAD_CLICK = "POINTREAD_STORE_BOOK_DOWNLOAD_CLICK";  //书点读点击书城书下载
        String POINTREAD_DETAIL_QUIT = "POINTREAD_DETAIL_QUIT";  //书详情页退出

        String POINTREAD_UNZIP_ERROR = "POINTREAD_UNZIP_ERROR";  //书zip解压错误

        /**
         * Search steps are separate names. The order in which they arrive matches the order of the
         * calls, because sendNlog is synchronous up to NLog.cmd.
         */
        String SEARCH_RESULT_ENTER = "SEARCH_RESULT_ENTER";//搜索入口点击
        String SEARCH_RESULT_VIEW = "SEARCH_RESULT_VIEW";//搜索结果到达
        String SEARCH_RESULT_BOTTOM = "SEARCH_RESULT_BOTTOM";//搜索结果到达底部

        String SEARCH_RESULT_CLASSICAL_CHINESE_SEARCH_CONTENT_CLICK = "SEARCH_RESULT_CLASSICAL_CHINESE_SEARCH_CONTENT_CLICK";//SRP-查文-真题单元选择
        String NEXT_EXERCISE = "NEXT_EXERCISE";             //下一题

        String LOGIN_USERCENTER_BINDWEIBO = "LOGIN_USERCENTER_BINDWEIBO";//主页用户中心绑定新浪微博
        String LOGIN_USERCENTER_BINDTHIRDPARTY = "LOGIN_USERCENTER_BINDTHIRDPARTY";//主页用户中心绑定平台入口内各种登录方式数目
        String LOGIN_USERCENTER_BINDQQ = "LOGIN_USERCENTER_BINDQQ";//主页用户中心绑定QQ
        String LOGIN_USERCENTER_BINDBAIDU = "LOGIN_USERCENTER_BINDBAIDU";//主页用户中心绑定百度账号
        String LOGIN_USERCENTER_BINDPHONE = "LOGIN_USERCENTER_BINDPHONE";//主页用户中心绑定手机号
        String LOGIN_BINDTHIRDPARTY_BIND_PHONE = "LOGIN_BINDTHIRDPARTY_BIND_PHONE";//主页绑定平台至入口手机登录
        String LOGIN_USERCENTER_RESETPHONE = "LOGIN_USERCENTER_RESETPHONE";//主页手机号绑定点击换绑
        String LOGIN_MORE_CLICK = "LOGIN_MORE_CLICK";//主页登录更多方式
        String LOGIN_BINDTHIRDPARTY_HOME_CLICK = "LOGIN_BINDTHIRDPARTY_HOME_CLICK";  //入口页/注册密码设置页绑定平台浮层显示点击登录按钮
        String LOGIN_BINDTHIRDPARTY_GET_TOKEN = "LOGIN_BINDTHIRDPARTY_GET_TOKEN";   //绑定平台一键绑定手机号点击
        String LOGIN_BINDTHIRDPARTY_TOAST = "LOGIN_BINDTHIRDPARTY_TOAST"; //至入口页浮层曝光
        String LOGIN_BINDTHIRDPARTY_TOAST_TOBIND = "LOGIN_BINDTHIRDPARTY_TOAST_TOBIND"; //至入口页浮层去绑定点击
        String LOGIN_TOAST_BINDWEIBO = "LOGIN_TOAST_BINDWEIBO";//入口浮层微博点击
        String LOGIN_TOAST_BINDQQ = "LOGIN_TOAST_BINDQQ";//入口浮层QQ点击
        String LOGIN_TOAST_BINDBAIDU = "LOGIN_TOAST_BINDBAIDU";//入口浮层百度点击
        String LOGIN_BINDTHIRDPARTY_REGISTER_WITHOUTPHONE = "LOGIN_BINDTHIRDPARTY_REGISTER_WITHOUTPHONE";//绑定平台无号码注册点击
        String LOGIN_PHONE_SUBMIT = "LOGIN_PHONE_SUBMIT";//手机登录提交
        String LOGIN_BIND_SUCCESS = "LOGIN_BIND_SUCCESS";//绑定平台绑定成功
        String LOGIN_MORE_CLICK_LOGIN_SUCCESS = "LOGIN_MORE_CLICK_LOGIN_SUCCESS";//更多方式实现登录
        String LOGIN_BINDPHONE_TOAST = "LOGIN_BINDPHONE_TOAST";//绑定手机号浮层曝光
        String LOGIN_BINDPHONE_TOAST_TOBIND = "LOGIN_BINDPHONE_TOAST_TOBIND";//绑定手机号浮层点击

        /**
         * A photo event reported while no user is logged in still goes out; only the paid and un
         * fields in the data map differ.
         */
        String PHOTO_ACTIVITY_CREATE = "PHOTO_ACTIVITY_CREATE";//进入搜题页面
        String PHOTO_SEARCH_TIMEOUT = "PHOTO_SEARCH_TIMEOUT";//搜索超时
        String PUSH_REGISTER_ERROR = "PUSH_REGISTER_ERROR";//push注册平台返回错误
        String PUSH_SET_ALIAS_ERROR = "PUSH_SET_ALIAS_ERROR";//push注册Alias返回错误

        String PHOTO_SHOW_CIRCLE_ACT_CLICK = "PHOTO_SHOW_CIRCLE_ACT_CLICK";//圆心动画点击
        String PICASK_AFTER_EXIT = "PICASK_AFTER_EXIT";//搜索结果页退出

        String PHOTO_START_UPLOAD = "PHOTO_START_UPLOAD";//开始上传图片
        String PHOTO_LOAD_IMAGE_FAIL = "PHOTO_LOAD_IMAGE_FAIL";//加载照片失败
        String PHOTO_CROP_IMAGE_FAIL = "PHOTO_CROP_IMAGE_FAIL";//确认裁剪颗粒度检测失败
        String PHOTO_CROP_IMAGE_READY = "PHOTO_CROP_IMAGE_READY";//打开裁剪界面准备加载照片
        String PHOTO_CROP_ERROR = "PHOTO_CROP_ERROR";//裁剪图谱错误

        String SEARCH_UGC_POP = "SEARCH_UGC_POP";

        String REGISTER_SET_PASSWORD_SUCCESS = "REGISTER_SET_PASSWORD_SUCCESS";//注册设置密码成功
        String REGISTRATION_RECOMMEND_COURSE = "REGISTRATION_RECOMMEND_COURSE";//注册推荐课程曝光
        String REGISTER_SKIP_BUTTON_CLICK = "REGISTER_SKIP_BUTTON_CLICK";//注册跳过按钮点击
        String REGISTER_NEW_USER_REGISTER_SUCCESS = "REGISTER_NEW_USER_REGISTER_SUCCESS";//注册新用户活动注册成功
        String MORE_TINY_COURSE_CLICK = "MORE_TINY_COURSE_CLICK";//上次学习单元小课点击
        String MY_COURSE_EMPTY = "MY_COURSE_EMPTY";     //我的课程为空

        String RELOGIN_RELOGIN_BUTTON_CLICK = "RELOGIN_RELOGIN_BUTTON_CLICK"; //重新登录登录按钮
        String RELOGIN_RELOGIN_SUCCESS = "RELOGIN_RELOGIN_SUCCESS"; // 重新登录 登录成功
        String REGLOGIN_CLOSE_BUTTON_CLICK = "REGLOGIN_CLOSE_BUTTON_CLICK"; //重新登录 关闭按钮

        String QBINVITE_PUSH_CLICK = "QBINVITE_PUSH_CLICK";// 小黑点消息在用户点击后

        String MESSAGE_TAB_CHAT_CLICK = "MESSAGE_TAB_CHAT_CLICK";//消息Tab对话按钮点击
        String MESSAGE_TAB_CIRCLE_CLICK = "MESSAGE_TAB_CIRCLE_CLICK";//消息Tab圈子按钮点击

        String NEARLY_FRIEND_ACCEPT = "NEARLY_FRIEND_ACCEPT"; //接受附近好友
        String MYFRIEND_ENTER_NEWFRIEND = "MYFRIEND_ENTER_NEWFRIEND"; //我的好友进入新朋友
        String MYFRIEND_ITEM_CLICK = "MYFRIEND_ITEM_CLICK"; //我的好友条目点击
        String NEWFRIEND_ITEM_PASS_CLICK = "NEWFRIEND_ITEM_PASS_CLICK"; //新朋友条目通过点击

        String POST_ARTICLE_SHOW_VOTE = "POST_ARTICLE_SHOW_VOTE"; //发送投票
        String POST_ARTICLE_HIDE_VOTE = "POST_ARTICLE_HIDE_VOTE"; //取消发送投票
        String POST_ARTICLE_ADD_PIC = "POST_ARTICLE_ADD_PIC"; //发送图片
        String POST_ARTICLE_ERROR = "POST_ARTICLE_ERROR"; //发帖错误

        //高考模考
        String PAPER_HOME_FRESH_CLICK = "PAPER_HOME_FRESH_CLICK";
        String PAPER_SEARCH = "PAPER_SEARCH";
        String PAPER_HOME_LATEST_CLICK = "PAPER_HOME_LATEST_CLICK";
        String PAPER_HOME_LATEST_MORE_CLICK = "PAPER_HOME_LATEST_MORE_CLICK";
        String PAPER_ANSWER_PAGE = "PAPER_ANSWER_PAGE";
        String PAPER_COMMIT = "PAPER_COMMIT";
        String PAPER_HOME_EXAM_SUBJECT_CLICK = "PAPER_HOME_EXAM_SUBJECT_CLICK";
        String PAPER_HOME_GRADE_SUBJECT_CLICK = "PAPER_HOME_GRADE_SUBJECT_CLICK";
        String PAPER_HOME_GRADE_SELECT = "PAPER_HOME_GRADE_SELECT";
        String PAPER_SELECT_PROVINCE_CLICK = "PAPER_SELECT_PROVINCE_CLICK";

        String SHARE_INVITE_BUTTON_CLICK = "SHARE_INVITE_BUTTON_CLICK";

        // SCAN_CODE
        String SEARCH_SCAN_CODE_SEARCH_CLICK = "SEARCH_SCAN_CODE_SEARCH_CLICK";//搜索模块-教材笔记 点搜索
        String SEARCH_SCAN_CODE_INPUT_CLICK = "SEARCH_SCAN_CODE_INPUT_CLICK";//搜索模块-教材笔记 输入页-点击
        String SEARCH_SCAN_CODE_CANCEL_CLICK = "SEARCH_SCAN_CODE_CANCEL_CLICK";//搜索模块-教材笔记 输入页-取消
        String SEARCH_SCAN_CODE_CHECK_CLICK = "SEARCH_SCAN_CODE_CHECK_CLICK";//搜索模块-教材笔记 输入页-检查按钮
        String SEARCH_SCAN_CODE_RECORD_CLICK = "SEARCH_SCAN_CODE_RECORD_CLICK";//搜索模块-教材笔记 输入页-播放录音
        String SEARCH_SCAN_CODE_CHECK_CAMERA_CLICK = "SEARCH_SCAN_CODE_CHECK_CAMERA_CLICK";//搜索模块-教材笔记 拍照成功-检查按钮

        String PHOTO_NO_IMAGE_DIALOG_SHOW = "PHOTO_NO_IMAGE_DIALOG_SHOW";//无内容弹层曝光
        String PHOTO_NO_IMAGE_DIALOG_REPICK = "PHOTO_NO_IMAGE_DIALOG_REPICK";//无内容弹层重新拍摄
        String PHOTO_NO_IMAGE_DIALOG_SUBMIT = "PHOTO_NO_IMAGE_DIALOG_SUBMIT";//无内容弹层直接提交
        String PHOTO_BLUR_SUBMIT = "PHOTO_BLUR_SUBMIT";//模糊直接提交
        String PHOTO_BLUR_RETAKE = "PHOTO_BLUR_RETAKE";//模糊重新拍摄
        String PHOTO_BLUR_DIALOG_SHOW = "PHOTO_BLUR_DIALOG_SHOW";//模糊提示弹层曝光
        String PHOTO_BLUR_DIALOG_REPICK = "PHOTO_BLUR_DIALOG_REPICK";//模糊提示弹层重新拍摄
        String PHOTO_BLUR_DIALOG_SUBMIT = "PHOTO_BLUR_DIALOG_SUBMIT";//模糊提示弹层提交
        String PHOTO_IS_BLUR = "PHOTO_IS_BLUR";//模糊检测结果
        String PHOTO_CROP_MOVE_AREA = "PHOTO_CROP_MOVE_AREA";//剪切框拖动
        String PHOTO_CROP_RETAKE_PICTURE = "PHOTO_CROP_RETAKE_PICTURE";//重新拍摄(裁剪界面)
        String PHOTO_CROP_RIGHT = "PHOTO_CROP_RIGHT";//裁剪界面确认原图提交
        String PHOTO_ASK_SUBMIT = "PHOTO_ASK_SUBMIT";

        /**
         * Start, stop and completed names for playback are independent. This class does not pair
         * them or compute a time between them.
         */
        String RECITE_ERASE_UP = "RECITE_ERASE_UP";
        String RECITE_ERASE_DOWN = "RECITE_ERASE_DOWN";
        String RECITE_ERASE_CONTENT = "RECITE_ERASE_CONTENT";
        String RECITE_PLAY_URL_CLICK = "RECITE_PLAY_URL_CLICK";
        String RECITE_PLAY_RECORD_CLICK = "RECITE_PLAY_RECORD_CLICK";
        String RECITE_STOP_PLAY_URL = "RECITE_STOP_PLAY_URL";
        String RECITE_PLAY_URL_COMPLETED = "RECITE_PLAY_URL_COMPLETED";
        String RECITE_RECORD_CLICK = "RECITE_RECORD_CLICK";
        String RECITE_GAME_ENTRANCE_CONTENT = "RECITE_GAME_ENTRANCE_CONTENT";


        String MESSAGE_ARRIVE_TIME_CUT = "MESSAGE_ARRIVE_TIME_CUT";

        String SEARCH_ANALYSE = "SEARCH_ANALYSE";

        String NEW_FRIEND_MESSAGE_OPEN = "NEW_FRIEND_MESSAGE_OPEN";

        String NEW_FRIEND_MESSAGE_CLOSE = "NEW_FRIEND_MESSAGE_CLOSE";

        String REQ_LOG = "REQ_LOG";

        String QBINVITE_MESSAGE_CLICK = "QBINVITE_MESSAGE_CLICK";
        String QB_SUBMIT_REPLY = "QB_SUBMIT_REPLY";//提交回复时记录
        String MY_LESSON_DETAIL_GO_TO_ADDRESS = "MY_LESSON_DETAIL_GO_TO_ADDRESS";//课程详情内点击上课地址

        String QUESTION_VIEW = "QUESTION_VIEW";//问题查看
        String QB2_ACCEPT_TIP_CLICK = "QB2_ACCEPT_TIP_CLICK";
        String QB2_THANKS_CLICK = "QB2_THANKS_CLICK";

        String MORE_SIGNIN_CLICK = "MORE_SIGNIN_CLICK";
        String MORE_PHOTO_SHOW = "MORE_PHOTO_SHOW";
        String MORE_PHOTO_SHOW_STAY_TIME = "MORE_PHOTO_SHOW_STAY_TIME";
        String MORE_PHOTO_NO_HELP = "MORE_PHOTO_NO_HELP";
        String MORE_GAME_CHOOSE_GRADE = "MORE_GAME_CHOOSE_GRADE";
        String MORE_GAME_ENTER = "MORE_GAME_ENTER";
        String MORE_HOME_BANNER_SHOW = "MORE_HOME_BANNER_SHOW";
        String MORE_BLACKBOARD_CLICK = "MORE_BLACKBOARD_CLICK";
        String MORE_UNIT_USE_TIME = "MORE_UNIT_USE_TIME";
        String MORE_PHOTO_CAN_HELP = "MORE_PHOTO_CAN_HELP";
        String MALL_LOGIN_CLICK = "MALL_LOGIN_CLICK";
        String MALL_BANNER_SHOW = "MALL_BANNER_SHOW";
        String MALL_BANNER_CLICK = "MALL_BANNER_CLICK";
        String RANK_LIST_LOGIN_CLICK = "RANK_LIST_LOGIN_CLICK";

        /**
         * A start-time name needs its measured value attached, e.g. ("ms", "640"). The bare name
         * only says that the moment occurred.
         */
        String SPLASH_APP_START_TIME = "SPLASH_APP_START_TIME";

        String SPLASH_BAIDU_AD_LOAD_ERROR = "SPLASH_BAIDU_AD_LOAD_ERROR";
        String SPLASH_BAIDU_AD_SHOWED = "SPLASH_BAIDU_AD_SHOWED";
        String SPLASH_BAIDU_AD_CLICKED = "SPLASH_BAIDU_AD_CLICKED";
        String SPLASH_BAIDU_AD_SHOWED_COMPLETED = "SPLASH_BAIDU_AD_SHOWED_COMPLETED";

        String QUIT_BANNER_SHOW = "QUIT_BANNER_SHOW";
        String REWARD_TASK_SHOW = "REWARD_TASK_SHOW";
        String REWARD_TASK_CLICK = "REWARD_TASK_CLICK";

        String PLATFORM_PAY_QUIT_OK_CLICK = "PLATFORM_PAY_QUIT_OK_CLICK";
        String PUBLISH_COMPOSITION_IMMEDIATELY_SIGN_UP = "PUBLISH_COMPOSITION_IMMEDIATELY_SIGN_UP";
        String PUBLISH_COMPOSITION_PAY_SUCC = "PUBLISH_COMPOSITION_PAY_SUCC";

        /**
         * The feedback show, click and error names are all reported with act=state. Nothing
         * distinguishes an error from a click except the name.
         */
        String SEARCH_NORESULT_FEEDBACK_PIC = "SEARCH_NORESULT_FEEDBACK_PIC";//查答案无结果提示---图库搜索
        String SEARCH_NORESULT_FEEDBACK_SCAN = "SEARCH_NORESULT_FEEDBACK_SCAN"; //查答案无结果提示---拍照搜索
        String SEARCH_NORESULT_FEEDBACK_CLICK = "SEARCH_NORESULT_FEEDBACK_CLICK"; //查答案无结果提示---反馈入口
        String SEARCH_NORESULT_FEEDBACK_ERROR = "SEARCH_NORESULT_FEEDBACK_ERROR";
        String SEARCH_NORESULT_FEEDBACK_SHOW = "SEARCH_NORESULT_FEEDBACK_SHOW";

        //搜索 大标签预埋
        String SEARCH_ZOOM_REGION_ANALYSE = "SEARCH_ZOOM_REGION_ANALYSE";

        // 搜索 广告插入
        String SEARCH_RESULT_AD_SHOW = "SEARCH_RESULT_AD_SHOW";
        String SEARCH_RESULT_AD_CLICK = "SEARCH_RESULT_AD_CLICK";
        String SEARCH_RESULT_AD_CLOSE = "SEARCH_RESULT_AD_CLOSE";

        String SEARCH_SCHOOL_ADD_SCHOOL_CLICK = "SEARCH_SCHOOL_ADD_SCHOOL_CLICK";
        String SEARCH_SCHOOL_SEARCH_CANCEL = "SEARCH_SCHOOL_SEARCH_CANCEL";
        String SEARCH_SCHOOL_SEARCH_CLICK = "SEARCH_SCHOOL_SEARCH_CLICK";
        String SEARCH_SCHOOL_ADD_SCHOOL_SUBMIT = "SEARCH_SCHOOL_ADD_SCHOOL_SUBMIT";

        // 语音直播聊天埋点上报
        String LIVR_GROUP_PROFILE = "LIVR_GROUP_PROFILE";//群聊资料点击

        /**
         * 统计版本升级
         */
        public static final String USER_UPGRADE_VERSION = "USER_UPGRADE_VERSION";
        /**
         * The explicit public static final form returns here; it means the same as the bare form
         * in an interface.
         */
        public static final String SYS_ACTIVITYLIST_ADBANNER_SHOW = "SYS_ACTIVITYLIST_ADBANNER_SHOW";
        public static final String SYS_ACTIVITYLIST_CLICK = "SYS_ACTIVITYLIST_CLICK";
        public static final String SYS_ACTIVITYVC_SHOW = "SYS_ACTIVITYVC_SHOW";
        public static final String SYS_NOTIFY_SHOW = "SYS_NOTIFY_SHOW";
        public static final String URL_NOTIFY_SHOW = "URL_NOTIFY_SHOW";
        public static final String TASK_MESSAGE_CLICK = "TASK_MESSAGE_CLICK";
        // 消息中心
        public static final String SYS_MESSAGEVC_SHOW = "SYS_MESSAGEVC_SHOW";

        /**
         * 上报作答结果
         */
        public static final String SYNC_EXERCISE_ANSWER = "SYNC_EXERCISE_ANSWER";

        // 启动页/点击跳过
        public static final String SPLASH_SKIP_CLICK = "SPLASH_SKIP_CLICK";
        // 启动页/点击开屏图
        public static final String SPLASH_CLICK = "SPLASH_CLICK";
        // 开屏界面展示
        public static final String SPLASH_SHOW = "SPLASH_SHOW";
        // 解析错误
        public static final String SPLASH_DECODE_ERROR = "SPLASH_DECODE_ERROR";
        // 广点通广告加载失败
        public static final String SPLASH_GDT_AD_LOAD_ERROR = "SPLASH_GDT_AD_LOAD_ERROR";
        // 广点通广告被点击
        public static final String SPLASH_GDT_AD_CLICKED = "SPLASH_GDT_AD_CLICKED";
        // 广点通广告跳过
        public static final String SPLASH_GDT_AD_SKIP = "SPLASH_GDT_AD_SKIP";
        // 广点通广告展示结束
        public static final String SPLASH_GDT_AD_SHOWED_COMPLETED = "SPLASH_GDT_AD_SHOWED_COMPLETED";
        /**
         * A digit inside a name, as in SHOWED_3_COMPLETED, is part of the literal only.
         */
        public static final String SPLASH_GDT_AD_SHOWED_3_COMPLETED = "SPLASH_GDT_AD_SHOWED_3_COMPLETED";
        // 广点通
        public static final String SPLASH_GDT_AD_SHOWED = "SPLASH_GDT_AD_SHOWED";

        // 百度联盟广告跳过
        public static final String SPLASH_BAIDU_BAIDU_SKIP = "SPLASH_BAIDU_BAIDU_SKIP";
        // 百度联盟广告展示消失
        public static final String SPLASH_BAIDU_AD_SHOWED_DISMISS = "SPLASH_BAIDU_AD_SHOWED_DISMISS";
        // 自身素材展示
        public static final String SPLASH_IMG_EXIST = "SPLASH_IMG_EXIST";
        // 检测不通过
        public static final String SPLASH_CHECK_INVALID = "SPLASH_CHECK_INVALID";
        // 本地加载耗时
        public static final String SPLASH_SELT_LOAD_TIME = "SPLASH_SELT_LOAD_TIME";

        // 开屏视频
        public static final String SPLASH_VIDEO_CONFIRM = "SPLASH_VIDEO_CONFIRM";
        public static final String SPLASH_VIDEO_DOWNLOADED = "SPLASH_VIDEO_DOWNLOADED";
        public static final String SPLASH_VIDEO_SHOW = "SPLASH_VIDEO_SHOW";

        public static final String SPLASH_ZHXING_CLICK = "SPLASH_ZHXING_CLICK";
        public static final String SPLASH_ZHXING_DATA_ERROR = "SPLASH_ZHXING_DATA_ERROR";
        public static final String SPLASH_ZHXING_DATA_SUCCESS = "SPLASH_ZHXING_DATA_SUCCESS";
        public static final String SPLASH_ZHXING_IMG_LOAD_ERROR = "SPLASH_ZHXING_IMG_LOAD_ERROR";
        public static final String SPLASH_ZHXING_REQ_ERROR = "SPLASH_ZHXING_REQ_ERROR";
        public static final String SPLASH_ZHXING_SHOW_COMPLETED = "SPLASH_ZHXING_SHOW_COMPLETED";
        public static final String SPLASH_ZHXING_SHOW_SUCCESS = "SPLASH_ZHXING_SHOW_SUCCESS";
        public static final String SPLASH_ZHXING_SKIP = "SPLASH_ZHXING_SKIP";
        public static final String SPLASH_ZHXING_START_LOAD = "SPLASH_ZHXING_START_LOAD";

        // UDesk 呼叫中心
        public static final String UDESK_CALLCENTER = "UDESK_CALLCENTER";
        // UDesk 直接拨打电话
        public static final String UDESK_PHONE = "UDESK_PHONE";
        // UDesk 在线客服的点击数
        public static final String UDESK_PERSON = "UDESK_PERSON";
        // 客服界面拨打电话点击数
        public static final String UDESK_PHONE_CALL = "UDESK_PHONE_CALL";

        /**
         * An event sent from a timeout path is reported only if setup finished before the timeout
         * fired.
         */
        public static final String START_TIMEOUT_SKIP_SPLASH = "START_TIMEOUT_SKIP_SPLASH";
        public static final String USER_ADMIN_TOO_MUCH_QUES_CLICK = "USER_ADMIN_TOO_MUCH_QUES_CLICK";
        public static final String USER_ADMIN_NOT_HEALTH_CLICK = "USER_ADMIN_NOT_HEALTH_CLICK";
        public static final String USER_ADMIN_NOT_HOMEWORK_CLICK = "USER_ADMIN_NOT_HOMEWORK_CLICK";
        public static final String USER_ADMIN_PHOTO_NOT_OK_CLICK = "USER_ADMIN_PHOTO_NOT_OK_CLICK";

        public static final String WEBVIEW_RES = "WEBVIEW_RES";
        /**
         * 网页停留时间
         */
        public static final String WEB_STAY_TIME = "WEB_STAY_TIME";
        /**
         * 网页加载时间
         */
        public static final String WEBVIEW_LOAD = "WEBVIEW_LOAD";
        public static final String WEBVIEW_MIDTEST_CLICK = "WEBVIEW_MIDTEST_CLICK";
        public static final String WEBVIEW_SHARE_CLICK = "WEBVIEW_SHARE_CLICK";

        /**
         * 意见反馈
         */
        public static final String USER_COMPLAINT = "USER_COMPLAINT";
        public static final String SURVEY_SUBMIT = "SURVEY_SUBMIT";

        // 升级检测弹出
        public static final String UPDATE_DIALOG_SHOW = "UPDATE_DIALOG_SHOW";
        // 升级失败，sd卡无空间
        public static final String UPGRADE_FAIL_NO_SDCARD = "UPGRADE_FAIL_NO_SDCARD";

        //系统下载完成
        public static final String SYSTEM_DOWNLOAD_COMPLETE = "SYSTEM_DOWNLOAD_COMPLETE";

        /**
         * Voice values such as a text length go in as strings, e.g. ("len",
         * String.valueOf(text.length())).
         */
        public static final String VOICE_CANCEL = "VOICE_CANCEL";
        public static final String VOICE_FINISHED = "VOICE_FINISHED";
        public static final String VOICE_TEXT_LEN = "VOICE_TEXT_LEN";
        public static final String VOICE_ENTRY = "VOICE_ENTRY";
        public static final String VOICE_START_SPEECH = "VOICE_START_SPEECH";

        public static final String TOOL_TYPE_CROP = "TOOL_TYPE_CROP";
        public static final String TOOL_TYPE_MORE = "TOOL_TYPE_MORE";

        public static final String USER_CARD_SEND_CLICK = "USER_CARD_SEND_CLICK";
        public static final String USER_CARD_BLACK_CLICK = "USER_CARD_BLACK_CLICK";
        public static final String USER_CARD_CANCEL_BLACK_CLICK = "USER_CARD_CANCEL_BLACK_CLICK";
        public static final String USER_CARD_CARD_CLICK = "USER_CARD_CARD_CLICK";
        public static final String USER_CARD_DYNAMIC_CLICK = "USER_CARD_DYNAMIC_CLICK";
        public static final String USER_CARD_MEDAL_CLICK = "USER_CARD_MEDAL_CLICK";
        public static final String USER_CARD_REWARD_CLICK = "USER_CARD_REWARD_CLICK";
        public static final String USER_CARD_SEND_UNF_CLICK = "USER_CARD_SEND_UNF_CLICK";
        public static final String USER_CARD_ADDFRIENT_CLICK = "USER_CARD_ADDFRIENT_CLICK";
        public static final String USER_CARD_ITEM_CLICK = "USER_CARD_ITEM_CLICK";
        public static final String USER_CARD_POST_CLICK = "USER_CARD_POST_CLICK";
        public static final String USER_CARD_POST_LIST_CLICK = "USER_CARD_POST_LIST_CLICK";
        public static final String USER_CARD_REMOVE_FRIEND_CLICK = "USER_CARD_REMOVE_FRIEND_CLICK";

        public static final String USER_CLICK_ANSWER = "USER_CLICK_ANSWER";
        public static final String USER_CLICK_CIRCLE = "USER_CLICK_CIRCLE";
        public static final String USER_CLICK_LOGIN_BUTTON = "USER_CLICK_LOGIN_BUTTON";
        public static final String USER_CLICK_MY_CARD = "USER_CLICK_MY_CARD";
        public static final String USER_CLICK_MY_FUDAO = "USER_CLICK_MY_FUDAO";
        public static final String USER_CLICK_MY_LIVE = "USER_CLICK_MY_LIVE";
        public static final String USER_CLICK_MY_PROFILE = "USER_CLICK_MY_PROFILE";
        public static final String USER_CLICK_MY_TEACHER = "USER_CLICK_MY_TEACHER";
        public static final String USER_CLICK_SHOP = "USER_CLICK_SHOP";
        public static final String USER_CLICK_SYSTEM_MESSAGE = "USER_CLICK_SYSTEM_MESSAGE";
        public static final String USER_CLICK_TASK = "USER_CLICK_TASK";
        public static final String USER_FRAGMENT_LOGIN_SUCCESS = "USER_FRAGMENT_LOGIN_SUCCESS";
        public static final String USER_MEDAL_DETAIL_CLICK_TO_GET = "USER_MEDAL_DETAIL_CLICK_TO_GET";
        public static final String USER_MEDAL_DETAIL_CLICK_TO_SHARE = "USER_MEDAL_DETAIL_CLICK_TO_SHARE";
        public static final String USER_MYFRIEND_CLICK = "USER_MYFRIEND_CLICK";
        public static final String USER_MY_PROFILE_LEVEL_CLICK = "USER_MY_PROFILE_LEVEL_CLICK";
        public static final String USER_MY_PROFILE_TITLE_CHOOSE_CLICK = "USER_MY_PROFILE_TITLE_CHOOSE_CLICK";
        public static final String USER_MY_PROFILE_TITLE_CLICK = "USER_MY_PROFILE_TITLE_CLICK";

        /**
         * 必做题提交
         */
        public static final String TEST_PAPER_DETAIL_SUBMIT = "TEST_PAPER_DETAIL_SUBMIT";
        /**
         * 必做题保存进度
         */
        public static final String TEST_PAPER_DETAIL_SAVE_PROGRESS = "TEST_PAPER_DETAIL_SAVE_PROGRESS";
        /**
         * 必做题不保存进度
         */
        public static final String TEST_PAPER_DETAIL_NOT_SAVE_PROGRESS = "TEST_PAPER_DETAIL_NOT_SAVE_PROGRESS";

        /**
         * A family of names that differ by one word lets a caller report each case with a separate
         * constant and no extra pairs.
         */
        public static final String VALIDATE_SHOW_OTHER = "VALIDATE_SHOW_OTHER";
        public static final String VALIDATE_SHOW_NEARLY = "VALIDATE_SHOW_NEARLY";
        public static final String VALIDATE_SHOW_ARTICLE = "VALIDATE_SHOW_ARTICLE";
        public static final String VALIDATE_SHOW_FRIEND = "VALIDATE_SHOW_FRIEND";
        public static final String VALIDATE_SHOW_QUESTION = "VALIDATE_SHOW_QUESTION";
        public static final String VALIDATE_SHOW_RANK = "VALIDATE_SHOW_RANK";
        public static final String VALIDATE_SHOW = "VALIDATE_SHOW";

        public static final String VERIFY_SEND_DIALOG_CANCEL = "VERIFY_SEND_DIALOG_CANCEL";
        public static final String VERIFY_SEND_DIALOG_CONFIRM = "VERIFY_SEND_DIALOG_CONFIRM";
        public static final String VERIFY_SEND_DIALOG_SHOW = "VERIFY_SEND_DIALOG_SHOW";

        public static final String WRONG_BOOK_REVIEW = "WRONG_BOOK_REVIEW";
        /**
         * 错题本停留时间
         */
        public static final String WRONG_BOOK_STAY_TIME = "WRONG_BOOK_STAY_TIME";

        public static final String TEXT_AUTO_ANSWER_INPUT = "TEXT_AUTO_ANSWER_INPUT";

        public static final String VACATION_MANUAL_SHARE = "VACATION_MANUAL_SHARE";
        public static final String VACATION_AUTO_SHARE = "VACATION_AUTO_SHARE";
        public static final String VACATION_AUTO_SHARE_RETURN = "VACATION_AUTO_SHARE_RETURN";
        public static final String VACATION_NO_SHARE_DIALOG = "VACATION_NO_SHARE_DIALOG";
        public static final String VACATION_SHARE_WX_CIRCLE = "VACATION_SHARE_WX_CIRCLE";
        public static final String VACATION_SHARE_QQ_FRIEND = "VACATION_SHARE_QQ_FRIEND";
        public static final String VACATION_SHARE_QQ_ZONE = "VACATION_SHARE_QQ_ZONE";

        /**
         * 百度、广点通、头条、InMobi广告开始加载
         */
        public static final String SPLASH_START_LOAD_BAIDU_AD = "SPLASH_START_LOAD_BAIDU_AD";
        public static final String SPLASH_START_LOAD_GDT_AD = "SPLASH_START_LOAD_GDT_AD";
        public static final String START_LOAD_TOUTIAO_AD = "START_LOAD_TOUTIAO_AD";
        public static final String START_LOAD_INMOBI_AD = "START_LOAD_INMOBI_AD";

        // 视频插件下载时间
        public static final String VIDEO_PLUGIN_DOWNLOAD_TIME = "VIDEO_PLUGIN_DOWNLOAD_TIME";
        // 视频插件下载存储空间不足
        public static final String VIDEO_ERROR_NOT_ENOUGH_SPACE = "VIDEO_ERROR_NOT_ENOUGH_SPACE";

        public static final String VACATION_SCAN_SUCCESS = "VACATION_SCAN_SUCCESS";
        public static final String VACATION_SCAN_HAS_RESULT = "VACATION_SCAN_HAS_RESULT";
        public static final String VACATION_SCAN_NO_RESULT = "VACATION_SCAN_NO_RESULT";

        public static final String TOUTIAO_AD_SHOWED = "TOUTIAO_AD_SHOWED";
        //头条广告展示完成
        public static final String TOUTIAO_AD_SHOWED_COMPLETED = "TOUTIAO_AD_SHOWED_COMPLETED";
        public static final String TOUTIAO_AD_SKIP = "TOUTIAO_AD_SKIP";
        public static final String TOUTIAO_AD_LOAD_ERROR = "TOUTIAO_AD_LOAD_ERROR";
        public static final String TOUTIAO_AD_CLICKED = "TOUTIAO_AD_CLICKED";

        /**
         * A limit-reached event carries no limit value. If the count matters, the caller must add
         * it as a pair.
         */
        public static final String SPLASH_SHOW_REACH_COUNT = "SPLASH_SHOW_REACH_COUNT";
        public static final String SPLASH_THIRD_PART_REACH_COUNT_LIMIT = "SPLASH_THIRD_PART_REACH_COUNT_LIMIT";
        public static final String SPLASH_SELF_REACH_COUNT_LIMIT = "SPLASH_SELF_REACH_COUNT_LIMIT";
        public static final String SPLASH_INITACTIVITY_START_TIME = "SPLASH_INITACTIVITY_START_TIME";

        /**
         * 皮肤
         */
        public static final String USER_SKIN_LOGIN = "USER_SKIN_LOGIN";
        public static final String USER_SKIN_LOGIN_SUCCESS = "USER_SKIN_LOGIN_SUCCESS";
        public static final String USER_SKIN_ENABLE = "USER_SKIN_ENABLE";
        public static final String USER_SKIN_UPDATE = "USER_SKIN_UPDATE";
        public static final String USER_SKIN_DOWNLOAD = "USER_SKIN_DOWNLOAD";
        public static final String USER_SKIN_LOGIN_CANCEL = "USER_SKIN_LOGIN_CANCEL";
        public static final String USER_SKIN_ENABLE_BY_USER = "USER_SKIN_ENABLE_BY_USER";
        public static final String USER_SKIN_LOGIN_IN_DIALOG = "USER_SKIN_LOGIN_IN_DIALOG";
        public static final String USER_SKIN_DOWNLOAD_IN_DIALOG = "USER_SKIN_DOWNLOAD_IN_DIALOG";
        public static final String USER_SKIN_UPDATE_IN_DIALOG = "USER_SKIN_UPDATE_IN_DIALOG";
        public static final String USER_SKIN_ENABLE_BY_USER_IN_DIALOG = "USER_SKIN_ENABLE_BY_USER_IN_DIALOG";
        public static final String USER_SKIN_CLICK = "USER_SKIN_CLICK";

        public static final String USER_PASSPORT_BACK = "USER_PASSPORT_BACK";
        /**
         * 验证码短信发送按钮点击
         */
        public static final String USER_PASSPORT_CLICK_SEND_MESSAGE = "USER_PASSPORT_CLICK_SEND_MESSAGE";
        /**
         * 验证码短信验证成功
         */
        public static final String USER_PASSPORT_MESSAGE_VERIFY_SUCCESS = "USER_PASSPORT_MESSAGE_VERIFY_SUCCESS";
        /**
         * 验证码短信发送后,选择没有收到
         */
        public static final String USER_PASSPORT_NO_RECEIVE_SHOW = "USER_PASSPORT_NO_RECEIVE_SHOW";
        /**
         * 验证码短信发送后没有收到-点击
         */
        public static final String USER_PASSPORT_NO_RECEIVE_CLICK = "USER_PASSPORT_NO_RECEIVE_CLICK";

        /**
         * Tab or item names in this block are plain strings; the clicked item's id, if wanted,
         * goes in a pair such as ("item", id).
         */
        public static final String STUDY_CHOOSE_GRADE_SHOW = "STUDY_CHOOSE_GRADE_SHOW";
        public static final String STUDY_COLLECT_CLICK = "STUDY_COLLECT_CLICK";
        public static final String STUDY_ITEM_EXERCISE_CLICK = "STUDY_ITEM_EXERCISE_CLICK";
        public static final String STUDY_ITEM_EXP_ALL_CLICK = "STUDY_ITEM_EXP_ALL_CLICK";
        public static final String STUDY_ITEM_EXP_CLICK = "STUDY_ITEM_EXP_CLICK";
        public static final String STUDY_ITEM_GAME_CLICK = "STUDY_ITEM_GAME_CLICK";
        public static final String STUDY_ITEM_PAPER_CLICK = "STUDY_ITEM_PAPER_CLICK";
        public static final String STUDY_ITEM_PAPER_MORE_CLICK = "STUDY_ITEM_PAPER_MORE_CLICK";
        public static final String STUDY_ITEM_WK_ALL_CLICK = "STUDY_ITEM_WK_ALL_CLICK";
        public static final String STUDY_ITEM_WK_COURSE_CLICK = "STUDY_ITEM_WK_COURSE_CLICK";
        public static final String STUDY_ITEM_WK_TASK_CLICK = "STUDY_ITEM_WK_TASK_CLICK";
        public static final String STUDY_SUBSCRIBE_CLICK = "STUDY_SUBSCRIBE_CLICK";

        // 背单词
        public static final String WORD_RECITE_ALARM_CLICK = "WORD_RECITE_ALARM_CLICK";
        public static final String WORD_RECITE_CHANGE_LEVEL_CLICK = "WORD_RECITE_CHANGE_LEVEL_CLICK";
        public static final String WORD_RECITE_DOWNLOAD_WORD_BOOK = "WORD_RECITE_DOWNLOAD_WORD_BOOK";
        public static final String WORD_RECITE_EXERCISE_I_REMEMBER_CLICK = "WORD_RECITE_EXERCISE_I_REMEMBER_CLICK";
        public static final String WORD_RECITE_EXERCISE_NEXT_WORD_CLICK = "WORD_RECITE_EXERCISE_NEXT_WORD_CLICK";
        public static final String WORD_RECITE_PLAN_LEVEL_CLICK = "WORD_RECITE_PLAN_LEVEL_CLICK";
        public static final String WORD_RECITE_PLAN_RECITE_CLICK = "WORD_RECITE_PLAN_RECITE_CLICK";
        public static final String WORD_RECITE_PLAN_RECITE_COMPLETE = "WORD_RECITE_PLAN_RECITE_COMPLETE";
        public static final String WORD_RECITE_RECORD_CLICK = "WORD_RECITE_RECORD_CLICK";
        public static final String WORD_RECITE_SELECT_WORD_BOOK_CLICK = "WORD_RECITE_SELECT_WORD_BOOK_CLICK";
        public static final String WORD_RECITE_START_RECITE_CLICK = "WORD_RECITE_START_RECITE_CLICK";
        public static final String WORD_RECITE_STATISTICS_CLICK = "WORD_RECITE_STATISTICS_CLICK";
        public static final String WORD_RECITE_STAY_TIME = "WORD_RECITE_STAY_TIME";
        public static final String WORD_RECITE_TEST_CLICK = "WORD_RECITE_TEST_CLICK";
        public static final String WORD_RECITE_TEST_WORD = "WORD_RECITE_TEST_WORD";

        // 查单词
        public static final String WORD_SEARCH_AUDIO_LIJU = "WORD_SEARCH_AUDIO_LIJU";
        public static final String WORD_SEARCH_AUDIO_YUYIN = "WORD_SEARCH_AUDIO_YUYIN";
        public static final String WORD_SEARCH_CHINESE_SEARCH_NO_RESLUT = "WORD_SEARCH_CHINESE_SEARCH_NO_RESLUT";
        public static final String WORD_SEARCH_CHINESE_TO_ENGLISH = "WORD_SEARCH_CHINESE_TO_ENGLISH";
        public static final String WORD_SEARCH_GET_ANSWER = "WORD_SEARCH_GET_ANSWER";
        public static final String WORD_SEARCH_NO_ANSWER = "WORD_SEARCH_NO_ANSWER";
        public static final String WORD_SEARCH_SEARCH_INPUT = "WORD_SEARCH_SEARCH_INPUT";
        public static final String WORD_SEARCH_TRANSLATE_VIEW = "WORD_SEARCH_TRANSLATE_VIEW";

        /**
         * A click name and its success name are separate. A success record does not imply that a
         * click record was sent.
         */
        public static final String WORD_SEARCH_COMPLETE_GRADE_CLICK = "WORD_SEARCH_COMPLETE_GRADE_CLICK";

        public static final String WORD_SEARCH_COMPLETE_GRADE_SUCCESS = "WORD_SEARCH_COMPLETE_GRADE_SUCCESS";

        // 更新年级提示弹框
        public static final String UPDATE_GRADE_HINT_DIALOG_UPDATE_GRADE_DIALOG_SHOW = "UPDATE_GRADE_HINT_DIALOG_UPDATE_GRADE_DIALOG_SHOW";
        // 设置年级提示弹框
        public static final String UPDATE_GRADE_HINT_DIALOG_SET_GRADE_DIALOG_SHOW = "UPDATE_GRADE_HINT_DIALOG_SET_GRADE_DIALOG_SHOW";
        // 更新年级提示-类型:不更新年级点击
        public static final String UPDATE_GRADE_HINT_DIALOG_UPDATE_GRADE_TYPE_NOT_UPDATE_GRADE_CLICK = "UPDATE_GRADE_HINT_DIALOG_UPDATE_GRADE_TYPE_NOT_UPDATE_GRADE_CLICK";
        // 更新年级提示-类型:开启新学年点击
        public static final String UPDATE_GRADE_HINT_DIALOG_UPDATE_GRADE_TYPE_OPEN_NEW_SCHOOL_YEAR_CLICK = "UPDATE_GRADE_HINT_DIALOG_UPDATE_GRADE_TYPE_OPEN_NEW_SCHOOL_YEAR_CLICK";
        // 设置年级提示-类型：取消点击
        public static final String UPDATE_GRADE_HINT_DIALOG_SET_GRADE_TYPE_CANCEL_CLICK = "UPDATE_GRADE_HINT_DIALOG_SET_GRADE_TYPE_CANCEL_CLICK";
        // 设置年级提示-类型：去设置年级点击
        public static final String UPDATE_GRADE_HINT_DIALOG_SET_GRADE_TYPE_SET_GRADE_CLICK = "UPDATE_GRADE_HINT_DIALOG_SET_GRADE_TYPE_SET_GRADE_CLICK";

        /**
         * VIP答疑详情页展示
         */
        public static final String VIP_ANSWER_DETAIL_SHOW = "VIP_ANSWER_DETAIL_SHOW";
        public static final String VIP_ASK_TIP_CLICK = "VIP_ASK_TIP_CLICK";

        public static final String USER_ASK_RECORD_ENTER = "USER_ASK_RECORD_ENTER";

        public static final String USER_ASK_RECORD_CLICK = "USER_ASK_RECORD_CLICK";

        /**
         * UNKNOWN and UNKNOWN_DOMAIN are ordinary names; no method here falls back to them.
         */
        public static final String UNKNOWN = "UNKNOWN";
        public static final String UNKNOWN_DOMAIN = "UNKNOWN_DOMAIN";

        /**
         * These lower-camel names are still not in KEEP_NAME, because that list holds only the
         * exact lower-case words it spells out.
         */
        public static final String guideBuy_NewTabTest = "guideBuy_NewTabTest";
        public static final String guideTeacher_NewTabTest = "guideTeacher_NewTabTest";
        public static final String guideTry_NewTabTest = "guideTry_NewTabTest";
    }

    /**
     * Groups tag strings for the two-String onNlogStatEvent overload, where they travel under
     * "tag". The nested classes only hold constants, and the values spell out their names.
     */
    public static class STAT_TAGS {
        /**
         * For example, onNlogStatEvent(STAT_EVENT.ANSWER_CLIENT_ERROR,
         * STAT_TAGS.CLIENT_NET_ERROR.TIME_OUT) sends name=ANSWER_CLIENT_ERROR, act=state and
         * tag=TIME_OUT.
         */
        public static class CLIENT_NET_ERROR {
            public final static String TIME_OUT = "TIME_OUT";
            public final static String NET_EXCEPTION = "NET_EXCEPTION";
        }

        /**
         * Tags naming a share target. In QA and debug builds each tag is checked against KEEP_NAME
         * before sending, and all five upper-case values pass that check.
         */
        public static class SHARE_ERROR{
            public final static String WEIXIN = "WEIXIN";
            public final static String TIMELINE = "TIMELINE";
            public final static String WEIBO = "WEIBO";
            public final static String QZONE = "QZONE";
            public final static String QQ = "QQ";
        }
    }

}
