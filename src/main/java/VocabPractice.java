import java.awt.GridLayout;

public class VocabPractice extends VocabGame
{

    public VocabPractice()
    {}

    public VocabPractice(int n)
    {
        super(n);
    }

    protected void initCommandPanel()
    {
        commandPanel.setLayout(new GridLayout(1,1,10,10));
    }

    //shouldnt do anything when clicked wrongly in a practice game
    public void wrongChoice(int i)
    {}

    /**
     * Replaces scoring: no streaks change and no new choices are drawn.
     */
    public void choiceSelected(int i)
    {
        Pal.say(displayedVocab[i]);
    }

}
