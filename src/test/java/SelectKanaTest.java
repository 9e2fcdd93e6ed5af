/*
 * Checks the Select Kana dialog and its 109 toggle buttons, how the selection is stored in
 * selectedKana as indices each followed by a colon, and how the Katakana and Hiragana items
 * relabel both the dialog and a game. The second test gives SelectKana.init saved strings and
 * reads back the selection.
 */
import static org.junit.Assert.*;

import java.awt.Window;

import javax.swing.JToggleButton;

import org.junit.BeforeClass;
import org.junit.Test;

/** Kana > Select Kana, Hiragana and Katakana. */
public class SelectKanaTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Gui.start();
    }

    @Test
    public void selectKanaStoresTheSelectionAndTheScriptRelabelsDialogAndGames() throws Exception
    {
        Gui.clickLater(Program.kanaMenu, "Select Kana");
        Window w = Gui.window("Select Kana");
        assertEquals(109, Gui.all(w, JToggleButton.class).size());
        Gui.press(w, "Unselect All");
        assertEquals(0, SelectKana.getNumberOfKana());
        // Pressed in this order, ka then a, the selection is stored as "5:0:": in click order, not
        // in index order.
        Gui.press(w, "か");
        Gui.press(w, "あ");
        Gui.press(w, "Ok");
        Gui.waitFor(() -> !w.isShowing());
        assertEquals("5:0:", Program.properties.getProperty("selectedKana"));
        assertArrayEquals(new Kana[] {Kana.ka, Kana.a}, SelectKana.getSelectedKana());

        Gui.click(Program.kanaMenu, "Katakana");
        assertEquals("katakana", Program.properties.getProperty("kana"));
        // Each toggle's action command is its phoneme, and in katakana mode its label is that
        // kana's katakana.
        for(JToggleButton b : Gui.all(w, JToggleButton.class))
            assertEquals(Kana.phonemeToKana(b.getActionCommand()).k, b.getText());
        Gui.click(Program.kanaGamesMenu, "Click Kana");
        KanaGame game = (KanaGame)Program.game;
        for(int i = 0; i < 2; i++)
            assertEquals(game.displayedKana[i].k, game.buttons[i].getText());

        Gui.clickLater(Program.kanaMenu, "Select Kana");
        Gui.press(Gui.window("Select Kana"), "Select All");
        assertEquals(109, SelectKana.getNumberOfKana());
        Gui.press(w, "Ok");
        Gui.click(Program.kanaMenu, "Hiragana");
        assertEquals("hiragana", Program.properties.getProperty("kana"));
        // Back in hiragana, the dialog's buttons show hiragana again.
        Gui.find(w, JToggleButton.class, "か");
    }

    @Test
    public void theSavedIndicesAreRestoredInTheirOrder() throws Exception
    {
        // init keeps the saved order, so "108:5:0:" gives ryo, ka, a; an empty string selects
        // nothing.
        Program.properties.setProperty("selectedKana", "108:5:0:");
        Gui.run(SelectKana::init);
        assertArrayEquals(new Kana[] {Kana.ryo, Kana.ka, Kana.a}, SelectKana.getSelectedKana());
        assertEquals(3, SelectKana.getNumberOfKana());

        Program.properties.setProperty("selectedKana", "");
        Gui.run(SelectKana::init);
        assertEquals(0, SelectKana.getNumberOfKana());
    }
}
