/*
 * Tests the Pal menu and Speech Editor through the windows, Speech.SpeechSet's tier and phrase
 * rules directly, and the refusal of a .pal file that holds another class. The first test builds a
 * pal from Images/hanako, edits situation 1 (Correct Choice), saves it, switches to it with Change
 * Pal and checks that a right answer then gets the edited phrase. In phrases % is filled with a
 * percentage, # with a number and * with text.
 */
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Pal menu, the Speech Editor, and the % tiers and .pal files they rest on. */
public class PalTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Gui.start();
    }

    /**
     * Gui.press waits for the code that opened a modal input dialog, so the caller goes on after
     * that code has used the answer.
     */
    static void answerInEditor(Window w, String field, String button) throws Exception
    {
        Gui.run(() -> Gui.find(w, JTextField.class, null).setText(field));
        Gui.press(w, button);
    }

    @Test
    public void createEditSaveAndChangePal() throws Exception
    {
        // An empty folder makes Create Pal show "No images found..." instead of the editor.
        File empty = Files.createTempDirectory("noimages").toFile();
        empty.deleteOnExit();
        Gui.clickLater(Program.palMenu, "Create Pal");
        answerInEditor(Gui.window("Input"), empty.getPath(), "OK");
        Gui.press(Gui.window("No images found..."), "OK");

        Gui.clickLater(Program.palMenu, "Create Pal");
        answerInEditor(Gui.window("Input"), "Images/hanako", "OK");
        Window w = Gui.window("Speech Editor");
        // The editor can show before Pal.speechSet is replaced, so the new set is waited for.
        Gui.waitFor(() -> Pal.speechSet.imageFolder.equals("Images/hanako"));
        assertEquals(3, Pal.speechSet.sprites.length);
        // As used below, box 0 picks the situation, box 1 the % tier and box 2 the tier's image.
        List<JComboBox> boxes = Gui.all(w, JComboBox.class);
        JList phrases = Gui.find(w, JList.class, null);
        assertEquals("Replace this text please", phrases.getModel().getElementAt(0));

        Gui.run(() -> boxes.get(0).setSelectedIndex(1));
        answerInEditor(w, "Well done!", "Add Phrase");
        assertEquals(2, phrases.getModel().getSize());
        Gui.run(() -> phrases.setSelectedIndex(0));
        // Replace changes the selected first phrase, and Delete then removes the added one,
        // leaving one phrase.
        answerInEditor(w, "Right, % now.", "Replace Phrase");
        Gui.run(() -> phrases.setSelectedIndex(1));
        Gui.press(w, "Delete Phrase");
        assertArrayEquals(new String[] {"Right, % now."}, (String[])Pal.speechSet.situations[1].phrases[0]);

        // A 60% tier goes before the 0% tier, and Delete % takes it out again.
        answerInEditor(w, "60", "Add %");
        assertArrayEquals(new int[] {60, 0}, Pal.speechSet.situations[1].tiers);
        assertEquals(2, boxes.get(1).getItemCount());
        Gui.press(w, "Delete %");
        assertArrayEquals(new int[] {0}, Pal.speechSet.situations[1].tiers);
        Gui.run(() -> boxes.get(2).setSelectedIndex(2));
        assertEquals(2, Pal.speechSet.situations[1].getImage(0));

        File saved = File.createTempFile("new", ".pal");
        saved.deleteOnExit();
        // Save as opens a modal chooser, so it is pressed later and answered with Gui.choose; the
        // file is written once its length is above zero.
        Gui.pressLater(w, "Save as...");
        Gui.choose(saved);
        Gui.waitFor(() -> saved.length() > 0);
        Gui.press(w, "Close");
        assertFalse(w.isShowing());

        // The shipped pal is set back, so the switch to the saved file shows as speechSet
        // changing.
        Gui.run(() -> Pal.setSpeech(Gui.hanako));
        Gui.clickLater(Program.palMenu, "Change Pal");
        assertTrue("folders are shown", Gui.chooser().accept(new File("Images")));
        Gui.choose(saved);
        Gui.waitFor(() -> Pal.speechSet != Gui.hanako);
        // palFile is read relative to the working folder and must name the saved file.
        assertEquals(saved.getCanonicalFile(), new File(System.getProperty("user.dir"), Program.properties.getProperty("palFile")).getCanonicalFile());
        KanaGame game = (KanaGame)Program.game;
        Gui.press(game, game.kana.h);
        // With only the 0% tier, any score picks "Right, % now." with % filled by a number.
        assertTrue(Gui.pal(), Gui.pal().matches("Right, \\d+% now."));

        Gui.run(() -> Gui.item(Program.palMenu, "Edit Pal").doClick());
        assertTrue(Gui.window("Speech Editor").isShowing());
        assertEquals("reopening keeps the tier's picture", 2, Pal.speechSet.situations[1].getImage(0));
        Gui.press(w, "Close");
    }

    @Test
    public void percentTiersAreKeptInOrderAndChosenByScoreWithWildcardsFilledIn()
    {
        // A new set starts with a 0% tier. addTier keeps tiers in descending order and refuses the
        // second 50 and 101, giving {80, 50, 0}. getTier returns the first tier at or below the
        // score: 80 gives 0, 79 gives 1, 10 gives 2.
        Speech.SpeechSet set = new Speech.SpeechSet();
        set.addTier(50, 1);
        set.addTier(80, 2);
        set.addTier(50, 3);
        set.addTier(101, 0);
        assertArrayEquals(new int[] {80, 50, 0}, set.tiers);
        assertArrayEquals(new int[] {2, 1, 0}, set.images);
        assertEquals(0, set.getTier(80));
        assertEquals(1, set.getTier(79));
        assertEquals(2, set.getTier(10));

        // removeTier(2) leaves the last 0% tier in place, and removeTier(0) removes 80, giving
        // {50, 0} with images {1, 0}.
        set.removeTier(2);
        set.removeTier(0);
        assertArrayEquals(new int[] {50, 0}, set.tiers);
        assertArrayEquals(new int[] {1, 0}, set.images);

        // With 75 and 3, % becomes "75%", # becomes "3" and * becomes "ka".
        set.replaceSpeech("% after # in a row: *", 0, 0);
        assertEquals("75% after 3 in a row: ka", set.getString(0, 75, 3, "ka"));
        set.removeSpeech(0, 0);
        assertEquals(1, ((String[])set.phrases[0]).length);
    }

    @Test
    public void aPalFileWithAnUnexpectedClassIsRefused() throws Exception
    {
        // The file holds an ArrayList, not a Speech. loadSpeech runs on its own thread because it
        // shows a modal IOException dialog that the test must close; it then returns null and
        // leaves palFile unchanged.
        File bad = File.createTempFile("bad", ".pal");
        bad.deleteOnExit();
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(bad));
        out.writeObject(new ArrayList<String>());
        out.close();
        String palFile = Program.properties.getProperty("palFile");

        FutureTask<Speech> load = new FutureTask<Speech>(() -> Speech.loadSpeech(bad));
        new Thread(load).start();
        Gui.press(Gui.window("IOException"), "OK");
        assertNull(load.get());
        assertEquals(palFile, Program.properties.getProperty("palFile"));
    }
}
