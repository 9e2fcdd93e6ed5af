import java.awt.Font;

/**
 * Values shared by every window: the system separators, the program font, and the names of Pal's
 * situations in the order of Speech.situations.
 */
public class Data
{
    public static final String lineSeparator = System.getProperty("line.separator");
    public static final String fileSeparator = System.getProperty("file.separator");

    // The program's current font, 30 pt. Program.loadUnicodeFont and Program.setFonts replace it.
    public static Font font = new Font(null, Font.PLAIN, 30);

    // Index i names Speech.situations[i]: Pal.welcome, correctChoice, wrongChoice,
    // forceNextQuestion and newRound use 0 to 4.
    public static final String[] situations = {"Greeting", "Correct Choice", "Wrong Choice",
                                               "Answer Given, Next Question", "End Of Round"};
}
