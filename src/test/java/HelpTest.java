/*
 * Opens Help > Help and Help > About with Gui.clickLater, because each shows a modal message
 * dialog that would block Gui.run, then checks the label texts and closes each with OK.
 */
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** Help > Help and Help > About. */
public class HelpTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Gui.start();
    }

    @Test
    public void helpPointsToHelpHtmlAndAboutShowsTheVersion() throws Exception
    {
        Gui.clickLater(Program.helpMenu, "Help");
        Window w = Gui.window("Message");
        assertTrue(Gui.labels(w).contains("help.html file in the program folder"));
        // The message only points to help.html, so the test also checks that the file is in the
        // working folder.
        assertTrue(new File("help.html").isFile());
        Gui.press(w, "OK");

        Gui.clickLater(Program.helpMenu, "About");
        w = Gui.window("About");
        assertTrue(Gui.labels(w).contains("Version:   1.1"));
        Gui.press(w, "OK");
    }
}
