/*
 * Plays Click Romaji with three selected kana while the score window shows, reading its labels
 * joined by |. The counts and percentages are checked after right answers, a miss and a run of
 * three misses.
 */
import static org.junit.Assert.*;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

/** File > View Score: the score window follows the scored game being played. */
public class ScoreTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        // Set before Gui.start, so the program loads three kana and a round starts with three
        // problems.
        Program.properties.setProperty("selectedKana", "0:1:2:");
        Gui.start();
    }

    /**
     * Clicks the first enabled button whose text matches the answer's romaji (or does not, when
     * right is false). Gui.run waits for the click, so the score is updated before the test reads
     * it.
     */
    static void answer(boolean right) throws Exception
    {
        KanaGame game = (KanaGame)Program.game;
        for(JButton b : game.buttons)
            if(b.isEnabled() && b.getText().equals(game.kana.romanization()) == right)
            {
                Gui.run(b::doClick);
                return;
            }
    }

    @Test
    public void viewScoreShowsRoundsProblemsAndAnswersOfClickRomaji() throws Exception
    {
        // A fresh window, as startProgram makes before the first game.
        Gui.run(() -> Program.scoreWindow = new ScoreWindow(new Program()));
        Gui.click(Program.fileMenu, "View Score");
        assertTrue(Program.scoreWindow.isShowing());

        Gui.click(Program.kanaGamesMenu, "Click Romaji");
        assertEquals("Round: |1|Perfect Rounds: |0|0%|Problem: |1|33%|Correct: |0|100%|Incorrect: |0|0%|",
                     Gui.labels(Program.scoreWindow));
        // Three right answers finish round 1 without a miss: round 2 begins and the perfect-round
        // count is 1 at 100%.
        answer(true);
        answer(true);
        answer(true);
        assertEquals("Round: |2|Perfect Rounds: |1|100%|Problem: |1|33%|Correct: |0|100%|Incorrect: |0|0%|",
                     Gui.labels(Program.scoreWindow));
        answer(false);
        assertTrue(Gui.labels(Program.scoreWindow).contains("Incorrect: |1|"));
        answer(true);
        // The percentages fit problem over round length: 1 of 3 before, 2 of 4 after the miss adds
        // a problem, and below 3 of 5.
        assertEquals("Round: |2|Perfect Rounds: |1|100%|Problem: |2|50%|Correct: |0|0%|Incorrect: |1|100%|",
                     Gui.labels(Program.scoreWindow));
        // The third miss gives the answer and the next problem; the round grows again.
        answer(false);
        answer(false);
        answer(false);
        assertEquals("Round: |2|Perfect Rounds: |1|100%|Problem: |3|60%|Correct: |0|0%|Incorrect: |2|100%|",
                     Gui.labels(Program.scoreWindow));

        // A second View Score hides the window again.
        Gui.click(Program.fileMenu, "View Score");
        assertFalse(Program.scoreWindow.isShowing());
    }
}
