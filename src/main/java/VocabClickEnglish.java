/*
 * A quiz in which the question label shows a Japanese word and the buttons show English meanings.
 * The script used for the Japanese text follows the "vocab" property, which defaults to hiragana.
 */
import java.awt.GridLayout;

public class VocabClickEnglish extends VocabGame
{

    public VocabClickEnglish()
    {}

    public VocabClickEnglish(int n)
    {
        super(n);
    }

    protected void initCommandPanel()
    {
        commandPanel.setLayout(new GridLayout(1,1,10,10));
        commandPanel.add(questionLabel);
    }

    public void wrongChoice(int i)
    {
        // Forces a new question on every third consecutive miss (wrongInARow 3, 6, ...), because
        // chances is 3 and the streak is not reset here. Other misses show the clicked word in the
        // chosen script.
        if(wrongInARow%chances == 0)
        {
            Pal.forceNextQuestion(wrongInARow,vocab.getEnglish());
            renew(false);
        }
        else
        {
			randomizeChoices.wrongChoiceChosen();
            if(Program.properties.getProperty("vocab","hiragana").equals("hiragana"))
                Pal.wrongChoice(wrongInARow,"\""+Kana.romajiLineToHiragana(displayedVocab[i].getRomanization())+"\"");
            else if(Program.properties.getProperty("vocab","hiragana").equals("katakana"))
                Pal.wrongChoice(wrongInARow,"\""+Kana.romajiLineToKatakana(displayedVocab[i].getRomanization())+"\"");
            else if(Program.properties.getProperty("vocab","hiragana").equals("kanji"))
                Pal.wrongChoice(wrongInARow,"\""+displayedVocab[i].getKanji()+"\"");
           else
                Pal.wrongChoice(wrongInARow,"\""+displayedVocab[i].getRomanization()+"\"");
        }
    }

    public void setLabels()
    {
        // Buttons beyond numOfDisplayedChoices are skipped, since disableExcessButtons has already
        // blanked them.
        for (int i = 0; i < numOfDisplayedChoices; ++i)
            buttons[i].setText(displayedVocab[i].getEnglish());


        // Any property value other than the four listed leaves the question label unchanged.
        if(Program.properties.getProperty("vocab","hiragana").equals("hiragana"))
            questionLabel.setText(Kana.romajiLineToHiragana(vocab.getRomanization()));
        else if(Program.properties.getProperty("vocab","hiragana").equals("katakana"))
            questionLabel.setText(Kana.romajiLineToKatakana(vocab.getRomanization()));
        else if(Program.properties.getProperty("vocab","hiragana").equals("romaji"))
            questionLabel.setText(vocab.getRomanization());
        else if(Program.properties.getProperty("vocab","hiragana").equals("kanji"))
            questionLabel.setText(vocab.getKanji());


    }

}
