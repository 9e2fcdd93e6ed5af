/*
 * A quiz in which the question label shows an English meaning and the buttons show Japanese words
 * in the script chosen by the "vocab" property.
 */
import java.awt.GridLayout;

public class VocabClickJapanese extends VocabGame
{

    public VocabClickJapanese()
    {}

    public VocabClickJapanese(int n)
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
        // On every third consecutive miss, the correct word is shown in the chosen script and a
        // new question is drawn. Any unlisted setting falls back to plain romanization.
        if(wrongInARow%chances == 0)
        {
            String answer;
            if(Program.properties.getProperty("vocab","hiragana").equals("hiragana"))
                answer = Kana.romajiLineToHiragana(vocab.getRomanization());
            else if(Program.properties.getProperty("vocab","hiragana").equals("katakana"))
                answer = Kana.romajiLineToKatakana(vocab.getRomanization());
            else if(Program.properties.getProperty("vocab","hiragana").equals("kanji"))
                answer = vocab.getKanji();
           else
                answer = vocab.getRomanization();

            Pal.forceNextQuestion(wrongInARow,answer);
            renew(false);
        }
        else
        {
            randomizeChoices.wrongChoiceChosen();
            Pal.wrongChoice(wrongInARow,displayedVocab[i].getEnglish());
        }
    }

    public void setLabels()
    {
        // Button texts come from the base class, in the chosen script.
        super.setLabels();

        // Both branches set the English meaning, so the question reads the same in every mode.
        if(Program.properties.getProperty("vocab","hiragana").equals("hiragana"))
            questionLabel.setText(vocab.getEnglish());
        else
            questionLabel.setText(vocab.getEnglish());

    }

}
