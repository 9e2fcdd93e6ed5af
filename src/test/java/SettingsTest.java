/*
 * Tests File > Set Colors, Set Font, Save Settings, Delete Settings, Auto save and Exit, and a
 * restart from Properties.txt. Exits are caught by a SecurityManager that turns System.exit into
 * an exception, so the test's program keeps running. The last test saves settings, disposes the
 * frame, clears Program.properties and calls Program.startProgram, then checks that colours, font,
 * kana, vocabulary and pal came back from the file.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.security.Permission;
import java.util.Properties;

import javax.swing.JColorChooser;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** File > Set Colors, Set Font, and the settings in Properties.txt. */
public class SettingsTest
{
    /**
     * Properties.txt is in the working folder, and is deleted after each test so saved settings do
     * not reach another test.
     */
    static File file = new File("Properties.txt");

    @BeforeClass
    public static void start() throws Exception
    {
        Gui.start();
    }

    @After
    public void removeTheSettingsFile()
    {
        file.delete();
    }

    /**
     * The radio button picks which colour the chooser edits; both steps run in one event-thread
     * task.
     */
    static void pickColor(Window w, String which, Color c) throws Exception
    {
        Gui.run(() -> {
            Gui.find(w, JRadioButton.class, which).doClick();
            Gui.find(w, JColorChooser.class, null).setColor(c);
        });
    }

    @Test
    public void setColorsAppliesThemToEveryWindowAndStoresThemDefaultRestores() throws Exception
    {
        Gui.clickLater(Program.fileMenu, "Set Colors");
        Window w = Gui.window("Program Colors");
        pickColor(w, "Background Color", Color.red);
        pickColor(w, "Button Color", Color.green);
        pickColor(w, "Text Color", Color.yellow);
        Gui.press(w, "Close");
        Gui.waitFor(() -> !w.isShowing());
        // Each colour is stored as red:green:blue.
        assertEquals("255:0:0", Program.properties.getProperty("bg"));
        assertEquals("0:255:0", Program.properties.getProperty("bu"));
        assertEquals("255:255:0", Program.properties.getProperty("tx"));
        assertEquals(Color.red, Program.frame.getContentPane().getBackground());
        assertEquals(Color.red, Program.scoreWindow.getContentPane().getBackground());
        assertEquals(Color.green, ((KanaGame)Program.game).buttons[0].getBackground());
        assertEquals(Color.yellow, Gui.find(Pal.layeredPane, javax.swing.JTextArea.class, null).getForeground());

        Gui.clickLater(Program.fileMenu, "Set Colors");
        // Default stores and applies the default colours at once.
        Gui.press(Gui.window("Program Colors"), "Default");
        assertEquals("0:60:180", Program.properties.getProperty("bg"));
        assertEquals(new Color(0, 60, 180), Program.frame.getContentPane().getBackground());

        // Reopened after Default, the dialog starts from the defaults, not the colours before it.
        Gui.clickLater(Program.fileMenu, "Set Colors");
        Window again = Gui.window("Program Colors");
        Gui.run(() -> Gui.find(again, JRadioButton.class, "Background Color").doClick());
        // Clicking Background Color and Close leaves bg at the default, so the reopened chooser
        // held the default colour.
        Gui.press(again, "Close");
        assertEquals("0:60:180", Program.properties.getProperty("bg"));
    }

    @Test
    public void setFontAppliesTheFamilyAtOnceEverywhereAndStoresIt() throws Exception
    {
        Gui.clickLater(Program.fileMenu, "Set Font");
        Window w = Gui.window("Font Selection");
        // Gui.select sets the option pane's combo box, or its list when there is none.
        Gui.select(w, "Monospaced");
        Gui.press(w, "OK");
        assertEquals("Monospaced", Program.properties.getProperty("fontFace"));
        assertEquals("Monospaced", Data.font.getFamily());
        assertEquals("Monospaced", Gui.find(Pal.layeredPane, javax.swing.JTextArea.class, null).getFont().getFamily());
        assertEquals("Monospaced", ((KanaGame)Program.game).buttons[0].getFont().getFamily());
    }

    /**
     * The manager allows every permission but throws on checkExit, so System.exit raises a
     * SecurityException. invokeAndWait wraps it in an InvocationTargetException whose cause says
     * "exit". fail throws an AssertionError, which the catch does not take. The finally removes
     * the manager, so later exits work.
     */
    static void exitBlocked(Runnable r) throws Exception
    {
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {}
            public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        try
        {
            Gui.run(r);
            fail("no exit");
        }
        catch(Exception e)
        {
            assertEquals("exit", e.getCause().getMessage());
        }
        finally
        {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void settingsAreSavedDeletedSavedAtExitAndBackAfterARestart() throws Exception
    {
        // Save Settings writes Properties.txt with exactly Program.properties.
        Gui.click(Program.fileMenu, "Save Settings");
        Properties saved = new Properties();
        saved.load(new FileInputStream(file));
        assertEquals(Program.properties, saved);
        Gui.click(Program.fileMenu, "Delete Settings");
        assertFalse(file.exists());

        // With autoSave false Exit writes no file; turned back on, Exit writes it, and so does
        // closing the frame.
        Gui.click(Program.fileMenu, "Auto save");
        assertEquals("false", Program.properties.getProperty("autoSave"));
        exitBlocked(() -> Gui.item(Program.fileMenu, "Exit").doClick());
        assertFalse(file.exists());
        Gui.click(Program.fileMenu, "Auto save");
        exitBlocked(() -> Gui.item(Program.fileMenu, "Exit").doClick());
        assertTrue(file.delete());
        exitBlocked(() -> Program.frame.dispatchEvent(new WindowEvent(Program.frame, WindowEvent.WINDOW_CLOSING)));
        assertTrue(file.exists());

        // Settings as the menus store them, then a restart.
        Speech other = Speech.loadSpeech(new File("hanako.pal"));
        // A different greeting tells the other pal apart after the restart.
        other.situations[0].phrases[0] = new String[] {"Hello from the other pal."};
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream("other.pal"));
        out.writeObject(other);
        out.close();
        File vocab = Gui.vocabFile("犬:inu:dog");
        Program.properties.setProperty("bg", "1:2:3");
        Program.properties.setProperty("fontFace", "SansSerif");
        Program.properties.setProperty("selectedKana", "3:1:");
        Program.properties.setProperty("kana", "katakana");
        Program.properties.setProperty("vocab", "kanji");
        Program.properties.setProperty("vocab files", vocab.getPath() + "::");
        Program.properties.setProperty("palFile", "other.pal");
        Gui.click(Program.fileMenu, "Save Settings");
        // The frame is disposed and the properties cleared, so everything after startProgram comes
        // from Properties.txt.
        Gui.run(Program.frame::dispose);
        Program.properties.clear();
        Program.startProgram();
        new File("other.pal").delete();

        assertEquals(new Color(1, 2, 3), Program.frame.getContentPane().getBackground());
        assertEquals("SansSerif", Data.font.getFamily());
        // "3:1:" restores e and i, in that order.
        assertArrayEquals(new Kana[] {Kana.e, Kana.i}, SelectKana.getSelectedKana());
        assertTrue(SelectKana.kanaKatakana.isSelected());
        assertTrue(SelectVocab.vocabKanji.isSelected());
        assertEquals(1, SelectVocab.getNumberOfVocabItems());
        // The greeting shown at start comes from other.pal, so palFile was loaded.
        assertEquals("Hello from the other pal.", Gui.pal());
    }
}
