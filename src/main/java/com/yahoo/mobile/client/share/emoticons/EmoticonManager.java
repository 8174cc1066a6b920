package com.yahoo.mobile.client.share.emoticons;

import android.util.SparseArray;

import com.yahoo.mobile.client.android.attrs.Drawable2;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Holds the lookup tables that tie emoticon text shortcodes, image URLs and Drawable2 values to
 * shared Emoticon objects. It also holds one compiled pattern for finding shortcodes in text. All
 * tables are filled in the constructor, and nothing here changes them afterwards.
 */
public final class EmoticonManager {

    // Singleton
    private static volatile EmoticonManager instance = null;

    /**
     * Keyed by the Drawable2 value, not by the number passed as the Emoticon's first argument.
     * This is the master table: the text and URL tables copy their values out of it, so an entry
     * has to be put here before any other table refers to it. A get for a key that was never put
     * returns null, and that null would be stored silently as the value in the other table. A
     * second put under the same key replaces the earlier entry.
     */
    private SparseArray<Emoticon> emoticonsById = null;

    /**
     * Keys are lower-case shortcodes, and several keys can share one Emoticon, such as ":-)" and
     * ":)". The pattern matches regardless of case, but HashMap keys compare case-sensitively. So
     * a matched ":D" finds its entry only after it is lower-cased to ":d".
     */
    private HashMap<String, Emoticon> emoticonsByText = null;

    /**
     * Keys are full image URLs built from one template plus the Emoticon's number. Lookup is an
     * exact string comparison, so scheme, host and letter case must match character for character.
     */
    private HashMap<String, Emoticon> emoticonsByUrl = null;

    /**
     * Source text of the compiled pattern, set once in the constructor. Each alternative in it is
     * meant to stand for a key of emoticonsByText. A shortcode added to the map but left out of
     * the regex is never found in text. One added to the regex but not the map is found but has no
     * entry to look up.
     */
    private String emoticonRegex = "";

    /**
     * Compiled once per instance. Pattern objects are immutable, so one can serve every caller,
     * but each caller needs its own Matcher from it.
     */
    private Pattern pattern = null;

    /**
     * Returns the shared instance and creates it on the first call. The outer null check skips the
     * lock once the instance exists. The inner check stops a thread that was waiting on the lock
     * from building a second copy after the first thread has finished.
     */
    public static EmoticonManager getInstance() {
        if (instance == null) {
            synchronized (EmoticonManager.class) {
                if (instance == null) {
                    // Runs the whole constructor below: 94 Emoticon objects, three tables and a
                    // regex compile. The first caller bears all of that cost.
                    instance = new EmoticonManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a complete, independent set of tables. Calling this directly instead of getInstance
     * repeats all the filling and the regex compile, and gives an object separate from the shared
     * one.
     */
    public EmoticonManager() {
        emoticonsById = new SparseArray<Emoticon>();
        emoticonsByText = new HashMap<String, Emoticon>();
        emoticonsByUrl = new HashMap<String, Emoticon>();

        // Each entry is put under its Drawable2 value and passes that same value as the second
        // argument. So getEmoticon(Drawable2.smileyN) returns the Emoticon built with
        // Drawable2.smileyN. The numbers run 1 to 79 and 100 to 114, with nothing from 80 to 99.
        // The third argument is the shortcode the Emoticon carries, and every one of them also
        // appears as a key of emoticonsByText, e.g. ":)" for 1.
        emoticonsById.put(Drawable2.smiley1, new Emoticon(1, Drawable2.smiley1, ":)"));
        emoticonsById.put(Drawable2.smiley7, new Emoticon(7, Drawable2.smiley7, ":-/"));
        emoticonsById.put(Drawable2.smiley13, new Emoticon(13, Drawable2.smiley13, ":-o"));
        emoticonsById.put(Drawable2.smiley19, new Emoticon(19, Drawable2.smiley19, ">:)"));
        emoticonsById.put(Drawable2.smiley25, new Emoticon(25, Drawable2.smiley25, "o:-)"));
        emoticonsById.put(Drawable2.smiley31, new Emoticon(31, Drawable2.smiley31, ":-&"));
        emoticonsById.put(Drawable2.smiley37, new Emoticon(37, Drawable2.smiley37, "(:|"));
        emoticonsById.put(Drawable2.smiley43, new Emoticon(43, Drawable2.smiley43, "@-)"));
        emoticonsById.put(Drawable2.smiley100, new Emoticon(100, Drawable2.smiley100, ":)]"));
        emoticonsById.put(Drawable2.smiley109, new Emoticon(109, Drawable2.smiley109, "x_x"));

        emoticonsById.put(Drawable2.smiley2, new Emoticon(2, Drawable2.smiley2, ":("));
        emoticonsById.put(Drawable2.smiley8, new Emoticon(8, Drawable2.smiley8, ":x"));
        emoticonsById.put(Drawable2.smiley14, new Emoticon(14, Drawable2.smiley14, "x-("));
        emoticonsById.put(Drawable2.smiley20, new Emoticon(20, Drawable2.smiley20, ":(("));
        emoticonsById.put(Drawable2.smiley26, new Emoticon(26, Drawable2.smiley26, ":-b"));
        emoticonsById.put(Drawable2.smiley32, new Emoticon(32, Drawable2.smiley32, ":-$"));
        emoticonsById.put(Drawable2.smiley38, new Emoticon(38, Drawable2.smiley38, "=p~"));
        emoticonsById.put(Drawable2.smiley44, new Emoticon(44, Drawable2.smiley44, ":^o"));
        emoticonsById.put(Drawable2.smiley101, new Emoticon(101, Drawable2.smiley101, ":-c"));
        emoticonsById.put(Drawable2.smiley110, new Emoticon(110, Drawable2.smiley110, ":!!"));

        emoticonsById.put(Drawable2.smiley3, new Emoticon(3, Drawable2.smiley3, ";)"));
        emoticonsById.put(Drawable2.smiley9, new Emoticon(9, Drawable2.smiley9, ":\">"));
        emoticonsById.put(Drawable2.smiley15, new Emoticon(15, Drawable2.smiley15, ":->"));
        emoticonsById.put(Drawable2.smiley21, new Emoticon(21, Drawable2.smiley21, ":))"));
        emoticonsById.put(Drawable2.smiley27, new Emoticon(27, Drawable2.smiley27, "=;"));
        emoticonsById.put(Drawable2.smiley33, new Emoticon(33, Drawable2.smiley33, "[-("));
        emoticonsById.put(Drawable2.smiley39, new Emoticon(39, Drawable2.smiley39, ":-?"));
        emoticonsById.put(Drawable2.smiley45, new Emoticon(45, Drawable2.smiley45, ":-w"));
        emoticonsById.put(Drawable2.smiley102, new Emoticon(102, Drawable2.smiley102, "~x("));
        emoticonsById.put(Drawable2.smiley111, new Emoticon(111, Drawable2.smiley111, "\\m/"));

        emoticonsById.put(Drawable2.smiley4, new Emoticon(4, Drawable2.smiley4, ":d"));
        emoticonsById.put(Drawable2.smiley10, new Emoticon(10, Drawable2.smiley10, ":-p"));
        emoticonsById.put(Drawable2.smiley16, new Emoticon(16, Drawable2.smiley16, "b-)"));
        emoticonsById.put(Drawable2.smiley22, new Emoticon(22, Drawable2.smiley22, ":|"));
        emoticonsById.put(Drawable2.smiley28, new Emoticon(28, Drawable2.smiley28, "i-)"));
        emoticonsById.put(Drawable2.smiley34, new Emoticon(34, Drawable2.smiley34, ":o)"));
        emoticonsById.put(Drawable2.smiley40, new Emoticon(40, Drawable2.smiley40, "#-o"));
        emoticonsById.put(Drawable2.smiley46, new Emoticon(46, Drawable2.smiley46, ":-<"));
        emoticonsById.put(Drawable2.smiley103, new Emoticon(103, Drawable2.smiley103, ":-h"));
        emoticonsById.put(Drawable2.smiley112, new Emoticon(112, Drawable2.smiley112, ":-q"));

        emoticonsById.put(Drawable2.smiley5, new Emoticon(5, Drawable2.smiley5, ";;)"));
        emoticonsById.put(Drawable2.smiley11, new Emoticon(11, Drawable2.smiley11, ":-*"));
        emoticonsById.put(Drawable2.smiley17, new Emoticon(17, Drawable2.smiley17, ":-s"));
        emoticonsById.put(Drawable2.smiley23, new Emoticon(23, Drawable2.smiley23, "/:)"));
        emoticonsById.put(Drawable2.smiley29, new Emoticon(29, Drawable2.smiley29, "8-|"));
        emoticonsById.put(Drawable2.smiley35, new Emoticon(35, Drawable2.smiley35, "8-}"));
        emoticonsById.put(Drawable2.smiley41, new Emoticon(41, Drawable2.smiley41, "=d>"));
        emoticonsById.put(Drawable2.smiley47, new Emoticon(47, Drawable2.smiley47, ">:p"));
        emoticonsById.put(Drawable2.smiley104, new Emoticon(104, Drawable2.smiley104, ":-t"));
        emoticonsById.put(Drawable2.smiley113, new Emoticon(113, Drawable2.smiley113, ":-bd"));

        emoticonsById.put(Drawable2.smiley6, new Emoticon(6, Drawable2.smiley6, ">:d<"));
        emoticonsById.put(Drawable2.smiley12, new Emoticon(12, Drawable2.smiley12, "=(("));
        emoticonsById.put(Drawable2.smiley18, new Emoticon(18, Drawable2.smiley18, "#:-s"));
        emoticonsById.put(Drawable2.smiley24, new Emoticon(24, Drawable2.smiley24, "=))"));
        emoticonsById.put(Drawable2.smiley30, new Emoticon(30, Drawable2.smiley30, "l-)"));
        emoticonsById.put(Drawable2.smiley36, new Emoticon(36, Drawable2.smiley36, "<:-p"));
        emoticonsById.put(Drawable2.smiley42, new Emoticon(42, Drawable2.smiley42, ":-ss"));
        emoticonsById.put(Drawable2.smiley48, new Emoticon(48, Drawable2.smiley48, "<):)"));
        emoticonsById.put(Drawable2.smiley105, new Emoticon(105, Drawable2.smiley105, "8->"));
        emoticonsById.put(Drawable2.smiley114, new Emoticon(114, Drawable2.smiley114, "^#(^"));

        emoticonsById.put(Drawable2.smiley106, new Emoticon(106, Drawable2.smiley106, ":-??"));
        emoticonsById.put(Drawable2.smiley107, new Emoticon(107, Drawable2.smiley107, "%-("));
        emoticonsById.put(Drawable2.smiley108, new Emoticon(108, Drawable2.smiley108, ":o3"));

        emoticonsById.put(Drawable2.smiley49, new Emoticon(49, Drawable2.smiley49, ":@)"));
        emoticonsById.put(Drawable2.smiley50, new Emoticon(50, Drawable2.smiley50, "3:-o"));
        emoticonsById.put(Drawable2.smiley51, new Emoticon(51, Drawable2.smiley51, ":(|)"));
        emoticonsById.put(Drawable2.smiley52, new Emoticon(52, Drawable2.smiley52, "~:>"));
        emoticonsById.put(Drawable2.smiley53, new Emoticon(53, Drawable2.smiley53, "@};-"));
        emoticonsById.put(Drawable2.smiley54, new Emoticon(54, Drawable2.smiley54, "%%-"));
        emoticonsById.put(Drawable2.smiley55, new Emoticon(55, Drawable2.smiley55, "**=="));
        emoticonsById.put(Drawable2.smiley56, new Emoticon(56, Drawable2.smiley56, "(~~)"));

        emoticonsById.put(Drawable2.smiley57, new Emoticon(57, Drawable2.smiley57, "~o)"));
        emoticonsById.put(Drawable2.smiley58, new Emoticon(58, Drawable2.smiley58, "*-:)"));
        emoticonsById.put(Drawable2.smiley59, new Emoticon(59, Drawable2.smiley59, "8-x"));
        emoticonsById.put(Drawable2.smiley60, new Emoticon(60, Drawable2.smiley60, "=:)"));
        emoticonsById.put(Drawable2.smiley61, new Emoticon(61, Drawable2.smiley61, ">-)"));
        emoticonsById.put(Drawable2.smiley62, new Emoticon(62, Drawable2.smiley62, ":-l"));
        emoticonsById.put(Drawable2.smiley63, new Emoticon(63, Drawable2.smiley63, "[-o<"));
        emoticonsById.put(Drawable2.smiley64, new Emoticon(64, Drawable2.smiley64, "$-)"));

        emoticonsById.put(Drawable2.smiley65, new Emoticon(65, Drawable2.smiley65, ":-\""));
        emoticonsById.put(Drawable2.smiley66, new Emoticon(66, Drawable2.smiley66, "b-("));
        emoticonsById.put(Drawable2.smiley67, new Emoticon(67, Drawable2.smiley67, ":)>-"));
        emoticonsById.put(Drawable2.smiley68, new Emoticon(68, Drawable2.smiley68, "[-x"));
        emoticonsById.put(Drawable2.smiley69, new Emoticon(69, Drawable2.smiley69, "\\:d/"));
        emoticonsById.put(Drawable2.smiley70, new Emoticon(70, Drawable2.smiley70, ">:/"));
        emoticonsById.put(Drawable2.smiley71, new Emoticon(71, Drawable2.smiley71, ";))"));
        emoticonsById.put(Drawable2.smiley72, new Emoticon(72, Drawable2.smiley72, "o->"));
        emoticonsById.put(Drawable2.smiley73, new Emoticon(73, Drawable2.smiley73, "o=>"));
        emoticonsById.put(Drawable2.smiley74, new Emoticon(74, Drawable2.smiley74, "o-+"));
        emoticonsById.put(Drawable2.smiley75, new Emoticon(75, Drawable2.smiley75, "(%)"));
        emoticonsById.put(Drawable2.smiley76, new Emoticon(76, Drawable2.smiley76, ":-@"));
        emoticonsById.put(Drawable2.smiley77, new Emoticon(77, Drawable2.smiley77, "^:)^"));
        emoticonsById.put(Drawable2.smiley78, new Emoticon(78, Drawable2.smiley78, ":-j"));
        emoticonsById.put(Drawable2.smiley79, new Emoticon(79, Drawable2.smiley79, "(*)"));

        // Four-character shortcodes
        emoticonsByText.put("o:-)", emoticonsById.get(Drawable2.smiley25));
        // Alternate spellings point at the same Emoticon object as the main spelling. "0:-)" with
        // a zero shares the entry of "o:-)", ":-\\" shares ":-/", "|-)" shares "i-)", and "8-)"
        // shares "8-|".
        emoticonsByText.put("0:-)", emoticonsById.get(Drawable2.smiley25));
        // ":-((" and ":((" both lead to smiley20, and ":-))" and ":))" both lead to smiley21. The
        // regex lists the longer spelling first so it wins at the same starting position.
        emoticonsByText.put(":-((", emoticonsById.get(Drawable2.smiley20));
        emoticonsByText.put(":-))", emoticonsById.get(Drawable2.smiley21));
        emoticonsByText.put(":-bd", emoticonsById.get(Drawable2.smiley113));
        emoticonsByText.put(">:d<", emoticonsById.get(Drawable2.smiley6));
        emoticonsByText.put("#:-s", emoticonsById.get(Drawable2.smiley18));
        emoticonsByText.put("<:-p", emoticonsById.get(Drawable2.smiley36));
        emoticonsByText.put(":-ss", emoticonsById.get(Drawable2.smiley42));
        emoticonsByText.put("<):)", emoticonsById.get(Drawable2.smiley48));
        emoticonsByText.put("^#(^", emoticonsById.get(Drawable2.smiley114));
        emoticonsByText.put(":-??", emoticonsById.get(Drawable2.smiley106));
        emoticonsByText.put("3:-o", emoticonsById.get(Drawable2.smiley50));
        emoticonsByText.put(":(|)", emoticonsById.get(Drawable2.smiley51));
        emoticonsByText.put("@};-", emoticonsById.get(Drawable2.smiley53));
        emoticonsByText.put("**==", emoticonsById.get(Drawable2.smiley55));
        emoticonsByText.put("(~~)", emoticonsById.get(Drawable2.smiley56));
        emoticonsByText.put("*-:)", emoticonsById.get(Drawable2.smiley58));
        emoticonsByText.put("[-o<", emoticonsById.get(Drawable2.smiley63));
        emoticonsByText.put(":)>-", emoticonsById.get(Drawable2.smiley67));
        emoticonsByText.put("\\:d/", emoticonsById.get(Drawable2.smiley69));
        emoticonsByText.put("^:)^", emoticonsById.get(Drawable2.smiley77));

        // Three-character shortcodes
        emoticonsByText.put(":-)", emoticonsById.get(Drawable2.smiley1));
        emoticonsByText.put(":-/", emoticonsById.get(Drawable2.smiley7));
        // This Java literal is three characters: colon, dash, backslash. In the regex it is
        // written with four backslashes, which the regex engine reads as one literal backslash.
        emoticonsByText.put(":-\\", emoticonsById.get(Drawable2.smiley7));
        emoticonsByText.put(":-o", emoticonsById.get(Drawable2.smiley13));
        emoticonsByText.put(">:)", emoticonsById.get(Drawable2.smiley19));
        emoticonsByText.put(":-&", emoticonsById.get(Drawable2.smiley31));
        emoticonsByText.put("(:|", emoticonsById.get(Drawable2.smiley37));
        emoticonsByText.put("@-)", emoticonsById.get(Drawable2.smiley43));
        emoticonsByText.put(":)]", emoticonsById.get(Drawable2.smiley100));
        emoticonsByText.put("x_x", emoticonsById.get(Drawable2.smiley109));

        emoticonsByText.put(":-(", emoticonsById.get(Drawable2.smiley2));
        emoticonsByText.put(":-x", emoticonsById.get(Drawable2.smiley8));
        emoticonsByText.put("x-(", emoticonsById.get(Drawable2.smiley14));
        emoticonsByText.put(":((", emoticonsById.get(Drawable2.smiley20));
        emoticonsByText.put(":-b", emoticonsById.get(Drawable2.smiley26));
        emoticonsByText.put(":-$", emoticonsById.get(Drawable2.smiley32));
        emoticonsByText.put("=p~", emoticonsById.get(Drawable2.smiley38));
        emoticonsByText.put(":^o", emoticonsById.get(Drawable2.smiley44));
        emoticonsByText.put(":-c", emoticonsById.get(Drawable2.smiley101));
        emoticonsByText.put(":!!", emoticonsById.get(Drawable2.smiley110));

        emoticonsByText.put(";-)", emoticonsById.get(Drawable2.smiley3));
        emoticonsByText.put(":\">", emoticonsById.get(Drawable2.smiley9));
        emoticonsByText.put(":->", emoticonsById.get(Drawable2.smiley15));
        emoticonsByText.put(":))", emoticonsById.get(Drawable2.smiley21));
        emoticonsByText.put("[-(", emoticonsById.get(Drawable2.smiley33));
        emoticonsByText.put(":-?", emoticonsById.get(Drawable2.smiley39));
        emoticonsByText.put(":-w", emoticonsById.get(Drawable2.smiley45));
        emoticonsByText.put("~x(", emoticonsById.get(Drawable2.smiley102));
        emoticonsByText.put("\\m/", emoticonsById.get(Drawable2.smiley111));

        emoticonsByText.put(":-d", emoticonsById.get(Drawable2.smiley4));
        emoticonsByText.put(":-p", emoticonsById.get(Drawable2.smiley10));
        emoticonsByText.put("b-)", emoticonsById.get(Drawable2.smiley16));
        emoticonsByText.put(":-|", emoticonsById.get(Drawable2.smiley22));
        emoticonsByText.put("i-)", emoticonsById.get(Drawable2.smiley28));
        emoticonsByText.put("|-)", emoticonsById.get(Drawable2.smiley28));
        emoticonsByText.put(":o)", emoticonsById.get(Drawable2.smiley34));
        emoticonsByText.put("#-o", emoticonsById.get(Drawable2.smiley40));
        emoticonsByText.put(":-<", emoticonsById.get(Drawable2.smiley46));
        emoticonsByText.put(":-h", emoticonsById.get(Drawable2.smiley103));
        emoticonsByText.put(":-q", emoticonsById.get(Drawable2.smiley112));

        emoticonsByText.put(";;)", emoticonsById.get(Drawable2.smiley5));
        emoticonsByText.put(":-*", emoticonsById.get(Drawable2.smiley11));
        emoticonsByText.put(":-s", emoticonsById.get(Drawable2.smiley17));
        emoticonsByText.put("/:)", emoticonsById.get(Drawable2.smiley23));
        emoticonsByText.put("8-|", emoticonsById.get(Drawable2.smiley29));
        emoticonsByText.put("8-)", emoticonsById.get(Drawable2.smiley29));
        emoticonsByText.put("8-}", emoticonsById.get(Drawable2.smiley35));
        emoticonsByText.put("=d>", emoticonsById.get(Drawable2.smiley41));
        emoticonsByText.put(">:p", emoticonsById.get(Drawable2.smiley47));
        emoticonsByText.put(":-t", emoticonsById.get(Drawable2.smiley104));

        emoticonsByText.put("=((", emoticonsById.get(Drawable2.smiley12));
        emoticonsByText.put("=))", emoticonsById.get(Drawable2.smiley24));
        emoticonsByText.put("l-)", emoticonsById.get(Drawable2.smiley30));
        emoticonsByText.put("8->", emoticonsById.get(Drawable2.smiley105));
        emoticonsByText.put("%-(", emoticonsById.get(Drawable2.smiley107));
        emoticonsByText.put(":o3", emoticonsById.get(Drawable2.smiley108));

        emoticonsByText.put(":@)", emoticonsById.get(Drawable2.smiley49));
        emoticonsByText.put("~:>", emoticonsById.get(Drawable2.smiley52));
        emoticonsByText.put("%%-", emoticonsById.get(Drawable2.smiley54));

        emoticonsByText.put("~o)", emoticonsById.get(Drawable2.smiley57));
        emoticonsByText.put("8-x", emoticonsById.get(Drawable2.smiley59));
        emoticonsByText.put("=:)", emoticonsById.get(Drawable2.smiley60));
        emoticonsByText.put(">-)", emoticonsById.get(Drawable2.smiley61));
        emoticonsByText.put(":-l", emoticonsById.get(Drawable2.smiley62));
        emoticonsByText.put("$-)", emoticonsById.get(Drawable2.smiley64));

        // The key is colon, dash, double quote. The quote is escaped only for the Java literal;
        // the regex needs no escape for it.
        emoticonsByText.put(":-\"", emoticonsById.get(Drawable2.smiley65));
        emoticonsByText.put("b-(", emoticonsById.get(Drawable2.smiley66));
        emoticonsByText.put("[-x", emoticonsById.get(Drawable2.smiley68));
        emoticonsByText.put(">:/", emoticonsById.get(Drawable2.smiley70));
        emoticonsByText.put(";))", emoticonsById.get(Drawable2.smiley71));
        emoticonsByText.put("o->", emoticonsById.get(Drawable2.smiley72));
        emoticonsByText.put("o=>", emoticonsById.get(Drawable2.smiley73));
        emoticonsByText.put("o-+", emoticonsById.get(Drawable2.smiley74));
        emoticonsByText.put("(%)", emoticonsById.get(Drawable2.smiley75));
        emoticonsByText.put(":-@", emoticonsById.get(Drawable2.smiley76));
        emoticonsByText.put(":-j", emoticonsById.get(Drawable2.smiley78));
        emoticonsByText.put("(*)", emoticonsById.get(Drawable2.smiley79));

        // Two-character shortcodes
        emoticonsByText.put(":)", emoticonsById.get(Drawable2.smiley1));
        // ":s" leads to the same Emoticon as ":-/" and ":-\\", whose own shortcode is ":-/", not
        // ":s".
        emoticonsByText.put(":s", emoticonsById.get(Drawable2.smiley7));
        emoticonsByText.put(":o", emoticonsById.get(Drawable2.smiley13));
        emoticonsByText.put(":(", emoticonsById.get(Drawable2.smiley2));
        emoticonsByText.put(":x", emoticonsById.get(Drawable2.smiley8));
        emoticonsByText.put("x(", emoticonsById.get(Drawable2.smiley14));
        emoticonsByText.put(";)", emoticonsById.get(Drawable2.smiley3));
        emoticonsByText.put(":>", emoticonsById.get(Drawable2.smiley15));
        emoticonsByText.put("=;", emoticonsById.get(Drawable2.smiley27));
        // Keys use lower-case letters only. A typed ":D" reaches this entry only through a
        // lower-cased lookup.
        emoticonsByText.put(":d", emoticonsById.get(Drawable2.smiley4));
        emoticonsByText.put(":p", emoticonsById.get(Drawable2.smiley10));
        emoticonsByText.put(":|", emoticonsById.get(Drawable2.smiley22));
        emoticonsByText.put(":*", emoticonsById.get(Drawable2.smiley11));

        // Emoticon image URLs
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 1),
                emoticonsById.get(Drawable2.smiley1)
        );
        // The number in each URL is the Emoticon's own number, not its Drawable2 value. %d adds no
        // padding, so number 2 gives the file name "2.gif" and number 7 gives "7.gif", not
        // "07.gif".
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 2),
                emoticonsById.get(Drawable2.smiley2)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 3),
                emoticonsById.get(Drawable2.smiley3)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 4),
                emoticonsById.get(Drawable2.smiley4)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 5),
                emoticonsById.get(Drawable2.smiley5)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 6),
                emoticonsById.get(Drawable2.smiley6)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 7),
                emoticonsById.get(Drawable2.smiley7)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 8),
                emoticonsById.get(Drawable2.smiley8)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 9),
                emoticonsById.get(Drawable2.smiley9)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 10),
                emoticonsById.get(Drawable2.smiley10)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 11),
                emoticonsById.get(Drawable2.smiley11)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 12),
                emoticonsById.get(Drawable2.smiley12)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 13),
                emoticonsById.get(Drawable2.smiley13)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 14),
                emoticonsById.get(Drawable2.smiley14)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 15),
                emoticonsById.get(Drawable2.smiley15)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 16),
                emoticonsById.get(Drawable2.smiley16)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 17),
                emoticonsById.get(Drawable2.smiley17)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 18),
                emoticonsById.get(Drawable2.smiley18)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 19),
                emoticonsById.get(Drawable2.smiley19)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 20),
                emoticonsById.get(Drawable2.smiley20)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 21),
                emoticonsById.get(Drawable2.smiley21)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 22),
                emoticonsById.get(Drawable2.smiley22)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 23),
                emoticonsById.get(Drawable2.smiley23)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 24),
                emoticonsById.get(Drawable2.smiley24)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 25),
                emoticonsById.get(Drawable2.smiley25)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 26),
                emoticonsById.get(Drawable2.smiley26)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 27),
                emoticonsById.get(Drawable2.smiley27)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 28),
                emoticonsById.get(Drawable2.smiley28)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 29),
                emoticonsById.get(Drawable2.smiley29)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 30),
                emoticonsById.get(Drawable2.smiley30)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 31),
                emoticonsById.get(Drawable2.smiley31)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 32),
                emoticonsById.get(Drawable2.smiley32)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 33),
                emoticonsById.get(Drawable2.smiley33)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 34),
                emoticonsById.get(Drawable2.smiley34)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 35),
                emoticonsById.get(Drawable2.smiley35)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 36),
                emoticonsById.get(Drawable2.smiley36)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 37),
                emoticonsById.get(Drawable2.smiley37)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 38),
                emoticonsById.get(Drawable2.smiley38)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 39),
                emoticonsById.get(Drawable2.smiley39)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 40),
                emoticonsById.get(Drawable2.smiley40)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 41),
                emoticonsById.get(Drawable2.smiley41)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 42),
                emoticonsById.get(Drawable2.smiley42)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 43),
                emoticonsById.get(Drawable2.smiley43)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 44),
                emoticonsById.get(Drawable2.smiley44)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 45),
                emoticonsById.get(Drawable2.smiley45)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 46),
                emoticonsById.get(Drawable2.smiley46)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 47),
                emoticonsById.get(Drawable2.smiley47)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 48),
                emoticonsById.get(Drawable2.smiley48)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 49),
                emoticonsById.get(Drawable2.smiley49)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 50),
                emoticonsById.get(Drawable2.smiley50)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 51),
                emoticonsById.get(Drawable2.smiley51)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 52),
                emoticonsById.get(Drawable2.smiley52)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 53),
                emoticonsById.get(Drawable2.smiley53)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 54),
                emoticonsById.get(Drawable2.smiley54)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 55),
                emoticonsById.get(Drawable2.smiley55)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 56),
                emoticonsById.get(Drawable2.smiley56)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 57),
                emoticonsById.get(Drawable2.smiley57)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 58),
                emoticonsById.get(Drawable2.smiley58)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 59),
                emoticonsById.get(Drawable2.smiley59)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 60),
                emoticonsById.get(Drawable2.smiley60)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 61),
                emoticonsById.get(Drawable2.smiley61)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 62),
                emoticonsById.get(Drawable2.smiley62)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 63),
                emoticonsById.get(Drawable2.smiley63)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 64),
                emoticonsById.get(Drawable2.smiley64)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 65),
                emoticonsById.get(Drawable2.smiley65)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 66),
                emoticonsById.get(Drawable2.smiley66)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 67),
                emoticonsById.get(Drawable2.smiley67)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 68),
                emoticonsById.get(Drawable2.smiley68)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 69),
                emoticonsById.get(Drawable2.smiley69)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 70),
                emoticonsById.get(Drawable2.smiley70)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 71),
                emoticonsById.get(Drawable2.smiley71)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 72),
                emoticonsById.get(Drawable2.smiley72)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 73),
                emoticonsById.get(Drawable2.smiley73)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 74),
                emoticonsById.get(Drawable2.smiley74)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 75),
                emoticonsById.get(Drawable2.smiley75)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 76),
                emoticonsById.get(Drawable2.smiley76)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 77),
                emoticonsById.get(Drawable2.smiley77)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 78),
                emoticonsById.get(Drawable2.smiley78)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 79),
                emoticonsById.get(Drawable2.smiley79)
        );
        // The run jumps from 79 to 100, following the numbers given to the Emoticon objects above.
        // A URL ending in 80 to 99 has no entry, and get returns null for it.
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 100),
                emoticonsById.get(Drawable2.smiley100)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 101),
                emoticonsById.get(Drawable2.smiley101)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 102),
                emoticonsById.get(Drawable2.smiley102)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 103),
                emoticonsById.get(Drawable2.smiley103)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 104),
                emoticonsById.get(Drawable2.smiley104)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 105),
                emoticonsById.get(Drawable2.smiley105)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 106),
                emoticonsById.get(Drawable2.smiley106)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 107),
                emoticonsById.get(Drawable2.smiley107)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 108),
                emoticonsById.get(Drawable2.smiley108)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 109),
                emoticonsById.get(Drawable2.smiley109)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 110),
                emoticonsById.get(Drawable2.smiley110)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 111),
                emoticonsById.get(Drawable2.smiley111)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 112),
                emoticonsById.get(Drawable2.smiley112)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 113),
                emoticonsById.get(Drawable2.smiley113)
        );
        emoticonsByUrl.put(
                String.format("http://l.yimg.com/us.yimg.com/i/mesg/emoticons7/%d.gif", 114),
                emoticonsById.get(Drawable2.smiley114)
        );

        // Alternation of all text shortcodes, longest first
        emoticonRegex = "o:-\\)|0:-\\)|:-\\(\\(|:-\\)\\)|:-bd|>:d<|\\#:-s|<:-p|:-ss|<\\):\\)|\\^\\#\\(\\^|:-\\?\\?|3:-o|:\\(\\|\\)|@\\};-|\\*\\*==|\\(~~\\)|\\*-:\\)|\\[-o<|:\\)>-|\\\\:d/|\\^:\\)\\^|:-\\)|:-/|:-\\\\|:-o|>:\\)|:-&|\\(:\\||@-\\)|:\\)]|x_x|:-\\(|:-x|x-\\(|:\\(\\(|:-b|:-\\$|=p~|:\\^o|:-c|:!!|;-\\)|:\">|:->|:\\)\\)|\\[-\\(|:-\\?|:-w|~x\\(|\\\\m/|:-d|:-p|b-\\)|:-\\||i-\\)|\\|-\\)|:o\\)|\\#-o|:-<|:-h|:-q|;;\\)|:-\\*|:-s|/:\\)|8-\\||8-\\)|8-\\}|=d>|>:p|:-t|=\\(\\(|=\\)\\)|l-\\)|8->|%-\\(|:o3|:@\\)|~:>|%%-|~o\\)|8-x|=:\\)|>-\\)|:-l|\\$-\\)|:-\"|b-\\(|\\[-x|>:/|;\\)\\)|o->|o=>|o-\\+|\\(%\\)|:-@|:-j|\\(\\*\\)|:\\)|:s|:o|:\\(|:x|x\\(|;\\)|:>|=;|:d|:p|:\\||:\\*";
        // Java tries the alternatives left to right and takes the first one that matches at a
        // position, not the longest. That is why longer shortcodes come before shorter ones with
        // the same start. With ":))" in the text, the three-character alternative is tried before
        // ":)" and the whole ":))" matches. With the order reversed, the match would stop at ":)"
        // and leave a stray ")". The same holds for ":-ss" before ":-s" and ":o)" before ":o".
        // CASE_INSENSITIVE lets ":D", "X_X" and "B-)" match as well. Metacharacters are escaped
        // twice, once for the Java literal and once for the regex, so the four-backslash form
        // before "m/" matches the three characters backslash, m, slash.
        pattern = Pattern.compile(emoticonRegex, Pattern.CASE_INSENSITIVE);
    }

    /**
     * Looks the argument up as a key of emoticonsById, so pass a Drawable2 value such as
     * Drawable2.smiley7. The plain number 7 finds that entry only if Drawable2.smiley7 happens to
     * equal 7. Returns null when no entry has the given key.
     */
    public Emoticon getEmoticon(int id) {
        return emoticonsById.get(id);
    }

}
