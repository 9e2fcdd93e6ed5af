/*
 * Provides the shared multiple-choice vocabulary quiz panel: a command strip for the question
 * above a grid of rows×2 answer buttons. The constructor builds the buttons, lets the subclass
 * fill the command strip, and draws the first question through renew. A click passes the button's
 * index, taken from its action command, to choiceSelected. That method compares the chosen item
 * with the question, updates the two streak counters, and then either calls renew for a new
 * question or hands the miss to the subclass. Words and selection changes come from SelectVocab,
 * and the display script comes from the "vocab" property.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class VocabGame extends JPanel implements ActionListener,CustomizeableComponent
{
    protected int correctInARow=0;
    protected int wrongInARow=0;
    /**
     * Subclasses force the next question whenever wrongInARow is a multiple of this value.
     */
    protected int chances=3;

    protected JPanel commandPanel;
    protected JPanel choicePanel;
    protected VocabItem vocab;

    protected JLabel questionLabel;

    protected VocabItem[] displayedVocab;
    protected JButton[] buttons;

    protected RandomizeChoices randomizeChoices;

    protected int numOfChoices;
    protected int rows;
    /**
     * numOfChoices is the button count (rows×2). numOfDisplayedChoices is how many buttons are
     * filled, capped by the number of selected words.
     */
    protected int numOfDisplayedChoices;

    public VocabGame()
    {}

    public VocabGame(int n)
    {
        rows=n;

        numOfChoices=rows*2;
        // For example, rows 3 gives 6 buttons. With only 4 words selected, 4 are shown and the
        // last 2 are disabled and blank.
        numOfDisplayedChoices=Math.min(numOfChoices,SelectVocab.getNumberOfVocabItems());
        choicePanel=new JPanel();
        questionLabel=new JLabel();

        setOpaque(false);
        setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
        setPreferredSize(new Dimension(700,692));

        choicePanel.setLayout(new GridLayout(rows,2,0,0));
        choicePanel.setOpaque(false);
        choicePanel.setPreferredSize(new Dimension(700,642));

        commandPanel=new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
        commandPanel.setPreferredSize(new Dimension(700,50));
        commandPanel.setOpaque(false);

        buttons=new JButton[numOfChoices];

        for (int i = 0; i < numOfChoices; ++i)
        {
            buttons[i] = new JButton();
            // The action command carries the button's index, which actionPerformed parses back.
            buttons[i].setActionCommand(""+i);
            buttons[i].addActionListener(this);
            buttons[i].addMouseListener(Program.bbListener);
            choicePanel.add(buttons[i]);
        }

        questionLabel.setPreferredSize(new Dimension(396,50));
        questionLabel.setOpaque(false);

        // Called from this constructor, so subclass overrides run before the subclass's own field
        // initializers and may use only fields set here.
        initCommandPanel();

        //build the first set of choices and pick the question
        renew(true);
        vocab=(VocabItem)randomizeChoices.getChoice();
        setAllFonts(Data.font);
        refreshColors();
        add(commandPanel);
        add(choicePanel);

    }


    //disables the buttons beyond the number of displayed choices
    protected void disableExcessButtons()
    {
        for (int i = 0; i < numOfChoices; ++i)
        {
            if(i<numOfDisplayedChoices)
                {
                buttons[i].setEnabled(true);
                }
            else
            {
                buttons[i].setEnabled(false);
                buttons[i].setText("");
            }
        }
    }

    //rebuilds the choice set when the selection changed or when forced, then draws new choices
    public void renew(boolean force)
    {
        if(SelectVocab.selectedChanged || force)
        {
            // Replaces both the RandomizeChoices and the displayedVocab array so they match the
            // new selection size. Clearing the flag lets later calls reuse them.
            numOfDisplayedChoices=Math.min(numOfChoices,SelectVocab.getNumberOfVocabItems());
            disableExcessButtons();
            randomizeChoices=new RandomizeChoices(SelectVocab.getSelectedVItems(),numOfDisplayedChoices);
            SelectVocab.selectedChanged=false;
            displayedVocab=new VocabItem[numOfDisplayedChoices];
        }

        // The current correct streak is passed to the randomizer each time a new set is drawn.
        Object[] displayedObjects=randomizeChoices.getNewChoices(correctInARow);
        for(int i=0;i<numOfDisplayedChoices;i++)
        {
            displayedVocab[i]=(VocabItem)displayedObjects[i];
        }
        vocab=(VocabItem)randomizeChoices.getChoice();
        setLabels();
    }

    abstract protected void initCommandPanel();

    public void setAllFonts(Font f)
    {
        f = f.deriveFont(20f);
        questionLabel.setFont(f);
        for (int i = 0; i < numOfChoices; ++i)
            buttons[i].setFont(f);
    }

    public void refreshColors()
    {
        questionLabel.setForeground(ProgramColors.text);
        questionLabel.setBackground(ProgramColors.background);

        for (int i = 0; i < numOfChoices; ++i)
        {
            buttons[i].setBorder(ProgramColors.bevelBorderUp);
            buttons[i].setForeground(ProgramColors.text);
            buttons[i].setBackground(ProgramColors.button);
        }
    }

    /**
     * An unrecognized property value leaves the button texts as they were.
     */
    public void setLabels()
    {
        if(Program.properties.getProperty("vocab","hiragana").equals("hiragana"))
        {
            for (int i = 0; i < numOfDisplayedChoices; ++i)
                buttons[i].setText(Kana.romajiLineToHiragana(displayedVocab[i].getRomanization()));
        }

        else if(Program.properties.getProperty("vocab","hiragana").equals("katakana"))
        {
            for (int i = 0; i < numOfDisplayedChoices; ++i)
                buttons[i].setText(Kana.romajiLineToKatakana(displayedVocab[i].getRomanization()));

        }

        else if(Program.properties.getProperty("vocab","hiragana").equals("romaji"))
        {
            for (int i = 0; i < numOfDisplayedChoices; ++i)
                buttons[i].setText(displayedVocab[i].getRomanization());

        }

        else if(Program.properties.getProperty("vocab","hiragana").equals("kanji"))
        {
            for (int i = 0; i < numOfDisplayedChoices; ++i)
                buttons[i].setText(displayedVocab[i].getKanji());
        }
    }

    public void choiceSelected(int i)
    {
        // displayedVocab[i] is typed VocabItem, so this calls VocabItem's own equals(VocabItem),
        // which compares all four fields.
        if(displayedVocab[i].equals(vocab))
        {
            correctInARow++;
            wrongInARow=0;
            Pal.correctChoice(correctInARow);
            // Draws a new question; the choice set is rebuilt only if the word selection changed.
            renew(false);
        }
        else
        {
            wrongInARow++;
            correctInARow=0;
            wrongChoice(i);
        }
    }

    abstract public void wrongChoice(int i);

    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource() instanceof JButton)
        {
            choiceSelected(Integer.parseInt(e.getActionCommand()));
        }
    }
}
