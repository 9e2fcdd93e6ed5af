/*
 * Drives the vocabulary games through the Vocab Games menu. With no vocabulary, each of the four
 * items only shows a message and keeps the current game. After a three-entry file is added, the
 * test checks the Practice details, right and wrong picks in both click games, three wrong picks
 * naming the answer, and a correct entry and a timeout in Type Romaji.
 */
import static org.junit.Assert.*;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** The vocabulary games. */
public class VocabGamesTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        Gui.start();
    }

    /**
     * The cast fails if the menu item left a game that is not a VocabGame.
     */
    static VocabGame play(String name) throws Exception
    {
        Gui.click(Program.vocabGamesMenu, name);
        return (VocabGame)Program.game;
    }

    @Test
    public void vocabGamesNeedVocabularyThenPraiseNameTheWrongPickAndGiveTheAnswer() throws Exception
    {
        // Kept so each refused menu item can be shown to leave the same game object in place.
        Object before = Program.game;
        for(String g : new String[] {"Practice", "Click Japanese", "Click English", "Type Romaji"})
        {
            Gui.click(Program.vocabGamesMenu, g);
            assertEquals("You need to add vocabulary files in the Vocabulary menu before you can do that...", Gui.pal());
            assertSame(before, Program.game);
        }
        Gui.addVocab(Gui.vocabFile("犬:inu:dog", ":neko:cat", "魚:sakana:fish"));

        VocabGame game = play("Practice");
        VocabItem v = game.displayedVocab[0];
        Gui.press(game, game.buttons[0].getText());
        assertEquals("English: " + v.getEnglish() + Data.lineSeparator + "Romaji: " + v.getRomanization()
                     + Data.lineSeparator + "Kanji: " + v.getKanji(), Gui.pal());

        game = play("Click Japanese");
        assertEquals(game.vocab.getEnglish(), game.questionLabel.getText());
        // Buttons are matched through hiragana converted from the romaji, so this presses the
        // right answer.
        Gui.press(game, Kana.romajiLineToHiragana(game.vocab.getRomanization()));
        assertTrue(Gui.pal(), Gui.says(1));
        // A button text other than the right answer, used as the wrong pick.
        String pick = Gui.wrong(game.buttons, Kana.romajiLineToHiragana(game.vocab.getRomanization()));
        Gui.press(game, pick);
        assertTrue(Gui.pal(), Gui.says(2));
        // Finds the displayed item whose hiragana matches the wrong pick and expects its English
        // in the message.
        for(VocabItem d : game.displayedVocab)
            if(pick.equals(Kana.romajiLineToHiragana(d.getRomanization())))
                assertTrue(Gui.pal().contains(d.getEnglish()));

        game = play("Click English");
        VocabItem asked = game.vocab;
        assertEquals(Kana.romajiLineToHiragana(asked.getRomanization()), game.questionLabel.getText());
        pick = Gui.wrong(game.buttons, asked.getEnglish());
        // The same wrong pick three times; only then is the asked word's English expected.
        for(int i = 0; i < 3; i++)
            Gui.press(game, pick);
        assertTrue(Gui.pal(), Gui.says(3) && Gui.pal().contains(asked.getEnglish()));
        Gui.press(game, game.vocab.getEnglish());
        assertTrue(Gui.pal(), Gui.says(1));

        VocabTypeRomaji typing = (VocabTypeRomaji)play("Type Romaji");
        Gui.find(typing, javax.swing.JLabel.class, "12 Seconds");
        Gui.press(typing, "Begin");
        Gui.type(Gui.find(typing, JTextField.class, null), typing.vocab.getRomanization());
        assertTrue(Gui.pal(), Gui.says(1));
        // Saved before the timeout so the message can be checked against this word.
        asked = typing.vocab;
        // Zeroing the time and calling the handler directly stands in for the timer running out.
        Gui.run(() -> {
            typing.timeRemaining = 0;
            typing.actionPerformed(null);
        });
        assertTrue(Gui.pal(), Gui.says(3) && Gui.pal().contains(asked.getRomanization()));
        Gui.press(typing, "Pause");
    }
}
