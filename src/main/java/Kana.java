/*
 * Holds a fixed table of kana as shared static constants, each pairing a hiragana string, a
 * katakana string, a slash-delimited phoneme and a display romanization, and converts typed romaji
 * into kana. romajiToKana does the main work: it lowercases one word and takes a recognized prefix
 * off its front on each pass, building a list of constants. romajiToHiragana and romajiToKatakana
 * join the h or k fields of that list, the line methods apply them word by word, and
 * romajiFileToKana runs a chosen text file through them into a window. Separately, intToKana,
 * kanaToInt and allKana share one numbering from 0 to 108, and phonemeToKana searches allKana by
 * phoneme.
 */
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Every shown constructor call builds one of the static constants below. The conversion methods
 * only read their fields and never create or change entries.
 */
public class Kana {
    /**
     * These two are joined by toString, and toString is all that equals compares, so two entries
     * count as equal only when both phoneme and romanization match.
     */
    private String phoneme, romanization;
    /**
     * The hiragana and katakana spellings, read directly by romajiToHiragana and romajiToKatakana.
     * No shown code outside the constructor assigns them. Each constant is a single shared
     * instance, so changing a field would change the output of every later conversion that uses
     * it.
     */
    public String h, k;
    
    
    /**
     * The small tsu used for doubled consonants. It is excluded from allKana, so it has no number.
     */
    public static final Kana q = new Kana("っ", "ッ", "/q", "<-");
    /**
     * Punctuation entries use the same character for hiragana and katakana, so the mark passes
     * through in either script. Like q they are absent from allKana: phonemeToKana returns a for
     * their phonemes and kanaToInt returns 0 for them.
     */
    public static final Kana comma = new Kana(",", ",", "/,/", ",");
    public static final Kana period = new Kana("。", "。", "/。/", ".");
    public static final Kana question = new Kana("?", "?", "/?/", "?");
    public static final Kana exclamation = new Kana("!", "!", "/!/", "!");
    public static final Kana hyphen = new Kana("-", "-", "/-/", "-");
    public static final Kana apostraphe = new Kana("'", "'", "/'/", "'");
    public static final Kana leftParenthesis = new Kana("(", "(", "/(/", "(");
    public static final Kana rightParenthesis = new Kana(")", ")", "/)/", ")");
    public static final Kana quote = new Kana("\"", "\"", "/\"/", "\"");
    /**
     * Its phoneme is a bare slash rather than a character wrapped in slashes, so its toString is
     * "/ /".
     */
    public static final Kana fSlash = new Kana("/", "/", "/", "/");
    
    
    /**
     * The five vowels take numbers 0 to 4 in intToKana and kanaToInt. That numbering follows
     * allKana's order, which differs from the order of these declarations: ya, yu, yo and the wa
     * to n group come earlier there.
     */
    public static final Kana a = new Kana("あ", "ア", "/a/", "a");
    public static final Kana i = new Kana("い", "イ", "/i/", "i");
    public static final Kana u = new Kana("う", "ウ", "/u/", "u");
    public static final Kana e = new Kana("え", "エ", "/e/", "e");
    public static final Kana o = new Kana("お", "オ", "/o/", "o");
    public static final Kana ka = new Kana("か", "カ", "/ka/", "ka");
    public static final Kana ki = new Kana("き", "キ", "/ki/", "ki");
    public static final Kana ku = new Kana("く", "ク", "/ku/", "ku");
    public static final Kana ke = new Kana("け", "ケ", "/ke/", "ke");
    public static final Kana ko = new Kana("こ", "コ", "/ko/", "ko");
    public static final Kana sa = new Kana("さ", "サ", "/sa/", "sa");
    /**
     * The phoneme spells every sound with the row's consonant letter, as /si/ or /tu/, while the
     * romanization is the spelling shown to a reader, as shi or tsu. romajiToKana accepts both
     * spellings as input, so "si" and "shi" both give this entry.
     */
    public static final Kana si = new Kana("し", "シ", "/si/", "shi");
    public static final Kana su = new Kana("す", "ス", "/su/", "su");
    public static final Kana se = new Kana("せ", "セ", "/se/", "se");
    public static final Kana so = new Kana("そ", "ソ", "/so/", "so");
    public static final Kana ta = new Kana("た", "タ", "/ta/", "ta");
    public static final Kana ti = new Kana("ち", "チ", "/ti/", "chi");
    public static final Kana tu = new Kana("つ", "ツ", "/tu/", "tsu");
    public static final Kana te = new Kana("て", "テ", "/te/", "te");
    public static final Kana to = new Kana("と", "ト", "/to/", "to");
    public static final Kana na = new Kana("な", "ナ", "/na/", "na");
    public static final Kana ni = new Kana("に", "ニ", "/ni/", "ni");
    public static final Kana nu = new Kana("ぬ", "ヌ", "/nu/", "nu");
    public static final Kana ne = new Kana("ね", "ネ", "/ne/", "ne");
    public static final Kana no = new Kana("の", "ノ", "/no/", "no");
    /**
     * Also emitted for the standalone word "wa", which romajiToKana treats as the particle and
     * spells with this kana instead of wa.
     */
    public static final Kana ha = new Kana("は", "ハ", "/ha/", "ha");
    public static final Kana hi = new Kana("ひ", "ヒ", "/hi/", "hi");
    public static final Kana hu = new Kana("ふ", "フ", "/hu/", "fu");
    public static final Kana he = new Kana("へ", "\u30d8", "/he/", "he");
    public static final Kana ho = new Kana("ほ", "ホ", "/ho/", "ho");
    public static final Kana ma = new Kana("ま", "マ", "/ma/", "ma");
    public static final Kana mi = new Kana("み", "ミ", "/mi/", "mi");
    public static final Kana mu = new Kana("む", "ム", "/mu/", "mu");
    public static final Kana me = new Kana("め", "メ", "/me/", "me");
    public static final Kana mo = new Kana("も", "モ", "/mo/", "mo");
    public static final Kana ra = new Kana("ら", "ラ", "/ra/", "ra");
    public static final Kana ri = new Kana("り", "リ", "/ri/", "ri");
    public static final Kana ru = new Kana("る", "ル", "/ru/", "ru");
    public static final Kana re = new Kana("れ", "レ", "/re/", "re");
    public static final Kana ro = new Kana("ろ", "ロ", "/ro/", "ro");
    public static final Kana ga = new Kana("が", "ガ", "/ga/", "ga");
    public static final Kana gi = new Kana("ぎ", "ギ", "/gi/", "gi");
    public static final Kana gu = new Kana("ぐ", "グ", "/gu/", "gu");
    public static final Kana ge = new Kana("げ", "ゲ", "/ge/", "ge");
    public static final Kana go = new Kana("ご", "ゴ", "/go/", "go");
    public static final Kana za = new Kana("ざ", "ザ", "/za/", "za");
    public static final Kana zi = new Kana("じ", "ジ", "/zi/", "ji");
    public static final Kana zu = new Kana("ず", "ズ", "/zu/", "zu");
    public static final Kana ze = new Kana("ぜ", "ゼ", "/ze/", "ze");
    public static final Kana zo = new Kana("ぞ", "ゾ", "/zo/", "zo");
    public static final Kana da = new Kana("だ", "ダ", "/da/", "da");
    /**
     * di and du share their romanizations ji and zu with zi and zu, but their phonemes differ, so
     * equals and kanaToInt still tell them apart. romajiToKana produces these two only from the
     * input spellings "di" and "du"; "ji" and "zu" give zi and zu.
     */
    public static final Kana di = new Kana("ぢ", "ヂ", "/di/", "ji");
    public static final Kana du = new Kana("づ", "ヅ", "/du/", "zu");
    public static final Kana de = new Kana("で", "デ", "/de/", "de");
    /**
     * Capitalized because do is a reserved Java keyword and cannot be used as a field name.
     */
    public static final Kana Do = new Kana("ど", "ド", "/do/", "do");
    public static final Kana ba = new Kana("ば", "バ", "/ba/", "ba");
    public static final Kana bi = new Kana("び", "ビ", "/bi/", "bi");
    public static final Kana bu = new Kana("ぶ", "ブ", "/bu/", "bu");
    public static final Kana be = new Kana("べ", "ベ", "/be/", "be");
    public static final Kana bo = new Kana("ぼ", "ボ", "/bo/", "bo");
    public static final Kana pa = new Kana("ぱ", "パ", "/pa/", "pa");
    public static final Kana pi = new Kana("ぴ", "ピ", "/pi/", "pi");
    public static final Kana pu = new Kana("ぷ", "プ", "/pu/", "pu");
    public static final Kana pe = new Kana("ぺ", "ペ", "/pe/", "pe");
    public static final Kana po = new Kana("ぽ", "ポ", "/po/", "po");
    public static final Kana wa = new Kana("わ", "ワ", "/wa/", "wa");
    public static final Kana wi = new Kana("ゐ", "ヰ", "/wi/*", "wi");
    public static final Kana we = new Kana("ゑ", "ヱ", "/we/*", "we");
    public static final Kana wo = new Kana("を", "ヲ", "/wo/*", "wo");
    /**
     * romajiToKana emits this for an n that is not followed by a vowel or by y, including the
     * first n of "nn". For example, "konnichiwa" gives ko, n, ni, ti, wa.
     */
    public static final Kana n = new Kana("ん", "ン", "/n/", "n");
    public static final Kana ya = new Kana("や", "ヤ", "/ya/", "ya");
    public static final Kana yu = new Kana("ゆ", "ユ", "/yu/", "yu");
    public static final Kana yo = new Kana("よ", "ヨ", "/yo/", "yo");
    /**
     * The compound entries hold two-character strings in h and k, so one list element becomes two
     * characters of output. kanaToInt numbers them from 73 in allKana order, starting with kya.
     */
    public static final Kana kya = new Kana("きゃ", "キャ", "/kya/", "kya");
    public static final Kana kyu = new Kana("きゅ", "キュ", "/kyu/", "kyu");
    public static final Kana kyo = new Kana("きょ", "キョ", "/kyo/", "kyo");
    public static final Kana sya = new Kana("しゃ", "シャ", "/sya/", "sha");
    public static final Kana syu = new Kana("しゅ", "シュ", "/syu/", "shu");
    public static final Kana syo = new Kana("しょ", "ショ", "/syo/", "sho");
    public static final Kana tya = new Kana("ちゃ", "チャ", "/tya/", "cha");
    public static final Kana tyu = new Kana("ちゅ", "チュ", "/tyu/", "chu");
    public static final Kana tyo = new Kana("ちょ", "チョ", "/tyo/", "cho");
    public static final Kana nya = new Kana("にゃ", "ニャ", "/nya/", "nya");
    public static final Kana nyu = new Kana("にゅ", "ニュ", "/nyu/", "nyu");
    public static final Kana nyo = new Kana("にょ", "ニョ", "/nyo/", "nyo");
    public static final Kana hya = new Kana("ひゃ", "ヒャ", "/hya/", "hya");
    public static final Kana hyu = new Kana("ひゅ", "ヒュ", "/hyu/", "hyu");
    public static final Kana hyo = new Kana("ひょ", "ヒョ", "/hyo/", "hyo");
    public static final Kana mya = new Kana("みゃ", "ミャ", "/mya/", "mya");
    public static final Kana myu = new Kana("みゅ", "ミュ", "/myu/", "myu");
    public static final Kana myo = new Kana("みょ", "ミョ", "/myo/", "myo");
    public static final Kana rya = new Kana("りゃ", "リャ", "/rya/", "rya");
    public static final Kana ryu = new Kana("りゅ", "リュ", "/ryu/", "ryu");
    public static final Kana ryo = new Kana("りょ", "リョ", "/ryo/", "ryo");
    public static final Kana gya = new Kana("ぎゃ", "ギャ", "/gya/", "gya");
    public static final Kana gyu = new Kana("ぎゅ", "ギュ", "/gyu/", "gyu");
    public static final Kana gyo = new Kana("ぎょ", "ギョ", "/gyo/", "gyo");
    /**
     * The zya and dya groups share the romanizations ja, ju and jo. romajiToKana reaches zya from
     * either "zya" or "ja", but reaches dya only from "dya".
     */
    public static final Kana zya = new Kana("じゃ", "ジャ", "/zya/", "ja");
    public static final Kana zyu = new Kana("じゅ", "ジュ", "/zyu/", "ju");
    public static final Kana zyo = new Kana("じょ", "ジョ", "/zyo/", "jo");
    public static final Kana dya = new Kana("ぢゃ", "ヂャ", "/dya/", "ja");
    public static final Kana dyu = new Kana("ぢゅ", "ヂュ", "/dyu/", "ju");
    public static final Kana dyo = new Kana("ぢょ", "ヂョ", "/dyo/", "jo");
    public static final Kana bya = new Kana("びゃ", "ビャ", "/bya/", "bya");
    public static final Kana byu = new Kana("びゅ", "ビュ", "/byu/", "byu");
    public static final Kana byo = new Kana("びょ", "ビョ", "/byo/", "byo");
    public static final Kana pya = new Kana("ぴゃ", "ピャ", "/pya/", "pya");
    public static final Kana pyu = new Kana("ぴゅ", "ピュ", "/pyu/", "pyu");
    public static final Kana pyo = new Kana("ぴょ", "ピョ", "/pyo/", "pyo");
    
    /**
     * The 109 entries here fix the numbering that intToKana and kanaToInt each spell out
     * separately, so all three must be kept in step: index 35 is ya and index 47 is n. It is also
     * the only table phonemeToKana searches, so q and the punctuation entries cannot be found
     * through it.
     */
    public static final Kana[] allKana = { a, i, u, e, o, ka, ki, ku, ke, ko, sa, si, su, se, so, ta, ti, tu, te, to, na, ni, nu, ne, no, ha, hi, hu, he, ho, ma, mi, mu, me, mo, ya, yu, yo, ra, ri, ru, re, ro, wa, wi, we, wo, n, ga, gi, gu, ge, go, za, zi, zu, ze, zo, da, di, du, de, Do, ba, bi, bu, be, bo, pa, pi, pu, pe, po, kya, kyu, kyo, gya, gyu, gyo, sya, syu, syo, zya, zyu, zyo, tya, tyu, tyo, dya, dyu, dyo, nya, nyu, nyo, hya, hyu, hyo, bya, byu, byo, pya, pyu, pyo, mya, myu, myo, rya, ryu, ryo };
    
    /**
     * Stores the four strings as given, with no checks. A null phoneme or romanization would still
     * print through toString as the word null.
     */
    public Kana(String hiragana, String katakana, String phoneme, String romanization) {
        this.h = hiragana;
        this.k = katakana;
        this.phoneme = phoneme;
        this.romanization = romanization;
    }
    
    /**
     * Compares the toString forms, so it matches on phoneme plus romanization and ignores h and k.
     * It takes a Kana parameter, so it overloads Object.equals rather than overriding it:
     * kanaToInt's k.equals(a) binds here, while callers typed as Object get reference identity. A
     * null argument throws inside the try, and the method prints the message and returns false.
     */
    public boolean equals(Kana kana) {
        try { return this.toString().equals(kana.toString()); }
        catch (Exception e) {
            System.err.println("Error: ");
            return false;
        }
    }
    
    @Override
    public String toString() {
        // For example, ka gives "/ka/ ka" and si gives "/si/ shi"; equals depends on this exact
        // format.
        return phoneme + " " + romanization;
    }
    
    /**
     * phonemeToKana uses this for its exact-string search.
     */
    public String phoneme() {
        return phoneme;
    }
    
    public String romanization() {
        return romanization;
    }
    
    /**
     * Maps a number to the entry at the same index in allKana, so intToKana(n) is allKana[n] for 0
     * to 108. Any other value, negative or too large, prints an error and returns a, which the
     * caller cannot tell apart from a real 0.
     */
    public static Kana intToKana(int k) {
        switch (k) {
            case (0): return a;
            case (1): return i;
            case (2): return u;
            case (3): return e;
            case (4): return o;
            case (5): return ka;
            case (6): return ki;
            case (7): return ku;
            case (8): return ke;
            case (9): return ko;
            case (10): return sa;
            case (11): return si;
            case (12): return su;
            case (13): return se;
            case (14): return so;
            case (15): return ta;
            case (16): return ti;
            case (17): return tu;
            case (18): return te;
            case (19): return to;
            case (20): return na;
            case (21): return ni;
            case (22): return nu;
            case (23): return ne;
            case (24): return no;
            case (25): return ha;
            case (26): return hi;
            case (27): return hu;
            case (28): return he;
            case (29): return ho;
            case (30): return ma;
            case (31): return mi;
            case (32): return mu;
            case (33): return me;
            case (34): return mo;
            case (35): return ya;
            case (36): return yu;
            case (37): return yo;
            case (38): return ra;
            case (39): return ri;
            case (40): return ru;
            case (41): return re;
            case (42): return ro;
            case (43): return wa;
            case (44): return wi;
            case (45): return we;
            case (46): return wo;
            case (47): return n;
            case (48): return ga;
            case (49): return gi;
            case (50): return gu;
            case (51): return ge;
            case (52): return go;
            case (53): return za;
            case (54): return zi;
            case (55): return zu;
            case (56): return ze;
            case (57): return zo;
            case (58): return da;
            case (59): return di;
            case (60): return du;
            case (61): return de;
            case (62): return Do;
            case (63): return ba;
            case (64): return bi;
            case (65): return bu;
            case (66): return be;
            case (67): return bo;
            case (68): return pa;
            case (69): return pi;
            case (70): return pu;
            case (71): return pe;
            case (72): return po;
            case (73): return kya;
            case (74): return kyu;
            case (75): return kyo;
            case (76): return gya;
            case (77): return gyu;
            case (78): return gyo;
            case (79): return sya;
            case (80): return syu;
            case (81): return syo;
            case (82): return zya;
            case (83): return zyu;
            case (84): return zyo;
            case (85): return tya;
            case (86): return tyu;
            case (87): return tyo;
            case (88): return dya;
            case (89): return dyu;
            case (90): return dyo;
            case (91): return nya;
            case (92): return nyu;
            case (93): return nyo;
            case (94): return hya;
            case (95): return hyu;
            case (96): return hyo;
            case (97): return bya;
            case (98): return byu;
            case (99): return byo;
            case (100): return pya;
            case (101): return pyu;
            case (102): return pyo;
            case (103): return mya;
            case (104): return myu;
            case (105): return myo;
            case (106): return rya;
            case (107): return ryu;
            case (108): return ryo;
            default:
                System.err.println("Error in intToKana: invalid parameter");
                return a;
        }
    }
    
    /**
     * The inverse of intToKana. It tests the entries in allKana order with the overloaded equals,
     * so the cost grows with the index, and ryo needs all 109 comparisons. An entry outside
     * allKana, such as q or a punctuation mark, prints an error and returns 0, the same result as
     * a. A null k throws NullPointerException at the first call.
     */
    public static int kanaToInt(Kana k) {
        if (k.equals(a)) return 0;
        else if (k.equals(i)) return 1;
        else if (k.equals(u)) return 2;
        else if (k.equals(e)) return 3;
        else if (k.equals(o)) return 4;
        else if (k.equals(ka)) return 5;
        else if (k.equals(ki)) return 6;
        else if (k.equals(ku)) return 7;
        else if (k.equals(ke)) return 8;
        else if (k.equals(ko)) return 9;
        else if (k.equals(sa)) return 10;
        else if (k.equals(si)) return 11;
        else if (k.equals(su)) return 12;
        else if (k.equals(se)) return 13;
        else if (k.equals(so)) return 14;
        else if (k.equals(ta)) return 15;
        else if (k.equals(ti)) return 16;
        else if (k.equals(tu)) return 17;
        else if (k.equals(te)) return 18;
        else if (k.equals(to)) return 19;
        else if (k.equals(na)) return 20;
        else if (k.equals(ni)) return 21;
        else if (k.equals(nu)) return 22;
        else if (k.equals(ne)) return 23;
        else if (k.equals(no)) return 24;
        else if (k.equals(ha)) return 25;
        else if (k.equals(hi)) return 26;
        else if (k.equals(hu)) return 27;
        else if (k.equals(he)) return 28;
        else if (k.equals(ho)) return 29;
        else if (k.equals(ma)) return 30;
        else if (k.equals(mi)) return 31;
        else if (k.equals(mu)) return 32;
        else if (k.equals(me)) return 33;
        else if (k.equals(mo)) return 34;
        else if (k.equals(ya)) return 35;
        else if (k.equals(yu)) return 36;
        else if (k.equals(yo)) return 37;
        else if (k.equals(ra)) return 38;
        else if (k.equals(ri)) return 39;
        else if (k.equals(ru)) return 40;
        else if (k.equals(re)) return 41;
        else if (k.equals(ro)) return 42;
        else if (k.equals(wa)) return 43;
        else if (k.equals(wi)) return 44;
        else if (k.equals(we)) return 45;
        else if (k.equals(wo)) return 46;
        else if (k.equals(n)) return 47;
        else if (k.equals(ga)) return 48;
        else if (k.equals(gi)) return 49;
        else if (k.equals(gu)) return 50;
        else if (k.equals(ge)) return 51;
        else if (k.equals(go)) return 52;
        else if (k.equals(za)) return 53;
        else if (k.equals(zi)) return 54;
        else if (k.equals(zu)) return 55;
        else if (k.equals(ze)) return 56;
        else if (k.equals(zo)) return 57;
        else if (k.equals(da)) return 58;
        else if (k.equals(di)) return 59;
        else if (k.equals(du)) return 60;
        else if (k.equals(de)) return 61;
        else if (k.equals(Do)) return 62;
        else if (k.equals(ba)) return 63;
        else if (k.equals(bi)) return 64;
        else if (k.equals(bu)) return 65;
        else if (k.equals(be)) return 66;
        else if (k.equals(bo)) return 67;
        else if (k.equals(pa)) return 68;
        else if (k.equals(pi)) return 69;
        else if (k.equals(pu)) return 70;
        else if (k.equals(pe)) return 71;
        else if (k.equals(po)) return 72;
        else if (k.equals(kya)) return 73;
        else if (k.equals(kyu)) return 74;
        else if (k.equals(kyo)) return 75;
        else if (k.equals(gya)) return 76;
        else if (k.equals(gyu)) return 77;
        else if (k.equals(gyo)) return 78;
        else if (k.equals(sya)) return 79;
        else if (k.equals(syu)) return 80;
        else if (k.equals(syo)) return 81;
        else if (k.equals(zya)) return 82;
        else if (k.equals(zyu)) return 83;
        else if (k.equals(zyo)) return 84;
        else if (k.equals(tya)) return 85;
        else if (k.equals(tyu)) return 86;
        else if (k.equals(tyo)) return 87;
        else if (k.equals(dya)) return 88;
        else if (k.equals(dyu)) return 89;
        else if (k.equals(dyo)) return 90;
        else if (k.equals(nya)) return 91;
        else if (k.equals(nyu)) return 92;
        else if (k.equals(nyo)) return 93;
        else if (k.equals(hya)) return 94;
        else if (k.equals(hyu)) return 95;
        else if (k.equals(hyo)) return 96;
        else if (k.equals(bya)) return 97;
        else if (k.equals(byu)) return 98;
        else if (k.equals(byo)) return 99;
        else if (k.equals(pya)) return 100;
        else if (k.equals(pyu)) return 101;
        else if (k.equals(pyo)) return 102;
        else if (k.equals(mya)) return 103;
        else if (k.equals(myu)) return 104;
        else if (k.equals(myo)) return 105;
        else if (k.equals(rya)) return 106;
        else if (k.equals(ryu)) return 107;
        else if (k.equals(ryo)) return 108;
        else {
            System.err.println("Error in kanaToInt: invalid parameter");
            return 0;
        }
    }
    
    /**
     * Returns the first allKana entry whose phoneme equals the argument exactly, slashes included:
     * "/ka/" finds ka, but "ka" does not.
     */
    public static Kana phonemeToKana(String phoneme) {
        for (int i=0; i < allKana.length; i++) {
            if (allKana[i].phoneme().equals(phoneme)) {
                return allKana[i];
            }
        }
        
        // Reached only when the search fails. The bare strings "a" and "u" are echoed to standard
        // output and mapped to their vowels; any other unmatched string, such as "ka" or "/q",
        // falls through to return a.
        if (phoneme.equals("a")) {
            System.out.println(phoneme);
            return a;
        }
        if (phoneme.equals("u")) {
            System.out.println(phoneme);
            return u;
        }
                
        return a;
    }
    
    /**
     * Asks for a romaji text file, converts it line by line and shows the result in a new window.
     * The file chooser opens in the folder stored under romajiToKanaPath in Program.properties,
     * and the chosen file's folder is written back there. The property rf2Kana picks the script,
     * with "h" as the default, and rf2KanaR controls whether each source line is shown under its
     * conversion.
     */
    public static void romajiFileToKana() {
        JFrame frame = new JFrame();
        JTextArea textArea = new JTextArea();
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setPreferredSize(new Dimension(800,700));
        frame.getContentPane().add(scrollPane);
        // Only the text area gets the 40-point font derived from Data.font.
        textArea.setFont(Data.font.deriveFont(40f));
        
        try {
            // The starting folder comes from the stored path. If the property is absent, the
            // chooser receives null and opens the platform's default folder.
            JFileChooser chooser = new JFileChooser(Program.properties.getProperty("romajiToKanaPath"));
            int returnVal = chooser.showOpenDialog(Program.frame);
            // Cancelling or closing the dialog returns here, before the properties change or any
            // window appears.
            if (returnVal != JFileChooser.APPROVE_OPTION) return;
            File file = chooser.getSelectedFile();
            Program.properties.setProperty("romajiToKanaPath",file.getParent());
            
            // The window title is the file's name without its folder.
            frame.setTitle(file.getName());
            
            // Any value other than "h" or "k" selects the mixed mode, where romajiLineToKana picks
            // katakana for all-uppercase words and hiragana for the rest.
            String mode = Program.properties.getProperty("rf2Kana","h");
            // Only the exact string "true" turns the echo on. A missing property defaults to true,
            // while values such as "TRUE" or "yes" turn it off.
            boolean showRomanization = Program.properties.getProperty("rf2KanaR","true").equals("true");
            
            BufferedReader br = new BufferedReader(new FileReader(file));
            String s;
            
            // Each line is converted on its own. With the echo on, the output alternates, for
            // example "わたし は" followed by "watashi wa". Blank lines come out as empty lines.
            if (mode.equals("h")) {
                s = br.readLine(); while (s != null) {
                    textArea.append(romajiLineToHiragana(s) + Data.lineSeparator);
                    if (showRomanization) textArea.append(s + Data.lineSeparator);
                    s = br.readLine();
                }
            } else if (mode.equals("k")) {
                s = br.readLine(); while (s != null) {
                    textArea.append(romajiLineToKatakana(s) + Data.lineSeparator);
                    if (showRomanization) textArea.append(s + Data.lineSeparator);
                    s = br.readLine();
                }
            } else {
                s = br.readLine(); while (s != null) {
                    textArea.append(romajiLineToKana(s) + Data.lineSeparator);
                    if (showRomanization) textArea.append(s + Data.lineSeparator);
                    s = br.readLine();
                }
            }
            br.close();
            
            // pack sizes the frame from the scroll pane's 800 by 700 preferred size. The text area
            // is placed in the scroll pane's view only after the frame is visible.
            frame.pack();
            frame.setVisible(true);
            scrollPane.setViewportView(textArea);
            
        } catch(Exception e) {
            System.err.println("unable to translate romaji to kana: " + e);
            e.printStackTrace();
        }
    }
    
    /**
     * Splits the line with StringTokenizer's default delimiters (space, tab, newline, carriage
     * return and form feed), converts each word separately and joins the results with single
     * spaces, then cuts off the space added before the first word. Runs of whitespace therefore
     * collapse to one space, and an empty or blank line gives an empty string.
     */
    public static String romajiLineToKatakana(String line) {
        String returnVal = "";
        StringTokenizer tokenizer = new StringTokenizer(line);
        while (tokenizer.hasMoreElements()) {
            returnVal += " " + (romajiToKatakana(tokenizer.nextToken()));
        }
        if (returnVal.startsWith(" ")) returnVal = returnVal.substring(1);
        return returnVal;
    }
    
    /**
     * Splits and joins like romajiLineToKatakana, but each word goes through romajiToHiragana. A
     * word that cannot be parsed is copied through unchanged, so "sushi xyz" gives "すし xyz".
     */
    public static String romajiLineToHiragana(String line) {
        String returnVal = "";
        StringTokenizer tokenizer = new StringTokenizer(line);
        while (tokenizer.hasMoreElements()) {
            returnVal += " " + (romajiToHiragana(tokenizer.nextToken()));
        }
        if (returnVal.startsWith(" ")) returnVal = returnVal.substring(1);
        return returnVal;
    }
    
    /**
     * Chooses the script for each word. A word of two or more characters that equals its own
     * uppercase form goes to katakana, and anything else goes to hiragana. So "TOKYO" becomes
     * katakana, while "A", "Tokyo" and "tokyo" become hiragana. romajiToKana lowercases before
     * parsing, so case decides only the script.
     */
    public static String romajiLineToKana(String line) {
        String returnVal = "";
        StringTokenizer tokenizer = new StringTokenizer(line);
        while (tokenizer.hasMoreElements()) {
            String word;
            returnVal += " ";
            word = tokenizer.nextToken();
            
            // A word with no letters, such as "123", also equals its uppercase form and takes the
            // katakana path. It fails to parse either way and is copied through unchanged.
            if (word.length() > 1 && word.equals(word.toUpperCase())) { // uppercase (katakana)
                returnVal += romajiToKatakana(word);
            } else {
                returnVal += romajiToHiragana(word);
            }
        }
        if (returnVal.startsWith(" ")) returnVal = returnVal.substring(1);
        return returnVal;
    }
    
    /**
     * Builds the katakana string by appending the k field of each element in order. If the word
     * cannot be parsed, it returns the word exactly as passed in, original case included, rather
     * than a partial conversion.
     */
    public static String romajiToKatakana(String word) {
        String returnVal = "";
        try {
            // Each element adds its whole katakana string, so a compound such as kya adds two
            // characters.
            LinkedList<Kana> list = romajiToKana(word);
            Iterator<Kana> i = list.iterator();
            while (i.hasNext()) {
                returnVal += i.next().k;
            }
            return returnVal;
        } catch (UnrecognizedRomanizationException e) {
            return word;
        }
    }
    
    /**
     * The same as romajiToKatakana but using the h field. For example, "kitte" parses to ki, q, te
     * and gives "きって".
     */
    public static String romajiToHiragana(String word) {
        String returnVal = "";
        try {
            LinkedList<Kana> list = romajiToKana(word);
            Iterator<Kana> i = list.iterator();
            while (i.hasNext()) {
                returnVal += i.next().h;
            }
            return returnVal;
        } catch (UnrecognizedRomanizationException e) {
            return word;
        }
    }
    
    /**
     * Consumes the word from the left, one recognized unit per pass, and returns the entries in
     * order. Branch order matters: vowels first, then n, punctuation, the doubled-letter test, the
     * consonant rows, and finally the ch, f and j spellings, so "nn" gives n rather than q. It
     * throws UnrecognizedRomanizationException with the remaining text when a pass consumes
     * nothing.
     */
    public static LinkedList<Kana> romajiToKana(String word) throws UnrecognizedRomanizationException {
        // Lowercasing first means the particle tests and every branch below only need to handle
        // lowercase letters; "WA" is still read as the particle.
        word = word.toLowerCase();
        LinkedList<Kana> morae = new LinkedList<Kana>();
        
        
        // the particle "wa" is written with ha
        if (word.equals("wa")) {
            morae.add(Kana.ha);
            return morae;
        }
        // the particle "o" is written with wo
        if (word.equals("o")) {
            morae.add(Kana.wo);
            return morae;
        }
        
        
        int length = 0;
        // length is used for the "if length == morae.size() then throw new UnrecognizedRomanizationException" line at the end of the while loop
        while (word.length() > 0) {
            // Each pass runs the chain once. A matching branch adds an entry and shortens word. A
            // consonant branch whose next letters fit none of its cases does neither, and the size
            // check at the bottom of the loop turns that into an exception.
            try {
                // The circumflex vowels are plain ifs outside the else-if chain, so after
                // consuming one the same pass goes on to test the rest of the word. For example,
                // "ôsaka" adds o, o and sa in the first pass and ka in the second.
                if(word.startsWith("â")) { morae.add(Kana.a); morae.add(Kana.a); word = word.substring(1); }
                if(word.startsWith("î")) { morae.add(Kana.i); morae.add(Kana.i); word = word.substring(1); }
                if(word.startsWith("û")) { morae.add(Kana.u); morae.add(Kana.u); word = word.substring(1); }
                if(word.startsWith("ê")) { morae.add(Kana.e); morae.add(Kana.e); word = word.substring(1); }
                if(word.startsWith("ô")) { morae.add(Kana.o); morae.add(Kana.o); word = word.substring(1); }
                
                // A bare vowel is tested before any consonant, so the consonant rows below only
                // run when the word starts with something other than a plain vowel.
                if (word.startsWith("a")) { morae.add(Kana.a); word = word.substring(1); }
                else if (word.startsWith("i")) { morae.add(Kana.i); word = word.substring(1); }
                else if (word.startsWith("u")) { morae.add(Kana.u); word = word.substring(1); }
                else if (word.startsWith("e")) { morae.add(Kana.e); word = word.substring(1); }
                else if (word.startsWith("o")) { morae.add(Kana.o); word = word.substring(1); }
                
                
                
                else if (word.startsWith("n")) {
                    // n is handled before the doubled-letter test, which is why "nn" becomes n
                    // followed by a syllable starting with n instead of q. Any letter after n
                    // other than a vowel or y yields a lone n and consumes one character: "kanpai"
                    // gives ka, n, pa, i.
                    try {
                        if (word.charAt(1) == 'a') { morae.add(Kana.na); word = word.substring(2); }
                        else if (word.charAt(1) == 'i') { morae.add(Kana.ni); word = word.substring(2); }
                        else if (word.charAt(1) == 'u') { morae.add(Kana.nu); word = word.substring(2); }
                        else if (word.charAt(1) == 'e') { morae.add(Kana.ne); word = word.substring(2); }
                        else if (word.charAt(1) == 'o') { morae.add(Kana.no); word = word.substring(2); }
                        
                        else if (word.charAt(1) == 'y') {
                            if (word.charAt(2) == 'a') { morae.add(Kana.nya); word = word.substring(3); }
                            else if (word.charAt(2) == 'u') { morae.add(Kana.nyu); word = word.substring(3); }
                            else if (word.charAt(2) == 'o') { morae.add(Kana.nyo); word = word.substring(3); }
                        } else {
                            morae.add(Kana.n);
                            word = word.substring(1);
                        }
                    } catch (IndexOutOfBoundsException e) { // "n," or "n end"
                        morae.add(Kana.n);
                        word = word.substring(1);
                    }
                }
                
                
                
                else if (word.startsWith(".")) { morae.add(Kana.period); word = word.substring(1); }
                else if (word.startsWith("?")) { morae.add(Kana.question); word = word.substring(1); }
                else if (word.startsWith("!")) { morae.add(Kana.exclamation); word = word.substring(1); }
                else if (word.startsWith(",")) { morae.add(Kana.comma); word = word.substring(1); }
                else if (word.startsWith("-")) { morae.add(Kana.hyphen); word = word.substring(1); }
                else if (word.startsWith("'")) { morae.add(Kana.apostraphe); word = word.substring(1); }
                else if (word.startsWith("(")) { morae.add(Kana.leftParenthesis); word = word.substring(1); }
                else if (word.startsWith(")")) { morae.add(Kana.rightParenthesis); word = word.substring(1); }
                else if (word.startsWith("\"")) { morae.add(Kana.quote); word = word.substring(1); }
                else if (word.startsWith("/")) { morae.add(Kana.fSlash); word = word.substring(1); }
                
                else if (word.length() > 1 && word.charAt(0) == word.charAt(1)) {
                    morae.add(Kana.q); word = word.substring(1);
                } // long consonant
                
                else if (word.startsWith("k")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.ka); word = word.substring(2); }
                    else if (word.charAt(1) == 'i') { morae.add(Kana.ki); word = word.substring(2); }
                    else if (word.charAt(1) == 'u') { morae.add(Kana.ku); word = word.substring(2); }
                    else if (word.charAt(1) == 'e') { morae.add(Kana.ke); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.ko); word = word.substring(2); }
                    
                    else if (word.charAt(1) == 'y') {
                        if (word.charAt(2) == 'a') { morae.add(Kana.kya); word = word.substring(3); }
                        else if (word.charAt(2) == 'u') { morae.add(Kana.kyu); word = word.substring(3); }
                        else if (word.charAt(2) == 'o') { morae.add(Kana.kyo); word = word.substring(3); }
                    }
                    
                }
                
                else if (word.startsWith("s")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.sa); word = word.substring(2); }
                    else if (word.charAt(1) == 'i') { morae.add(Kana.si); word = word.substring(2); }
                    else if (word.charAt(1) == 'u') { morae.add(Kana.su); word = word.substring(2); }
                    else if (word.charAt(1) == 'e') { morae.add(Kana.se); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.so); word = word.substring(2); }
                    
                    else if (word.startsWith("shi")) { morae.add(Kana.si); word = word.substring(3); }
                    
                    else if (word.startsWith("sha")) { morae.add(Kana.sya); word = word.substring(3); }
                    else if (word.startsWith("shu")) { morae.add(Kana.syu); word = word.substring(3); }
                    else if (word.startsWith("sho")) { morae.add(Kana.syo); word = word.substring(3); }
                    
                    else if (word.charAt(1) == 'y') {
                        if (word.charAt(2) == 'a') { morae.add(Kana.sya); word = word.substring(3); }
                        else if (word.charAt(2) == 'u') { morae.add(Kana.syu); word = word.substring(3); }
                        else if (word.charAt(2) == 'o') { morae.add(Kana.syo); word = word.substring(3); }
                    }
                }
                
                else if (word.startsWith("t")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.ta); word = word.substring(2); }
                    else if (word.charAt(1) == 'i') { morae.add(Kana.ti); word = word.substring(2); }
                    else if (word.charAt(1) == 'u') { morae.add(Kana.tu); word = word.substring(2); }
                    else if (word.charAt(1) == 'e') { morae.add(Kana.te); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.to); word = word.substring(2); }
                    else if (word.startsWith("tsu")) { morae.add(Kana.tu); word = word.substring(3); }
                    
                    else if (word.charAt(1) == 'y') {
                        if (word.charAt(2) == 'a') { morae.add(Kana.tya); word = word.substring(3); }
                        else if (word.charAt(2) == 'u') { morae.add(Kana.tyu); word = word.substring(3); }
                        else if (word.charAt(2) == 'o') { morae.add(Kana.tyo); word = word.substring(3); }
                    }
                }
                
                else if (word.startsWith("h")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.ha); word = word.substring(2); }
                    else if (word.charAt(1) == 'i') { morae.add(Kana.hi); word = word.substring(2); }
                    else if (word.charAt(1) == 'u') { morae.add(Kana.hu); word = word.substring(2); }
                    else if (word.charAt(1) == 'e') { morae.add(Kana.he); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.ho); word = word.substring(2); }
                    
                    
                    else if (word.charAt(1) == 'y') {
                        if (word.charAt(2) == 'a') { morae.add(Kana.hya); word = word.substring(3); }
                        else if (word.charAt(2) == 'u') { morae.add(Kana.hyu); word = word.substring(3); }
                        else if (word.charAt(2) == 'o') { morae.add(Kana.hyo); word = word.substring(3); }
                    }
                }
                
                else if (word.startsWith("m")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.ma); word = word.substring(2); }
                    else if (word.charAt(1) == 'i') { morae.add(Kana.mi); word = word.substring(2); }
                    else if (word.charAt(1) == 'u') { morae.add(Kana.mu); word = word.substring(2); }
                    else if (word.charAt(1) == 'e') { morae.add(Kana.me); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.mo); word = word.substring(2); }
                    
                    
                    else if (word.charAt(1) == 'y') {
                        if (word.charAt(2) == 'a') { morae.add(Kana.mya); word = word.substring(3); }
                        else if (word.charAt(2) == 'u') { morae.add(Kana.myu); word = word.substring(3); }
                        else if (word.charAt(2) == 'o') { morae.add(Kana.myo); word = word.substring(3); }
                    }
                }
                
                else if (word.startsWith("y")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.ya); word = word.substring(2); }
                    else if (word.charAt(1) == 'u') { morae.add(Kana.yu); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.yo); word = word.substring(2); }
                }
                
                else if (word.startsWith("r")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.ra); word = word.substring(2); }
                    else if (word.charAt(1) == 'i') { morae.add(Kana.ri); word = word.substring(2); }
                    else if (word.charAt(1) == 'u') { morae.add(Kana.ru); word = word.substring(2); }
                    else if (word.charAt(1) == 'e') { morae.add(Kana.re); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.ro); word = word.substring(2); }
                    
                    
                    else if (word.charAt(1) == 'y') {
                        if (word.charAt(2) == 'a') { morae.add(Kana.rya); word = word.substring(3); }
                        else if (word.charAt(2) == 'u') { morae.add(Kana.ryu); word = word.substring(3); }
                        else if (word.charAt(2) == 'o') { morae.add(Kana.ryo); word = word.substring(3); }
                    }
                }
                
                else if (word.startsWith("w")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.wa); word = word.substring(2); }
                    else if (word.charAt(1) == 'i') { morae.add(Kana.wi); word = word.substring(2); }
                    else if (word.charAt(1) == 'e') { morae.add(Kana.we); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.wo); word = word.substring(2); }
                }
                
                else if (word.startsWith("g")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.ga); word = word.substring(2); }
                    else if (word.charAt(1) == 'i') { morae.add(Kana.gi); word = word.substring(2); }
                    else if (word.charAt(1) == 'u') { morae.add(Kana.gu); word = word.substring(2); }
                    else if (word.charAt(1) == 'e') { morae.add(Kana.ge); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.go); word = word.substring(2); }
                    
                    
                    else if (word.charAt(1) == 'y') {
                        if (word.charAt(2) == 'a') { morae.add(Kana.gya); word = word.substring(3); }
                        else if (word.charAt(2) == 'u') { morae.add(Kana.gyu); word = word.substring(3); }
                        else if (word.charAt(2) == 'o') { morae.add(Kana.gyo); word = word.substring(3); }
                    }
                }
                
                else if (word.startsWith("s")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.sa); word = word.substring(2); }
                    else if (word.charAt(1) == 'i') { morae.add(Kana.si); word = word.substring(2); }
                    else if (word.charAt(1) == 'u') { morae.add(Kana.su); word = word.substring(2); }
                    else if (word.charAt(1) == 'e') { morae.add(Kana.se); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.so); word = word.substring(2); }
                    
                    else if (word.charAt(1) == 'y') {
                        if (word.charAt(2) == 'a') { morae.add(Kana.sya); word = word.substring(3); }
                        else if (word.charAt(2) == 'u') { morae.add(Kana.syu); word = word.substring(3); }
                        else if (word.charAt(2) == 'o') { morae.add(Kana.syo); word = word.substring(3); }
                    }
                }
                
                else if (word.startsWith("z")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.za); word = word.substring(2); }
                    else if (word.charAt(1) == 'i') { morae.add(Kana.zi); word = word.substring(2); }
                    else if (word.charAt(1) == 'u') { morae.add(Kana.zu); word = word.substring(2); }
                    else if (word.charAt(1) == 'e') { morae.add(Kana.ze); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.zo); word = word.substring(2); }
                    
                    else if (word.charAt(1) == 'y') {
                        if (word.charAt(2) == 'a') { morae.add(Kana.zya); word = word.substring(3); }
                        else if (word.charAt(2) == 'u') { morae.add(Kana.zyu); word = word.substring(3); }
                        else if (word.charAt(2) == 'o') { morae.add(Kana.zyo); word = word.substring(3); }
                    }
                }
                
                else if (word.startsWith("d")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.da); word = word.substring(2); }
                    else if (word.charAt(1) == 'i') { morae.add(Kana.di); word = word.substring(2); }
                    else if (word.charAt(1) == 'u') { morae.add(Kana.du); word = word.substring(2); }
                    else if (word.charAt(1) == 'e') { morae.add(Kana.de); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.Do); word = word.substring(2); }
                    
                    else if (word.charAt(1) == 'y') {
                        if (word.charAt(2) == 'a') { morae.add(Kana.dya); word = word.substring(3); }
                        else if (word.charAt(2) == 'u') { morae.add(Kana.dyu); word = word.substring(3); }
                        else if (word.charAt(2) == 'o') { morae.add(Kana.dyo); word = word.substring(3); }
                    }
                    
                    else if (word.charAt(1) == 'z') {
                        if (word.charAt(2) == 'a') { morae.add(Kana.za); word = word.substring(3); }
                        else if (word.charAt(2) == 'u') { morae.add(Kana.zu); word = word.substring(3); }
                        else if (word.charAt(2) == 'e') { morae.add(Kana.ze); word = word.substring(3); }
                        else if (word.charAt(2) == 'o') { morae.add(Kana.zo); word = word.substring(3); }
                    }
                }
                
                else if (word.startsWith("b")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.ba); word = word.substring(2); }
                    else if (word.charAt(1) == 'i') { morae.add(Kana.bi); word = word.substring(2); }
                    else if (word.charAt(1) == 'u') { morae.add(Kana.bu); word = word.substring(2); }
                    else if (word.charAt(1) == 'e') { morae.add(Kana.be); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.bo); word = word.substring(2); }
                    
                    else if (word.charAt(1) == 'y') {
                        if (word.charAt(2) == 'a') { morae.add(Kana.bya); word = word.substring(3); }
                        else if (word.charAt(2) == 'u') { morae.add(Kana.byu); word = word.substring(3); }
                        else if (word.charAt(2) == 'o') { morae.add(Kana.byo); word = word.substring(3); }
                    }
                }
                
                else if (word.startsWith("p")) {
                    if (word.charAt(1) == 'a') { morae.add(Kana.pa); word = word.substring(2); }
                    else if (word.charAt(1) == 'i') { morae.add(Kana.pi); word = word.substring(2); }
                    else if (word.charAt(1) == 'u') { morae.add(Kana.pu); word = word.substring(2); }
                    else if (word.charAt(1) == 'e') { morae.add(Kana.pe); word = word.substring(2); }
                    else if (word.charAt(1) == 'o') { morae.add(Kana.po); word = word.substring(2); }
                    
                    else if (word.charAt(1) == 'y') {
                        if (word.charAt(2) == 'a') { morae.add(Kana.pya); word = word.substring(3); }
                        else if (word.charAt(2) == 'u') { morae.add(Kana.pyu); word = word.substring(3); }
                        else if (word.charAt(2) == 'o') { morae.add(Kana.pyo); word = word.substring(3); }
                    }
                }
                
                else if (word.startsWith("chi")) { morae.add(Kana.ti); word = word.substring(3); }
                else if (word.startsWith("cha")) { morae.add(Kana.tya); word = word.substring(3); }
                else if (word.startsWith("cho")) { morae.add(Kana.tyo); word = word.substring(3); }
                
                else if (word.startsWith("chu")) { morae.add(Kana.tyu); word = word.substring(3); }
                
                else if (word.startsWith("fu")) { morae.add(Kana.hu); word = word.substring(2); }
                
                else if (word.startsWith("ji")) { morae.add(Kana.zi); word = word.substring(2); }
                else if (word.startsWith("ja")) { morae.add(Kana.zya); word = word.substring(2); }
                else if (word.startsWith("ju")) { morae.add(Kana.zyu); word = word.substring(2); }
                else if (word.startsWith("jo")) { morae.add(Kana.zyo); word = word.substring(2); }
                
                
                else throw new UnrecognizedRomanizationException(word);
            }
            
            catch (IndexOutOfBoundsException e) {
                if (word.length() > 1 && word.charAt(0) == word.charAt(1)) {
                    morae.add(Kana.q); word = word.substring(1);
                } else throw new UnrecognizedRomanizationException(word);
            }
            
            // Prevents an endless loop: if this pass added nothing, word is unchanged and the same
            // branch would fail again. Example "kr": the k row has no case for r, the size stays
            // 0, equal to length, and the exception carries "kr".
            if (length == morae.size()) throw new UnrecognizedRomanizationException(word);
            length = morae.size();
        }
        
        // Reached only when the whole word has been consumed. An empty word skips the loop and
        // gives an empty list, which the callers turn into an empty string.
        return morae;
    }
    
    /**
     * Carries the part of the lowercased word that was still unparsed when conversion stopped, not
     * the whole word: for "akx" it holds "kx". romajiToHiragana and romajiToKatakana catch it and
     * fall back to the original word.
     */
    public static class UnrecognizedRomanizationException extends Exception {
        String unrecognizedWord;
        public UnrecognizedRomanizationException(String s) { unrecognizedWord = s; }
    }
}
