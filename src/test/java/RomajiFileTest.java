/*
 * Converts romaji text files through Romaji File To Kana in each script choice, reading the text
 * of the window titled by the file's name, and checks Kana's romaji conversion rules directly.
 * Each input line gives one output line, and the words stay separated by spaces.
 */
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/** Romaji File To Kana, and the romaji rules it rests on. */
public class RomajiFileTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Gui.start();
    }

    static String convert(File f) throws Exception
    {
        // The chooser is modal, so the item is clicked later and answered through Gui.choose.
        Gui.clickLater(Program.rf2KanaMenu, "Romaji File To Kana");
        Gui.choose(f);
        Window w = Gui.window(f.getName());
        Gui.run(() -> {});  // the window is filled after it shows
        JTextArea text = Gui.find(w, JTextArea.class, null);
        String s = text.getText();
        // Disposing the window keeps the next call from finding an older window with the same
        // title.
        Gui.run(w::dispose);
        return s;
    }

    @Test
    public void aRomajiFileIsShownInTheChosenScriptWithItsRomaji() throws Exception
    {
        File f = File.createTempFile("romaji", ".txt");
        f.deleteOnExit();
        Files.write(f.toPath(), "kitte o kudasai\nKONPYUUTAA wa".getBytes());
        String n = Data.lineSeparator;

        Gui.click(Program.rf2KanaMenu, "Hiragana and Katakana");
        // In the mixed mode lowercase romaji gives hiragana and uppercase gives katakana, each
        // line followed by its romaji, with o and wa read as particles; Show Romanization then
        // turns the romaji lines off and stores false.
        assertEquals("きって を ください" + n + "kitte o kudasai" + n + "コンピュウタア は" + n + "KONPYUUTAA wa" + n, convert(f));
        Gui.click(Program.rf2KanaMenu, "Show Romanization");
        assertEquals("false", Program.properties.getProperty("rf2KanaR"));
        Gui.click(Program.rf2KanaMenu, "Hiragana");
        assertEquals("きって を ください" + n + "こんぴゅうたあ は" + n, convert(f));
        Gui.click(Program.rf2KanaMenu, "Katakana");
        assertEquals("キッテ ヲ クダサイ" + n + "コンピュウタア ハ" + n, convert(f));
    }

    @Test
    public void romajiRules()
    {
        // small tsu, moraic n and n', the particles, circumflex vowels
        assertEquals("がっこう", Kana.romajiToHiragana("gakkou"));
        assertEquals("キップ", Kana.romajiToKatakana("kippu"));
        assertEquals("かんじ こんにちわ ほん", Kana.romajiLineToHiragana("kanji konnichiwa hon"));
        // The apostrophe that ends a moraic n stays in the kana.
        assertEquals("こん'や", Kana.romajiToHiragana("kon'ya"));
        assertEquals("わたし は ほん を", Kana.romajiLineToHiragana("watashi wa hon o"));
        // A circumflex vowel becomes the vowel kana written twice.
        assertEquals("おおさか いいえ", Kana.romajiLineToHiragana("ôsaka îe"));
        assertEquals("しゃしん ちゃ じゅう ふじ つくえ", Kana.romajiLineToHiragana("shashin cha juu fuji tsukue"));
        // a word that can't be read comes back unchanged, in its own case
        assertEquals("Xylo kx nye k", Kana.romajiLineToHiragana("Xylo kx nye k"));
    }
}
