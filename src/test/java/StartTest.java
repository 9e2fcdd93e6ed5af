/*
 * Starts the program once for the whole class, so both tests share its frame, properties and font.
 * The first test checks the shown frame, the menu titles in order, a KanaClickKana game, the Pal's
 * speech and a 300-pixel-wide picture, and that the Serif size-30 font reaches the game's buttons.
 * The second clears the saved font face and reloads the font.
 */
import static org.junit.Assert.*;

import java.awt.Font;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/** The start, and the saved font it reads. */
public class StartTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Gui.start();
    }

    @Test
    public void startShowsTheMenusClickKanaAndPalsGreetingInTheSavedFont() throws Exception
    {
        assertTrue(Program.frame.isShowing());
        String menus = "";
        // Each title gets a comma appended, so the expected string ends with one.
        for(int i = 0; i < Program.menuBar.getMenuCount(); i++)
            menus += Program.menuBar.getMenu(i).getText() + ",";
        assertEquals("File,Pal,Kana,Kana Games,Vocabulary,Vocab Games,Romaji File To Kana,Help,", menus);
        assertTrue(Program.game instanceof KanaClickKana);
        assertTrue(Gui.pal(), Gui.says(0));
        JLabel picture = Gui.find(Pal.layeredPane, JLabel.class, null);
        assertEquals(300, picture.getIcon().getIconWidth());

        assertEquals("Serif", Data.font.getFamily());
        assertEquals(30, Data.font.getSize());
        assertEquals("Serif", ((KanaGame)Program.game).buttons[0].getFont().getFamily());
    }

    @Test
    public void withoutASavedOrKnownFontTheFontErrorShowsAndStartGoesOn() throws Exception
    {
        Program.properties.remove("fontFace");
        // The load runs on its own thread so this thread can press OK on the dialog; the join is
        // bounded to ten seconds.
        Thread start = new Thread(Program::loadUnicodeFont);
        start.start();
        Gui.press(Gui.window("Font Error"), "OK");
        start.join(10000);
        assertFalse(start.isAlive());
        assertEquals(new Font(null, Font.PLAIN, 30), Data.font);
        assertNull(Program.properties.getProperty("fontFace"));
    }
}
