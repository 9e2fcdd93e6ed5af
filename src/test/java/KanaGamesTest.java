import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The kana games, with the default selection of nine kana. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KanaGamesTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Gui.start();
    }

    /**
     * Gui.click waits on the event thread until the item's action is done, so Program.game already
     * holds the new game.
     */
    static KanaGame play(String name) throws Exception
    {
        Gui.click(Program.kanaGamesMenu, name);
        return (KanaGame)Program.game;
    }

    @Test
    public void clickGamesPraiseNameTheWrongPickAndGiveTheAnswerAtTheThirdMiss() throws Exception
    {
        // Index g picks each game's form: Click Kana asks romaji and phoneme and wants the
        // hiragana, while the other three show the hiragana and want its romaji, phoneme or
        // katakana.
        String[] games = {"Click Kana", "Click Romaji", "Click Phoneme", "Click Opposite Kana"};
        for(int g = 0; g < games.length; g++)
        {
            KanaGame game = play(games[g]);
            Kana k = game.kana;
            String[] question = {k.romanization() + "  " + k.phoneme(), k.h, k.h, k.h};
            String[] answer = {k.h, k.romanization(), k.phoneme(), k.k};
            assertEquals(games[g], question[g], game.questionLabel.getText());
            Gui.press(game, answer[g]);
            assertTrue(games[g] + ": " + Gui.pal(), Gui.says(1));

            // A right pick moves on to a new kana, so the answers are rebuilt from it before a
            // wrong button is chosen.
            k = game.kana;
            answer = new String[] {k.h, k.romanization(), k.phoneme(), k.k};
            String pick = Gui.wrong(game.buttons, answer[g]);
            // Starts at the first shown kana and ends at the one whose text in this game's form
            // equals the wrong pick.
            Kana picked = game.displayedKana[0];
            for(Kana d : game.displayedKana)
                if(pick.equals(new String[] {d.h, d.romanization(), d.phoneme(), d.k}[g]))
                    picked = d;
            // Pal names the wrong pick by its phoneme in Click Kana, and by its hiragana in quotes
            // in the other games.
            String[] named = {picked.phoneme(), "\"" + picked.h + "\"", "\"" + picked.h + "\"", "\"" + picked.h + "\""};
            Gui.press(game, pick);
            assertTrue(games[g] + ": " + Gui.pal(), Gui.says(2) && Gui.pal().contains(named[g]));
            Gui.press(game, pick);
            assertTrue(Gui.says(2));
            // The third miss of the same question makes Pal give the answer and moves to a new
            // kana, which assertNotSame checks.
            Gui.press(game, pick);
            assertTrue(games[g] + ": " + Gui.pal(), Gui.says(3) && Gui.pal().contains(answer[g]));
            assertNotSame(k, game.kana);
        }
    }

    @Test
    public void endOfARoundGivesPalsSummary() throws Exception
    {
        KanaGame game = play("Click Kana");
        // With nine kana selected, eight right answers each get praise and the ninth ends the
        // round.
        for(int i = 0; i < 8; i++)
        {
            Gui.press(game, game.kana.h);
            assertTrue(Gui.says(1));
        }
        Gui.press(game, game.kana.h);
        assertTrue(Gui.pal(), Gui.says(4));
    }

    @Test
    public void missedQuestionsAreAskedAgainAtTheEndOfTheRound() throws Exception
    {
        // A round of three over three kana: the first question is missed twice, the third question
        // is not it, and it is asked again as a fourth before a new round of three different
        // choices.
        RandomizeChoices r = new RandomizeChoices(new Kana[] {Kana.a, Kana.i, Kana.u}, 3);
        r.getNewChoices(0);
        Object missed = r.getChoice();
        r.wrongChoiceChosen();
        r.wrongChoiceChosen();
        r.getNewChoices(0);
        r.getNewChoices(0);
        assertNotSame(missed, r.getChoice());
        r.getNewChoices(0);
        assertSame(missed, r.getChoice());

        Set<Object> nextRound = new HashSet<Object>();
        for(int i = 0; i < 3; i++)
        {
            r.getNewChoices(0);
            nextRound.add(r.getChoice());
        }
        assertEquals(3, nextRound.size());
    }

    @Test
    public void theOtherChoicesOfARoundComeFromTheWholePool() throws Exception
    {
        // With 30 values and three per set, ten sets give more than three distinct other choices,
        // so they are not limited to three values.
        Integer[] pool = new Integer[30];
        for(int i = 0; i < pool.length; i++)
            pool[i] = i;
        RandomizeChoices r = new RandomizeChoices(pool, 3);
        Set<Object> others = new HashSet<Object>();
        for(int i = 0; i < 10; i++)
            for(Object o : r.getNewChoices(0))
                if(o != r.getChoice())
                    others.add(o);
        assertTrue(others.toString(), others.size() > 3);
    }

    @Test
    public void practiceSaysThePhonemeAndRomajiOfTheClickedKana() throws Exception
    {
        KanaGame game = play("Practice");
        // In the default hiragana script each button shows its kana's hiragana, so pressing it by
        // that text picks the kana.
        Kana k = game.displayedKana[0];
        Gui.press(game, k.h);
        assertEquals("Phoneme: " + k.phoneme() + Data.lineSeparator + "Romaji: " + k.romanization(), Gui.pal());
    }

    @Test
    public void typeRomajiBeginsCountsDownMovesOnAndGivesTheAnswerAtTimeout() throws Exception
    {
        KanaTypeRomaji game = (KanaTypeRomaji)play("Type Romaji");
        // Before Begin the label shows the 8-second limit and the question stays hidden.
        Gui.find(game, JLabel.class, "8 Seconds");
        assertFalse(game.questionLabel.isVisible());
        Gui.press(game, "Begin");
        assertTrue(game.questionLabel.isVisible());
        assertEquals(game.kana.h, game.questionLabel.getText());

        Kana k = game.kana;
        // Gui.type ends with a key release; the right romaji then counts as a correct choice and a
        // new kana is asked.
        Gui.type(Gui.find(game, JTextField.class, null), k.romanization());
        assertTrue(Gui.pal(), Gui.says(1));
        assertNotSame(k, game.kana);

        Gui.press(game, "Pause");
        assertFalse(game.questionLabel.isVisible());
        Gui.press(game, "Resume");
        assertTrue(game.questionLabel.isVisible());
        Gui.press(game, "Pause");

        // The timer's ticks, while it is paused.
        Gui.run(() -> {
            // With 8 left, one tick by hand leaves the label at 7 seconds.
            game.timeRemaining = 8;
            game.actionPerformed(null);
        });
        Gui.find(game, JLabel.class, "7 seconds.");
        Kana asked = game.kana;
        Gui.run(() -> {
            // At 0 a tick runs out the time: Pal gives the asked kana's romaji, the count goes
            // back to 8 and a new kana is asked.
            game.timeRemaining = 0;
            game.actionPerformed(null);
        });
        assertTrue(Gui.pal(), Gui.says(3) && Gui.pal().contains(asked.romanization()));
        Gui.find(game, JLabel.class, "8 seconds.");
        assertNotSame(asked, game.kana);
    }

    @Test
    public void withNoKanaSelectedEachGameLeavesPalsError() throws Exception
    {
        Gui.clickLater(Program.kanaMenu, "Select Kana");
        java.awt.Window w = Gui.window("Select Kana");
        Gui.press(w, "Unselect All");
        Gui.press(w, "Ok");
        Object before = Program.game;
        String[] games = {"Practice", "Click Kana", "Click Romaji", "Click Phoneme", "Click Opposite Kana", "Type Romaji"};
        for(String g : games)
        {
            // Clearing Pal's text first makes the message read after the click come from this
            // game, not the one before.
            Gui.run(() -> Pal.sayError(""));
            Gui.click(Program.kanaGamesMenu, g);
            assertEquals("You need to select kana in the Kana menu before you can do that...", Gui.pal());
            assertSame(before, Program.game);
        }
    }
}
