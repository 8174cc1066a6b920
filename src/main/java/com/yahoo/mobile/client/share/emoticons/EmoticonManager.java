/*
 * Builds lookup tables that find an Emoticon three ways: by its DrawableResources value, by a text
 * shortcode such as ":-)", or by the image URL formatted from its number. It also compiles a
 * case-insensitive Pattern whose alternatives are those same shortcodes. The constructor fills the
 * id table first and then copies references out of it into the text and URL tables, so all three
 * tables return the very same Emoticon objects. getInstance creates one shared instance lazily
 * under double-checked locking. The constructor is also public, so each direct call builds its own
 * separate set of tables and pattern.
 */
package com.yahoo.mobile.client.share.emoticons;

import android.util.SparseArray;

import com.yahoo.mobile.client.android.attrs.DrawableResources;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Holds the lookup tables that tie emoticon text shortcodes, image URLs and DrawableResources values to
 * shared Emoticon objects. It also holds one compiled pattern for finding shortcodes in text. All
 * tables are filled in the constructor, and nothing here changes them afterwards.
 */
public final class EmoticonManager {

    // Singleton
    private static volatile EmoticonManager instance = null;

    /**
     * Keyed by the DrawableResources value, not by the number passed as the Emoticon's first argument.
     * This is the master table: the text and URL tables copy their values out of it, so an entry
     * has to be put here before any other table refers to it. A get for a key that was never put
     * returns null, and that null would be stored silently as the value in the other table. A
     * second put under the same key replaces the earlier entry.
     */
    private SparseArray<Emoticon> emoticonsById = null;

    /**
     * Maps a shortcode to the shared Emoticon read from emoticonsById, with 112 keys in all.
     * Several keys can share one value: ":)" and ":-)" both give Emoticon 1. No key contains an
     * uppercase letter, and HashMap compares Strings exactly. So ":D" found by the
     * case-insensitive pattern has no entry until it is lowercased to ":d". Every key here must
     * also be an alternative in emoticonRegex, or the pattern never finds it in text.
     */
    private HashMap<String, Emoticon> emoticonsByText = null;

    /**
     * Maps a complete URL string to the shared Emoticon, with one key for each of the 94 Emoticons
     * put into emoticonsById. A lookup needs the exact string, so a padded file name such as
     * "07.gif" or any other variation of the string finds nothing.
     */
    private HashMap<String, Emoticon> emoticonsByUrl = null;

    /**
     * Source text of pattern. The constructor assigns it just before compiling, and it must list
     * the same shortcodes as the keys of emoticonsByText.
     */
    private String emoticonRegex = "";

    /**
     * Compiled once in the constructor. A java.util.regex.Pattern is immutable, so this one
     * instance can back any number of Matchers, and each Matcher keeps its own position state.
     */
    private Pattern pattern = null;

    /**
     * Returns the shared instance and creates it on the first call. The outer null check lets
     * later calls skip the lock entirely. The inner check, made while holding the lock, stops two
     * threads that both saw null from each building a manager. On first use the lock is held for
     * the whole construction: 94 Emoticons, three tables and one regex compile.
     */
    public static EmoticonManager getInstance() {
        if (instance == null) {
            // Locks on the Class object, which every caller shares. Any other code that
            // synchronizes on EmoticonManager.class waits for this same lock.
            synchronized (EmoticonManager.class) {
                // Checked again under the lock. A thread that blocked here while another thread
                // built the instance now sees it non-null and returns that instance instead of
                // building a second one.
                if (instance == null) {
                    // Because instance is volatile, this write comes after the constructor has
                    // finished filling the tables. A thread that later reads a non-null value at
                    // the outer check also sees the filled tables, never a half-built manager.
                    instance = new EmoticonManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fills the tables in a fixed order: ids first, then text, then URLs. The text and URL puts
     * read their values from emoticonsById with get, so the id puts must run before them.
     * Compiling the pattern comes last and reads none of the tables. Each call makes fresh
     * Emoticon objects, so Emoticons from two separate managers are different objects even for the
     * same shortcode.
     */
    public EmoticonManager() {
        // SparseArray keeps its int keys sorted and finds them by binary search. The order of the
        // puts below therefore has no effect on what any key returns, only on how much work each
        // insertion takes.
        emoticonsById = new SparseArray<Emoticon>();
        // Starts at the default capacity of 16 with load factor 0.75. The 112 text keys pass the
        // thresholds 12, 24, 48 and 96, so the table grows to 256 buckets while being filled. That
        // changes only construction cost.
        emoticonsByText = new HashMap<String, Emoticon>();
        // With the same defaults, the 94 URL keys pass thresholds 12, 24 and 48 and stop at 128
        // buckets, just below the next threshold of 96.
        emoticonsByUrl = new HashMap<String, Emoticon>();

        // Each entry is put under its DrawableResources value and passes that same value as the second
        // argument. So getEmoticon(DrawableResources.smileyN) returns the Emoticon built with
        // DrawableResources.smileyN. The numbers run 1 to 79 and 100 to 114, with nothing from 80 to 99.
        // The third argument is the shortcode the Emoticon carries, and every one of them also
        // appears as a key of emoticonsByText, e.g. ":)" for 1.
        emoticonsById.put(DrawableResources.smiley1, new Emoticon(1, DrawableResources.smiley1, ":)"));
        // Emoticon 7 carries ":-/" as its own shortcode, yet the text table also sends ":-\" and
        // ":s" to it. The third argument names one representative shortcode, not every key that
        // reaches the object.
        emoticonsById.put(DrawableResources.smiley7, new Emoticon(7, DrawableResources.smiley7, ":-/"));
        emoticonsById.put(DrawableResources.smiley13, new Emoticon(13, DrawableResources.smiley13, ":-o"));
        emoticonsById.put(DrawableResources.smiley19, new Emoticon(19, DrawableResources.smiley19, ">:)"));
        emoticonsById.put(DrawableResources.smiley25, new Emoticon(25, DrawableResources.smiley25, "o:-)"));
        emoticonsById.put(DrawableResources.smiley31, new Emoticon(31, DrawableResources.smiley31, ":-&"));
        emoticonsById.put(DrawableResources.smiley37, new Emoticon(37, DrawableResources.smiley37, "(:|"));
        emoticonsById.put(DrawableResources.smiley43, new Emoticon(43, DrawableResources.smiley43, "@-)"));
        emoticonsById.put(DrawableResources.smiley100, new Emoticon(100, DrawableResources.smiley100, ":)]"));
        emoticonsById.put(DrawableResources.smiley109, new Emoticon(109, DrawableResources.smiley109, "x_x"));

        // The puts run in six groups. Group k, for k from 1 to 6, holds k, k+6, ..., k+42 and then
        // 99+k and 108+k, so this group is 2, 8, ..., 44, 101, 110. After the six groups come 106
        // to 108, then 49 to 79 in plain order.
        emoticonsById.put(DrawableResources.smiley2, new Emoticon(2, DrawableResources.smiley2, ":("));
        emoticonsById.put(DrawableResources.smiley8, new Emoticon(8, DrawableResources.smiley8, ":x"));
        emoticonsById.put(DrawableResources.smiley14, new Emoticon(14, DrawableResources.smiley14, "x-("));
        emoticonsById.put(DrawableResources.smiley20, new Emoticon(20, DrawableResources.smiley20, ":(("));
        emoticonsById.put(DrawableResources.smiley26, new Emoticon(26, DrawableResources.smiley26, ":-b"));
        emoticonsById.put(DrawableResources.smiley32, new Emoticon(32, DrawableResources.smiley32, ":-$"));
        emoticonsById.put(DrawableResources.smiley38, new Emoticon(38, DrawableResources.smiley38, "=p~"));
        emoticonsById.put(DrawableResources.smiley44, new Emoticon(44, DrawableResources.smiley44, ":^o"));
        emoticonsById.put(DrawableResources.smiley101, new Emoticon(101, DrawableResources.smiley101, ":-c"));
        emoticonsById.put(DrawableResources.smiley110, new Emoticon(110, DrawableResources.smiley110, ":!!"));

        emoticonsById.put(DrawableResources.smiley3, new Emoticon(3, DrawableResources.smiley3, ";)"));
        // The Java literal ":\">" is three characters: colon, double quote, greater-than. The
        // backslash only escapes the quote inside the Java string.
        emoticonsById.put(DrawableResources.smiley9, new Emoticon(9, DrawableResources.smiley9, ":\">"));
        emoticonsById.put(DrawableResources.smiley15, new Emoticon(15, DrawableResources.smiley15, ":->"));
        emoticonsById.put(DrawableResources.smiley21, new Emoticon(21, DrawableResources.smiley21, ":))"));
        emoticonsById.put(DrawableResources.smiley27, new Emoticon(27, DrawableResources.smiley27, "=;"));
        emoticonsById.put(DrawableResources.smiley33, new Emoticon(33, DrawableResources.smiley33, "[-("));
        emoticonsById.put(DrawableResources.smiley39, new Emoticon(39, DrawableResources.smiley39, ":-?"));
        emoticonsById.put(DrawableResources.smiley45, new Emoticon(45, DrawableResources.smiley45, ":-w"));
        emoticonsById.put(DrawableResources.smiley102, new Emoticon(102, DrawableResources.smiley102, "~x("));
        // The literal "\\m/" is three characters: backslash, m, slash. The doubled backslash is
        // Java string escaping.
        emoticonsById.put(DrawableResources.smiley111, new Emoticon(111, DrawableResources.smiley111, "\\m/"));

        emoticonsById.put(DrawableResources.smiley4, new Emoticon(4, DrawableResources.smiley4, ":d"));
        emoticonsById.put(DrawableResources.smiley10, new Emoticon(10, DrawableResources.smiley10, ":-p"));
        emoticonsById.put(DrawableResources.smiley16, new Emoticon(16, DrawableResources.smiley16, "b-)"));
        emoticonsById.put(DrawableResources.smiley22, new Emoticon(22, DrawableResources.smiley22, ":|"));
        emoticonsById.put(DrawableResources.smiley28, new Emoticon(28, DrawableResources.smiley28, "i-)"));
        emoticonsById.put(DrawableResources.smiley34, new Emoticon(34, DrawableResources.smiley34, ":o)"));
        emoticonsById.put(DrawableResources.smiley40, new Emoticon(40, DrawableResources.smiley40, "#-o"));
        emoticonsById.put(DrawableResources.smiley46, new Emoticon(46, DrawableResources.smiley46, ":-<"));
        emoticonsById.put(DrawableResources.smiley103, new Emoticon(103, DrawableResources.smiley103, ":-h"));
        emoticonsById.put(DrawableResources.smiley112, new Emoticon(112, DrawableResources.smiley112, ":-q"));

        emoticonsById.put(DrawableResources.smiley5, new Emoticon(5, DrawableResources.smiley5, ";;)"));
        emoticonsById.put(DrawableResources.smiley11, new Emoticon(11, DrawableResources.smiley11, ":-*"));
        emoticonsById.put(DrawableResources.smiley17, new Emoticon(17, DrawableResources.smiley17, ":-s"));
        emoticonsById.put(DrawableResources.smiley23, new Emoticon(23, DrawableResources.smiley23, "/:)"));
        emoticonsById.put(DrawableResources.smiley29, new Emoticon(29, DrawableResources.smiley29, "8-|"));
        emoticonsById.put(DrawableResources.smiley35, new Emoticon(35, DrawableResources.smiley35, "8-}"));
        emoticonsById.put(DrawableResources.smiley41, new Emoticon(41, DrawableResources.smiley41, "=d>"));
        emoticonsById.put(DrawableResources.smiley47, new Emoticon(47, DrawableResources.smiley47, ">:p"));
        emoticonsById.put(DrawableResources.smiley104, new Emoticon(104, DrawableResources.smiley104, ":-t"));
        emoticonsById.put(DrawableResources.smiley113, new Emoticon(113, DrawableResources.smiley113, ":-bd"));

        // Sixth group: 6 to 48 in steps of six, then 105 and 114. This covers every number that
        // the k, k+6 pattern reaches.
        emoticonsById.put(DrawableResources.smiley6, new Emoticon(6, DrawableResources.smiley6, ">:d<"));
        emoticonsById.put(DrawableResources.smiley12, new Emoticon(12, DrawableResources.smiley12, "=(("));
        emoticonsById.put(DrawableResources.smiley18, new Emoticon(18, DrawableResources.smiley18, "#:-s"));
        emoticonsById.put(DrawableResources.smiley24, new Emoticon(24, DrawableResources.smiley24, "=))"));
        emoticonsById.put(DrawableResources.smiley30, new Emoticon(30, DrawableResources.smiley30, "l-)"));
        emoticonsById.put(DrawableResources.smiley36, new Emoticon(36, DrawableResources.smiley36, "<:-p"));
        emoticonsById.put(DrawableResources.smiley42, new Emoticon(42, DrawableResources.smiley42, ":-ss"));
        emoticonsById.put(DrawableResources.smiley48, new Emoticon(48, DrawableResources.smiley48, "<):)"));
        emoticonsById.put(DrawableResources.smiley105, new Emoticon(105, DrawableResources.smiley105, "8->"));
        emoticonsById.put(DrawableResources.smiley114, new Emoticon(114, DrawableResources.smiley114, "^#(^"));

        // 106, 107 and 108 fall between the group tails 105 and 109, so they get puts of their own
        // here. Like every id entry, they must exist before the text and URL tables read them.
        emoticonsById.put(DrawableResources.smiley106, new Emoticon(106, DrawableResources.smiley106, ":-??"));
        emoticonsById.put(DrawableResources.smiley107, new Emoticon(107, DrawableResources.smiley107, "%-("));
        emoticonsById.put(DrawableResources.smiley108, new Emoticon(108, DrawableResources.smiley108, ":o3"));

        // From 49 the numbers run in order up to 79 across the next three blocks, completing the
        // range 1 to 79 together with the six groups above.
        emoticonsById.put(DrawableResources.smiley49, new Emoticon(49, DrawableResources.smiley49, ":@)"));
        emoticonsById.put(DrawableResources.smiley50, new Emoticon(50, DrawableResources.smiley50, "3:-o"));
        emoticonsById.put(DrawableResources.smiley51, new Emoticon(51, DrawableResources.smiley51, ":(|)"));
        emoticonsById.put(DrawableResources.smiley52, new Emoticon(52, DrawableResources.smiley52, "~:>"));
        emoticonsById.put(DrawableResources.smiley53, new Emoticon(53, DrawableResources.smiley53, "@};-"));
        emoticonsById.put(DrawableResources.smiley54, new Emoticon(54, DrawableResources.smiley54, "%%-"));
        emoticonsById.put(DrawableResources.smiley55, new Emoticon(55, DrawableResources.smiley55, "**=="));
        emoticonsById.put(DrawableResources.smiley56, new Emoticon(56, DrawableResources.smiley56, "(~~)"));

        emoticonsById.put(DrawableResources.smiley57, new Emoticon(57, DrawableResources.smiley57, "~o)"));
        emoticonsById.put(DrawableResources.smiley58, new Emoticon(58, DrawableResources.smiley58, "*-:)"));
        emoticonsById.put(DrawableResources.smiley59, new Emoticon(59, DrawableResources.smiley59, "8-x"));
        emoticonsById.put(DrawableResources.smiley60, new Emoticon(60, DrawableResources.smiley60, "=:)"));
        emoticonsById.put(DrawableResources.smiley61, new Emoticon(61, DrawableResources.smiley61, ">-)"));
        emoticonsById.put(DrawableResources.smiley62, new Emoticon(62, DrawableResources.smiley62, ":-l"));
        emoticonsById.put(DrawableResources.smiley63, new Emoticon(63, DrawableResources.smiley63, "[-o<"));
        emoticonsById.put(DrawableResources.smiley64, new Emoticon(64, DrawableResources.smiley64, "$-)"));

        // ":-\"" is colon, dash, double quote, the same three characters as the text key later put
        // for Emoticon 65.
        emoticonsById.put(DrawableResources.smiley65, new Emoticon(65, DrawableResources.smiley65, ":-\""));
        emoticonsById.put(DrawableResources.smiley66, new Emoticon(66, DrawableResources.smiley66, "b-("));
        emoticonsById.put(DrawableResources.smiley67, new Emoticon(67, DrawableResources.smiley67, ":)>-"));
        emoticonsById.put(DrawableResources.smiley68, new Emoticon(68, DrawableResources.smiley68, "[-x"));
        // "\\:d/" is four characters: backslash, colon, d, slash.
        emoticonsById.put(DrawableResources.smiley69, new Emoticon(69, DrawableResources.smiley69, "\\:d/"));
        emoticonsById.put(DrawableResources.smiley70, new Emoticon(70, DrawableResources.smiley70, ">:/"));
        emoticonsById.put(DrawableResources.smiley71, new Emoticon(71, DrawableResources.smiley71, ";))"));
        emoticonsById.put(DrawableResources.smiley72, new Emoticon(72, DrawableResources.smiley72, "o->"));
        emoticonsById.put(DrawableResources.smiley73, new Emoticon(73, DrawableResources.smiley73, "o=>"));
        emoticonsById.put(DrawableResources.smiley74, new Emoticon(74, DrawableResources.smiley74, "o-+"));
        emoticonsById.put(DrawableResources.smiley75, new Emoticon(75, DrawableResources.smiley75, "(%)"));
        emoticonsById.put(DrawableResources.smiley76, new Emoticon(76, DrawableResources.smiley76, ":-@"));
        emoticonsById.put(DrawableResources.smiley77, new Emoticon(77, DrawableResources.smiley77, "^:)^"));
        emoticonsById.put(DrawableResources.smiley78, new Emoticon(78, DrawableResources.smiley78, ":-j"));
        emoticonsById.put(DrawableResources.smiley79, new Emoticon(79, DrawableResources.smiley79, "(*)"));

        // Four-character shortcodes
        emoticonsByText.put("o:-)", emoticonsById.get(DrawableResources.smiley25));
        // Digit zero and letter o give two separate keys that share Emoticon 25, whose own
        // shortcode uses the letter. The regex lists both forms as separate alternatives.
        emoticonsByText.put("0:-)", emoticonsById.get(DrawableResources.smiley25));
        // ":-((" here and ":((" among the three-character keys both lead to Emoticon 20. One
        // object is reached through two keys.
        emoticonsByText.put(":-((", emoticonsById.get(DrawableResources.smiley20));
        emoticonsByText.put(":-))", emoticonsById.get(DrawableResources.smiley21));
        // In the regex, ":-bd" must stay ahead of ":-b" (Emoticon 26). Otherwise, on input ":-bd"
        // the shorter alternative matches first and leaves a stray "d" in the text.
        emoticonsByText.put(":-bd", emoticonsById.get(DrawableResources.smiley113));
        emoticonsByText.put(">:d<", emoticonsById.get(DrawableResources.smiley6));
        emoticonsByText.put("#:-s", emoticonsById.get(DrawableResources.smiley18));
        emoticonsByText.put("<:-p", emoticonsById.get(DrawableResources.smiley36));
        // Same rule as above: on ":-ss" a ":-s" listed earlier would take three characters and
        // leave "s". Listing four-character forms first makes the whole ":-ss" match.
        emoticonsByText.put(":-ss", emoticonsById.get(DrawableResources.smiley42));
        emoticonsByText.put("<):)", emoticonsById.get(DrawableResources.smiley48));
        // In the regex each "^" of this key is escaped. A bare "^" would act as a start-of-input
        // anchor instead of matching the character.
        emoticonsByText.put("^#(^", emoticonsById.get(DrawableResources.smiley114));
        emoticonsByText.put(":-??", emoticonsById.get(DrawableResources.smiley106));
        emoticonsByText.put("3:-o", emoticonsById.get(DrawableResources.smiley50));
        // In the regex the parentheses and the pipe of ":(|)" are each escaped. Left bare they
        // would open a group and split the alternation at the pipe.
        emoticonsByText.put(":(|)", emoticonsById.get(DrawableResources.smiley51));
        emoticonsByText.put("@};-", emoticonsById.get(DrawableResources.smiley53));
        // "*" is escaped in the regex as well. A bare "*" would be read as a quantifier on the
        // character before it.
        emoticonsByText.put("**==", emoticonsById.get(DrawableResources.smiley55));
        emoticonsByText.put("(~~)", emoticonsById.get(DrawableResources.smiley56));
        emoticonsByText.put("*-:)", emoticonsById.get(DrawableResources.smiley58));
        emoticonsByText.put("[-o<", emoticonsById.get(DrawableResources.smiley63));
        emoticonsByText.put(":)>-", emoticonsById.get(DrawableResources.smiley67));
        // In the Java regex string this key is written "\\\\:d/". Java turns that into \\:d/ for
        // the regex engine, which reads \\ as one literal backslash.
        emoticonsByText.put("\\:d/", emoticonsById.get(DrawableResources.smiley69));
        emoticonsByText.put("^:)^", emoticonsById.get(DrawableResources.smiley77));

        // Three-character shortcodes
        emoticonsByText.put(":-)", emoticonsById.get(DrawableResources.smiley1));
        // ":-/", ":-\" on the next line and ":s" among the two-character keys all lead to Emoticon
        // 7.
        emoticonsByText.put(":-/", emoticonsById.get(DrawableResources.smiley7));
        // ":-\\" is colon, dash, backslash. The regex string writes it as ":-\\\\" so the engine
        // sees one escaped backslash.
        emoticonsByText.put(":-\\", emoticonsById.get(DrawableResources.smiley7));
        emoticonsByText.put(":-o", emoticonsById.get(DrawableResources.smiley13));
        emoticonsByText.put(">:)", emoticonsById.get(DrawableResources.smiley19));
        emoticonsByText.put(":-&", emoticonsById.get(DrawableResources.smiley31));
        emoticonsByText.put("(:|", emoticonsById.get(DrawableResources.smiley37));
        emoticonsByText.put("@-)", emoticonsById.get(DrawableResources.smiley43));
        // In the regex this appears as ":\\)]". The closing bracket needs no escape there, because
        // no character class is open.
        emoticonsByText.put(":)]", emoticonsById.get(DrawableResources.smiley100));
        emoticonsByText.put("x_x", emoticonsById.get(DrawableResources.smiley109));

        // ":-(" here and ":(" among the two-character keys both give Emoticon 2. The regex tries
        // the three-character form first.
        emoticonsByText.put(":-(", emoticonsById.get(DrawableResources.smiley2));
        emoticonsByText.put(":-x", emoticonsById.get(DrawableResources.smiley8));
        emoticonsByText.put("x-(", emoticonsById.get(DrawableResources.smiley14));
        emoticonsByText.put(":((", emoticonsById.get(DrawableResources.smiley20));
        emoticonsByText.put(":-b", emoticonsById.get(DrawableResources.smiley26));
        // "$" is escaped in the regex. A bare "$" would anchor to the end of input instead of
        // matching the character.
        emoticonsByText.put(":-$", emoticonsById.get(DrawableResources.smiley32));
        emoticonsByText.put("=p~", emoticonsById.get(DrawableResources.smiley38));
        emoticonsByText.put(":^o", emoticonsById.get(DrawableResources.smiley44));
        emoticonsByText.put(":-c", emoticonsById.get(DrawableResources.smiley101));
        emoticonsByText.put(":!!", emoticonsById.get(DrawableResources.smiley110));

        emoticonsByText.put(";-)", emoticonsById.get(DrawableResources.smiley3));
        // Colon, double quote, greater-than again, the same string as Emoticon 9's own shortcode.
        emoticonsByText.put(":\">", emoticonsById.get(DrawableResources.smiley9));
        emoticonsByText.put(":->", emoticonsById.get(DrawableResources.smiley15));
        // Shares Emoticon 21 with ":-))". In the regex, ":-))" sits among the four-character
        // alternatives, so on ":-))" it wins over ":-)" and consumes the final ")" too.
        emoticonsByText.put(":))", emoticonsById.get(DrawableResources.smiley21));
        emoticonsByText.put("[-(", emoticonsById.get(DrawableResources.smiley33));
        emoticonsByText.put(":-?", emoticonsById.get(DrawableResources.smiley39));
        emoticonsByText.put(":-w", emoticonsById.get(DrawableResources.smiley45));
        emoticonsByText.put("~x(", emoticonsById.get(DrawableResources.smiley102));
        emoticonsByText.put("\\m/", emoticonsById.get(DrawableResources.smiley111));

        // ":-d" and ":d" both give Emoticon 4. Text matched as ":-D" by the case-insensitive
        // pattern has to be lowercased before this map can find it.
        emoticonsByText.put(":-d", emoticonsById.get(DrawableResources.smiley4));
        emoticonsByText.put(":-p", emoticonsById.get(DrawableResources.smiley10));
        emoticonsByText.put("b-)", emoticonsById.get(DrawableResources.smiley16));
        emoticonsByText.put(":-|", emoticonsById.get(DrawableResources.smiley22));
        emoticonsByText.put("i-)", emoticonsById.get(DrawableResources.smiley28));
        // "|-)" is a second key for Emoticon 28, alongside "i-)". Its pipe is escaped in the regex
        // so it does not split the alternation.
        emoticonsByText.put("|-)", emoticonsById.get(DrawableResources.smiley28));
        emoticonsByText.put(":o)", emoticonsById.get(DrawableResources.smiley34));
        emoticonsByText.put("#-o", emoticonsById.get(DrawableResources.smiley40));
        emoticonsByText.put(":-<", emoticonsById.get(DrawableResources.smiley46));
        emoticonsByText.put(":-h", emoticonsById.get(DrawableResources.smiley103));
        emoticonsByText.put(":-q", emoticonsById.get(DrawableResources.smiley112));

        emoticonsByText.put(";;)", emoticonsById.get(DrawableResources.smiley5));
        emoticonsByText.put(":-*", emoticonsById.get(DrawableResources.smiley11));
        emoticonsByText.put(":-s", emoticonsById.get(DrawableResources.smiley17));
        emoticonsByText.put("/:)", emoticonsById.get(DrawableResources.smiley23));
        emoticonsByText.put("8-|", emoticonsById.get(DrawableResources.smiley29));
        // "8-)" is a second key for Emoticon 29, whose own shortcode is "8-|". None of "8-|",
        // "8-)", "8-}", "8->" and "8-x" is a prefix of another, so their order in the regex does
        // not matter.
        emoticonsByText.put("8-)", emoticonsById.get(DrawableResources.smiley29));
        emoticonsByText.put("8-}", emoticonsById.get(DrawableResources.smiley35));
        emoticonsByText.put("=d>", emoticonsById.get(DrawableResources.smiley41));
        emoticonsByText.put(">:p", emoticonsById.get(DrawableResources.smiley47));
        emoticonsByText.put(":-t", emoticonsById.get(DrawableResources.smiley104));

        emoticonsByText.put("=((", emoticonsById.get(DrawableResources.smiley12));
        emoticonsByText.put("=))", emoticonsById.get(DrawableResources.smiley24));
        emoticonsByText.put("l-)", emoticonsById.get(DrawableResources.smiley30));
        emoticonsByText.put("8->", emoticonsById.get(DrawableResources.smiley105));
        emoticonsByText.put("%-(", emoticonsById.get(DrawableResources.smiley107));
        emoticonsByText.put(":o3", emoticonsById.get(DrawableResources.smiley108));

        emoticonsByText.put(":@)", emoticonsById.get(DrawableResources.smiley49));
        emoticonsByText.put("~:>", emoticonsById.get(DrawableResources.smiley52));
        emoticonsByText.put("%%-", emoticonsById.get(DrawableResources.smiley54));

        emoticonsByText.put("~o)", emoticonsById.get(DrawableResources.smiley57));
        emoticonsByText.put("8-x", emoticonsById.get(DrawableResources.smiley59));
        emoticonsByText.put("=:)", emoticonsById.get(DrawableResources.smiley60));
        emoticonsByText.put(">-)", emoticonsById.get(DrawableResources.smiley61));
        emoticonsByText.put(":-l", emoticonsById.get(DrawableResources.smiley62));
        emoticonsByText.put("$-)", emoticonsById.get(DrawableResources.smiley64));

        // ":-\"" is colon, dash, double quote, written with one escaped quote in both the Java
        // literal and the regex string.
        emoticonsByText.put(":-\"", emoticonsById.get(DrawableResources.smiley65));
        emoticonsByText.put("b-(", emoticonsById.get(DrawableResources.smiley66));
        emoticonsByText.put("[-x", emoticonsById.get(DrawableResources.smiley68));
        emoticonsByText.put(">:/", emoticonsById.get(DrawableResources.smiley70));
        emoticonsByText.put(";))", emoticonsById.get(DrawableResources.smiley71));
        emoticonsByText.put("o->", emoticonsById.get(DrawableResources.smiley72));
        emoticonsByText.put("o=>", emoticonsById.get(DrawableResources.smiley73));
        // "+" is escaped in the regex. A bare "+" would be read as a quantifier on "-".
        emoticonsByText.put("o-+", emoticonsById.get(DrawableResources.smiley74));
        emoticonsByText.put("(%)", emoticonsById.get(DrawableResources.smiley75));
        emoticonsByText.put(":-@", emoticonsById.get(DrawableResources.smiley76));
        emoticonsByText.put(":-j", emoticonsById.get(DrawableResources.smiley78));
        emoticonsByText.put("(*)", emoticonsById.get(DrawableResources.smiley79));

        // Two-character shortcodes
        emoticonsByText.put(":)", emoticonsById.get(DrawableResources.smiley1));
        // ":s" gives Emoticon 7, the same object as ":-/" and ":-\". As a two-character key it
        // sits at the end of the regex, after every longer form.
        emoticonsByText.put(":s", emoticonsById.get(DrawableResources.smiley7));
        emoticonsByText.put(":o", emoticonsById.get(DrawableResources.smiley13));
        emoticonsByText.put(":(", emoticonsById.get(DrawableResources.smiley2));
        emoticonsByText.put(":x", emoticonsById.get(DrawableResources.smiley8));
        emoticonsByText.put("x(", emoticonsById.get(DrawableResources.smiley14));
        emoticonsByText.put(";)", emoticonsById.get(DrawableResources.smiley3));
        emoticonsByText.put(":>", emoticonsById.get(DrawableResources.smiley15));
        // "=;" is the one key here that leads to Emoticon 27, and it is also that Emoticon's own
        // shortcode.
        emoticonsByText.put("=;", emoticonsById.get(DrawableResources.smiley27));
        emoticonsByText.put(":d", emoticonsById.get(DrawableResources.smiley4));
        emoticonsByText.put(":p", emoticonsById.get(DrawableResources.smiley10));
        emoticonsByText.put(":|", emoticonsById.get(DrawableResources.smiley22));
        // Last key, and also the last alternative in the regex. On ":-*" the three-character
        // alternative is tried first and takes all three characters.
        emoticonsByText.put(":*", emoticonsById.get(DrawableResources.smiley11));

        // Emoticon image URLs
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 1),
                emoticonsById.get(DrawableResources.smiley1)
        );
        // The number in each URL is the Emoticon's own number, not its DrawableResources value. %d adds no
        // padding, so number 2 gives the file name "2.gif" and number 7 gives "7.gif", not
        // "07.gif".
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 2),
                emoticonsById.get(DrawableResources.smiley2)
        );
        // On each put the formatted number and the DrawableResources key are written separately.
        // Changing one without the other ties a URL to a different Emoticon, and a key never put
        // into emoticonsById stores null as the value.
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 3),
                emoticonsById.get(DrawableResources.smiley3)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 4),
                emoticonsById.get(DrawableResources.smiley4)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 5),
                emoticonsById.get(DrawableResources.smiley5)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 6),
                emoticonsById.get(DrawableResources.smiley6)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 7),
                emoticonsById.get(DrawableResources.smiley7)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 8),
                emoticonsById.get(DrawableResources.smiley8)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 9),
                emoticonsById.get(DrawableResources.smiley9)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 10),
                emoticonsById.get(DrawableResources.smiley10)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 11),
                emoticonsById.get(DrawableResources.smiley11)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 12),
                emoticonsById.get(DrawableResources.smiley12)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 13),
                emoticonsById.get(DrawableResources.smiley13)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 14),
                emoticonsById.get(DrawableResources.smiley14)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 15),
                emoticonsById.get(DrawableResources.smiley15)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 16),
                emoticonsById.get(DrawableResources.smiley16)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 17),
                emoticonsById.get(DrawableResources.smiley17)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 18),
                emoticonsById.get(DrawableResources.smiley18)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 19),
                emoticonsById.get(DrawableResources.smiley19)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 20),
                emoticonsById.get(DrawableResources.smiley20)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 21),
                emoticonsById.get(DrawableResources.smiley21)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 22),
                emoticonsById.get(DrawableResources.smiley22)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 23),
                emoticonsById.get(DrawableResources.smiley23)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 24),
                emoticonsById.get(DrawableResources.smiley24)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 25),
                emoticonsById.get(DrawableResources.smiley25)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 26),
                emoticonsById.get(DrawableResources.smiley26)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 27),
                emoticonsById.get(DrawableResources.smiley27)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 28),
                emoticonsById.get(DrawableResources.smiley28)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 29),
                emoticonsById.get(DrawableResources.smiley29)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 30),
                emoticonsById.get(DrawableResources.smiley30)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 31),
                emoticonsById.get(DrawableResources.smiley31)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 32),
                emoticonsById.get(DrawableResources.smiley32)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 33),
                emoticonsById.get(DrawableResources.smiley33)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 34),
                emoticonsById.get(DrawableResources.smiley34)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 35),
                emoticonsById.get(DrawableResources.smiley35)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 36),
                emoticonsById.get(DrawableResources.smiley36)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 37),
                emoticonsById.get(DrawableResources.smiley37)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 38),
                emoticonsById.get(DrawableResources.smiley38)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 39),
                emoticonsById.get(DrawableResources.smiley39)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 40),
                emoticonsById.get(DrawableResources.smiley40)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 41),
                emoticonsById.get(DrawableResources.smiley41)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 42),
                emoticonsById.get(DrawableResources.smiley42)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 43),
                emoticonsById.get(DrawableResources.smiley43)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 44),
                emoticonsById.get(DrawableResources.smiley44)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 45),
                emoticonsById.get(DrawableResources.smiley45)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 46),
                emoticonsById.get(DrawableResources.smiley46)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 47),
                emoticonsById.get(DrawableResources.smiley47)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 48),
                emoticonsById.get(DrawableResources.smiley48)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 49),
                emoticonsById.get(DrawableResources.smiley49)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 50),
                emoticonsById.get(DrawableResources.smiley50)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 51),
                emoticonsById.get(DrawableResources.smiley51)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 52),
                emoticonsById.get(DrawableResources.smiley52)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 53),
                emoticonsById.get(DrawableResources.smiley53)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 54),
                emoticonsById.get(DrawableResources.smiley54)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 55),
                emoticonsById.get(DrawableResources.smiley55)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 56),
                emoticonsById.get(DrawableResources.smiley56)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 57),
                emoticonsById.get(DrawableResources.smiley57)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 58),
                emoticonsById.get(DrawableResources.smiley58)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 59),
                emoticonsById.get(DrawableResources.smiley59)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 60),
                emoticonsById.get(DrawableResources.smiley60)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 61),
                emoticonsById.get(DrawableResources.smiley61)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 62),
                emoticonsById.get(DrawableResources.smiley62)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 63),
                emoticonsById.get(DrawableResources.smiley63)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 64),
                emoticonsById.get(DrawableResources.smiley64)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 65),
                emoticonsById.get(DrawableResources.smiley65)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 66),
                emoticonsById.get(DrawableResources.smiley66)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 67),
                emoticonsById.get(DrawableResources.smiley67)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 68),
                emoticonsById.get(DrawableResources.smiley68)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 69),
                emoticonsById.get(DrawableResources.smiley69)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 70),
                emoticonsById.get(DrawableResources.smiley70)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 71),
                emoticonsById.get(DrawableResources.smiley71)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 72),
                emoticonsById.get(DrawableResources.smiley72)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 73),
                emoticonsById.get(DrawableResources.smiley73)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 74),
                emoticonsById.get(DrawableResources.smiley74)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 75),
                emoticonsById.get(DrawableResources.smiley75)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 76),
                emoticonsById.get(DrawableResources.smiley76)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 77),
                emoticonsById.get(DrawableResources.smiley77)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 78),
                emoticonsById.get(DrawableResources.smiley78)
        );
        // 79 ends the low range. The next URL jumps to 100, following the same gap as the id
        // table.
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 79),
                emoticonsById.get(DrawableResources.smiley79)
        );
        // %d pads only when a width is given, so 100 formats to "100.gif" and 1 formats to
        // "1.gif".
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 100),
                emoticonsById.get(DrawableResources.smiley100)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 101),
                emoticonsById.get(DrawableResources.smiley101)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 102),
                emoticonsById.get(DrawableResources.smiley102)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 103),
                emoticonsById.get(DrawableResources.smiley103)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 104),
                emoticonsById.get(DrawableResources.smiley104)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 105),
                emoticonsById.get(DrawableResources.smiley105)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 106),
                emoticonsById.get(DrawableResources.smiley106)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 107),
                emoticonsById.get(DrawableResources.smiley107)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 108),
                emoticonsById.get(DrawableResources.smiley108)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 109),
                emoticonsById.get(DrawableResources.smiley109)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 110),
                emoticonsById.get(DrawableResources.smiley110)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 111),
                emoticonsById.get(DrawableResources.smiley111)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 112),
                emoticonsById.get(DrawableResources.smiley112)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 113),
                emoticonsById.get(DrawableResources.smiley113)
        );
        // Last URL entry. From 1 to 79 and 100 to 114, each Emoticon put above now has exactly one
        // URL key.
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 114),
                emoticonsById.get(DrawableResources.smiley114)
        );

        // Alternation of all text shortcodes, longest first
        emoticonRegex = "o:-\\)|0:-\\)|:-\\(\\(|:-\\)\\)|:-bd|>:d<|\\#:-s|<:-p|:-ss|<\\):\\)|\\^\\#\\(\\^|:-\\?\\?|3:-o|:\\(\\|\\)|@\\};-|\\*\\*==|\\(~~\\)|\\*-:\\)|\\[-o<|:\\)>-|\\\\:d/|\\^:\\)\\^|:-\\)|:-/|:-\\\\|:-o|>:\\)|:-&|\\(:\\||@-\\)|:\\)]|x_x|:-\\(|:-x|x-\\(|:\\(\\(|:-b|:-\\$|=p~|:\\^o|:-c|:!!|;-\\)|:\">|:->|:\\)\\)|\\[-\\(|:-\\?|:-w|~x\\(|\\\\m/|:-d|:-p|b-\\)|:-\\||i-\\)|\\|-\\)|:o\\)|\\#-o|:-<|:-h|:-q|;;\\)|:-\\*|:-s|/:\\)|8-\\||8-\\)|8-\\}|=d>|>:p|:-t|=\\(\\(|=\\)\\)|l-\\)|8->|%-\\(|:o3|:@\\)|~:>|%%-|~o\\)|8-x|=:\\)|>-\\)|:-l|\\$-\\)|:-\"|b-\\(|\\[-x|>:/|;\\)\\)|o->|o=>|o-\\+|\\(%\\)|:-@|:-j|\\(\\*\\)|:\\)|:s|:o|:\\(|:x|x\\(|;\\)|:>|=;|:d|:p|:\\||:\\*";
        // Java tries alternatives left to right and takes the first that matches, not the longest.
        // That is why longer shortcodes come first. On ":-))", the alternative :-\)\) is tried
        // before :-\) and takes all four characters. With ":-)" listed first, the match would stop
        // at three characters and leave ")". CASE_INSENSITIVE without UNICODE_CASE folds only
        // ASCII letters, which covers every letter in these shortcodes, so ":D", "X_X" and "B-)"
        // also match. A new text key needs an escaped alternative here, placed before any shorter
        // shortcode it starts with.
        pattern = Pattern.compile(emoticonRegex, Pattern.CASE_INSENSITIVE);
    }

    /**
     * Looks the argument up as a key of emoticonsById, so pass a DrawableResources value such as
     * DrawableResources.smiley7. The plain number 7 finds that entry only if DrawableResources.smiley7 happens to
     * equal 7. Returns null when no entry has the given key.
     */
    public Emoticon getEmoticon(int id) {
        // Returns the very object that the text and URL tables hold for the same Emoticon. Results
        // from the three tables are therefore identical instances and compare equal with ==.
        return emoticonsById.get(id);
    }

}
