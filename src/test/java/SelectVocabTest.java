/*
 * Adds, refuses and removes vocabulary files in the Select Vocabulary dialog and checks what is
 * stored in "vocab files". Then each script item is chosen, and Click Japanese shows each word's
 * buttons in that script.
 */
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JList;

import org.junit.BeforeClass;
import org.junit.Test;

/** Vocabulary > Select Vocabulary, and the script the vocabulary games show. */
public class SelectVocabTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Gui.start();
    }

    @Test
    public void filesAreAddedRemovedAndStoredAndTheScriptIsShown() throws Exception
    {
        // Lines without exactly three fields are skipped; an empty kanji shows the hiragana.
        File words = Gui.vocabFile("犬:inu:dog", ":neko:cat", "a:b:c:d", "no fields");
        // Gui.vocabFile saves UTF-16; this one is UTF-8, and adding it brings a Load Error and
        // leaves the two words and one listed file.
        File utf8 = File.createTempFile("vocab", ".txt");
        utf8.deleteOnExit();
        Files.write(utf8.toPath(), "inu:inu:dog".getBytes(StandardCharsets.UTF_8));

        Gui.click(Program.vocabMenu, "Select Vocabulary");
        Window w = Gui.window("Select Vocabulary");
        Gui.pressLater(w, "Add");
        Gui.choose(words);
        Gui.waitFor(() -> SelectVocab.getNumberOfVocabItems() == 2);
        Gui.pressLater(w, "Add");
        Gui.choose(utf8);
        Gui.press(Gui.window("Load Error"), "OK");
        assertEquals(2, SelectVocab.getNumberOfVocabItems());
        JList list = Gui.find(w, JList.class, null);
        assertEquals(1, list.getModel().getSize());

        Gui.run(() -> list.setSelectedIndex(0));
        Gui.press(w, "Remove");
        assertEquals(0, SelectVocab.getNumberOfVocabItems());
        Gui.pressLater(w, "Add");
        Gui.choose(words);
        Gui.waitFor(() -> SelectVocab.getNumberOfVocabItems() == 2);
        Gui.press(w, "Close");
        assertFalse(w.isShowing());
        // Each file is stored as its path followed by "::".
        assertEquals(words.getPath() + "::", Program.properties.getProperty("vocab files"));

        String[] scripts = {"Hiragana", "Katakana", "Romaji", "Kanji"};
        // Row s gives each word's expected text in scripts[s], chosen by its English: dog first,
        // cat second; the empty kanji of neko shows its hiragana.
        String[][] shown = {{"いぬ", "ねこ"}, {"イヌ", "ネコ"}, {"inu", "neko"}, {"犬", "ねこ"}};
        for(int s = 0; s < scripts.length; s++)
        {
            Gui.click(Program.vocabMenu, scripts[s]);
            assertEquals(scripts[s].toLowerCase(), Program.properties.getProperty("vocab"));
            Gui.click(Program.vocabGamesMenu, "Click Japanese");
            VocabGame game = (VocabGame)Program.game;
            for(int i = 0; i < 2; i++)
                assertEquals(shown[s][game.displayedVocab[i].getEnglish().equals("dog") ? 0 : 1],
                             game.buttons[i].getText());
        }
    }
}
