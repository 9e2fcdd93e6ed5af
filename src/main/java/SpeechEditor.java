/*
 * Builds a dialog for editing a Speech: the phrases, percentage tiers and image for each
 * situation. init must run once first, because every widget is a static field that it creates.
 * showDialog then binds the Speech and selects the first situation, which sets off a chain through
 * the shared listener. The situation event refills the percent box, selecting a tier loads its
 * phrases and selects its image, and the image event shows the preview and writes that image
 * number back into the Speech. Each button works on the situation and tier selected at the moment
 * of the click, then reloads the phrase list or rebuilds the tier box.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class SpeechEditor
{

    private static JComboBox situationBox;
    private static JComboBox percentBox;
    private static JComboBox imageBox;

    private static JList speechList;
    private static JScrollPane speechScrollPane;
    private static JTextField speechField;
    private static JLabel speechFieldLabel;

    private static JButton addPhraseButton;
    private static JButton replaceButton;
    private static JButton deleteButton;
    private static JButton addPercentageButton;
    private static JButton deletePercentageButton;
    private static JButton saveButton;
    private static JButton closeButton;
    private static JLabel imagePreview;

    private static JDialog speechDialog;
    /**
     * The Speech being edited, assigned by showDialog. The listener dereferences it on every
     * event, so it must be set before any box or button event reaches the listener.
     */
    private static Speech speech;

    /**
     * A single listener instance serves every box and button and tells them apart by comparing the
     * event source.
     */
    private static SpeechEditorListener listener;
    private static JLayeredPane layeredPane;

    private static JLabel situationLabel;
    private static JLabel percentLabel;
    private static JLabel imageLabel;

    /**
     * Creates and lays out all widgets. It must run before showDialog, setAllFonts or
     * refreshColors, which all use the fields it fills.
     */
    public static void init()
    {
        listener=new SpeechEditorListener();
        // The dialog is owned by the main program frame.
        speechDialog=new JDialog(Program.frame,"Speech Editor");

        // A JLayeredPane has no layout manager, so each panel is placed by the setBounds calls
        // below. The preferred size given later is what pack uses for the dialog.
        layeredPane=new JLayeredPane();
        layeredPane.setOpaque(true);

        situationLabel=new JLabel("Situation: ");
        situationLabel.setOpaque(false);
        situationBox=new JComboBox(Data.situations);
        percentLabel=new JLabel("% Required: ");
        percentLabel.setOpaque(false);
        percentBox=new JComboBox();
        imageLabel=new JLabel("Image # : ");
        imageLabel.setOpaque(false);
        imageBox=new JComboBox();
        speechList=new JList();
        speechScrollPane=new JScrollPane(speechList);
        speechScrollPane.setOpaque(false);
        speechScrollPane.setBorder(BorderFactory.createTitledBorder("Phrases"));
        speechField=new JTextField();
        speechField.setBorder(BorderFactory.createTitledBorder("New Phrase Or %"));
        speechFieldLabel=new JLabel("Note: %, #, and * are wildcards for round percentage, number in a row, and last selection");
        speechFieldLabel.setOpaque(false);
        addPhraseButton=new JButton("Add Phrase");
        replaceButton=new JButton("Replace Phrase");
        deleteButton=new JButton("Delete Phrase");
        addPercentageButton=new JButton("Add %");
        deletePercentageButton=new JButton("Delete %");
        saveButton=new JButton("Save as...");
        closeButton=new JButton("Close");

        addPhraseButton.setBackground(Color.white);
        replaceButton.setBackground(Color.white);
        deleteButton.setBackground(Color.white);
        addPercentageButton.setBackground(Color.white);
        deletePercentageButton.setBackground(Color.white);
        saveButton.setBackground(Color.white);
        closeButton.setBackground(Color.white);
        imagePreview=new JLabel();

        layeredPane.setPreferredSize(new Dimension(900,700));
        speechScrollPane.setPreferredSize(new Dimension(600,470));
        speechField.setPreferredSize(new Dimension(600,60));

        situationBox.addActionListener(listener);
        percentBox.addActionListener(listener);
        imageBox.addActionListener(listener);
        addPhraseButton.addActionListener(listener);
        replaceButton.addActionListener(listener);
        deleteButton.addActionListener(listener);
        addPercentageButton.addActionListener(listener);
        deletePercentageButton.addActionListener(listener);
        saveButton.addActionListener(listener);
        closeButton.addActionListener(listener);

        // The buttons also share the program-wide mouse listener that VocabGame's answer buttons
        // use.
        addPhraseButton.addMouseListener(Program.bbListener);
        replaceButton.addMouseListener(Program.bbListener);
        deleteButton.addMouseListener(Program.bbListener);
        addPercentageButton.addMouseListener(Program.bbListener);
        deletePercentageButton.addMouseListener(Program.bbListener);
        saveButton.addMouseListener(Program.bbListener);
        closeButton.addMouseListener(Program.bbListener);

        JPanel boxPanel=new JPanel(new GridLayout(1,6,5,5));
        boxPanel.setOpaque(false);
        boxPanel.add(situationLabel);
        boxPanel.add(situationBox);
        boxPanel.add(percentLabel);
        boxPanel.add(percentBox);
        boxPanel.add(imageLabel);
        boxPanel.add(imageBox);

        JPanel speechPanel=new JPanel();
        speechPanel.setOpaque(false);
        speechPanel.add(speechScrollPane);
        speechPanel.add(speechField);
        speechPanel.add(speechFieldLabel);

        // Two rows of four cells hold seven buttons, so the last cell stays empty.
        JPanel buttonPanel=new JPanel(new GridLayout(2,4,5,5));
        buttonPanel.setOpaque(false);
        buttonPanel.add(addPhraseButton);
        buttonPanel.add(replaceButton);
        buttonPanel.add(deleteButton);
        buttonPanel.add(addPercentageButton);
        buttonPanel.add(deletePercentageButton);
        buttonPanel.add(saveButton);
        buttonPanel.add(closeButton);

        layeredPane.add(boxPanel);
        layeredPane.add(speechPanel);
        layeredPane.add(buttonPanel);
        layeredPane.add(imagePreview);

        // The three panels stack down the left 600 pixels, starting at 10, 45 and 615 from the
        // top, while the preview fills the strip from x=620 on the right.
        boxPanel.setBounds(10,10,600,25); 
        speechPanel.setBounds(10,45,600,560); 
        buttonPanel.setBounds(10,615,600,75); 
        imagePreview.setBounds(620,0,300,700); 

        // refreshColors casts both titled borders back to TitledBorder, so it must come after the
        // createTitledBorder calls above.
        setAllFonts(Data.font);
        speechDialog.getContentPane().add(layeredPane);
        refreshColors();

        speechDialog.pack();

    }


    /**
     * Binds s for editing and shows the dialog. The dialog is created without a modality flag, so
     * this call returns at once.
     */
    public static void showDialog(Speech s)
    {
        speech=s;
        speechDialog.setVisible(true);

        // Clearing first keeps image indices in step with s.sprites when a different Speech is
        // shown. The percent box is cleared too, so the image event fired by the first addItem
        // finds no tier selected and stores nothing into the new Speech.
        percentBox.removeAllItems();
        imageBox.removeAllItems();

        // Adds one image entry per sprite, holding its own index, so an image box index is also an
        // index into s.sprites.
        for(int i=0;i<s.sprites.length;i++)
        {
            imageBox.addItem(new Integer(i));
        }

        // Selecting situation 0 fires the listener even when it is already selected, which
        // rebuilds the tier box for the newly bound Speech.
        situationBox.setSelectedIndex(0);

    }


    /**
     * Only the phrase list and the entry field get the 30-point version of f; labels, boxes and
     * buttons keep their own fonts.
     */
    public static void setAllFonts(Font f)
    {
        Font largeFont=f.deriveFont(30f);
        speechList.setFont(largeFont);
        speechField.setFont(largeFont);
    }




    /**
     * Applies the current ProgramColors theme. It only reassigns colors and borders, so it can run
     * again whenever the theme changes.
     */
    public static void refreshColors()
    {
        layeredPane.setBackground(ProgramColors.background);
        speechDialog.getContentPane().setBackground(ProgramColors.background);
        speechScrollPane.setBackground(ProgramColors.background);

        ((TitledBorder)(speechScrollPane.getBorder())).setTitleColor(ProgramColors.text);
        ((TitledBorder)(speechField.getBorder())).setTitleColor(ProgramColors.text);
        speechFieldLabel.setForeground(ProgramColors.text);
        speechField.setBackground(ProgramColors.background);
        speechField.setForeground(ProgramColors.text);

        situationLabel.setForeground(ProgramColors.text);
        percentLabel.setForeground(ProgramColors.text);
        imageLabel.setForeground(ProgramColors.text);

        speechList.setForeground(ProgramColors.text);
        speechList.setBackground(ProgramColors.background);

        addPhraseButton.setBackground(ProgramColors.button);
        addPhraseButton.setForeground(ProgramColors.text);
        addPhraseButton.setBorder(ProgramColors.bevelBorderUp);
        replaceButton.setBackground(ProgramColors.button);
        replaceButton.setForeground(ProgramColors.text);
        replaceButton.setBorder(ProgramColors.bevelBorderUp);
        deleteButton.setBackground(ProgramColors.button);
        deleteButton.setForeground(ProgramColors.text);
        deleteButton.setBorder(ProgramColors.bevelBorderUp);
        addPercentageButton.setBackground(ProgramColors.button);
        addPercentageButton.setForeground(ProgramColors.text);
        addPercentageButton.setBorder(ProgramColors.bevelBorderUp);
        deletePercentageButton.setBackground(ProgramColors.button);
        deletePercentageButton.setForeground(ProgramColors.text);
        deletePercentageButton.setBorder(ProgramColors.bevelBorderUp);
        saveButton.setBackground(ProgramColors.button);
        saveButton.setForeground(ProgramColors.text);
        saveButton.setBorder(ProgramColors.bevelBorderUp);
        closeButton.setBackground(ProgramColors.button);
        closeButton.setForeground(ProgramColors.text);
        closeButton.setBorder(ProgramColors.bevelBorderUp);
    }

    private static class SpeechEditorListener implements ActionListener
    {
        SpeechEditorListener()
        {}

        public void actionPerformed(ActionEvent e)
        {
            Object source=e.getSource();

            // All four indices are read before branching, so each branch sees the selections as
            // they stood when the event fired, with -1 where nothing is selected.
            int situationIndex=situationBox.getSelectedIndex();
            int percentIndex=percentBox.getSelectedIndex();
            int imageIndex=imageBox.getSelectedIndex();
            int phraseIndex=speechList.getSelectedIndex();

            if(source==situationBox)
            {
                // Clearing and refilling the tier box fires nested events on it. Each nested event
                // re-reads the indices, and the tier branch skips any that arrive with no
                // selection.
                percentBox.removeAllItems();

                for(int i=0;i<speech.situations[situationIndex].tiers.length;i++)
                {
                    // Entries hold each tier's percentage in array order. For example, tiers {25,
                    // 50, 100} give three entries, so a box index equals a tier index.
                    percentBox.addItem(new Integer(speech.situations[situationIndex].tiers[i]));
                }
                percentBox.setSelectedIndex(0);

            }

            else if(source==percentBox)
            {
                // -1 arrives while the box is being cleared, or while it is refilled before
                // anything is selected.
                if(percentIndex>=0)
                {
                    speechList.setListData((String[])speech.situations[situationIndex].phrases[percentIndex]);
                    // Selecting the tier's stored image fires the image branch, which shows the
                    // preview and writes the same image number back for this tier.
                    imageBox.setSelectedIndex(speech.situations[situationIndex].images[percentIndex]);
                }
            }


            else if(source==imageBox)
            {
                if(imageIndex>=0)
                {
                    // The preview path is the Speech's image folder, then the platform file
                    // separator, then the sprite name at the chosen index.
                    imagePreview.setIcon(new ImageIcon(speech.imageFolder+Data.fileSeparator+speech.sprites[imageIndex]));
                    if(percentIndex>=0 && situationIndex>=0)
                    {
                        // Stores the chosen image for the selected tier of the selected situation.
                        // The image comes first in the arguments, the tier second.
                        speech.situations[situationIndex].setImage(imageIndex,percentIndex);
                    }
                }
            }

            else if(source==deleteButton)
            {
                if(phraseIndex>=0)
                {
                    speech.situations[situationIndex].removeSpeech(phraseIndex,percentIndex);
                    speechList.setListData((String[])speech.situations[situationIndex].phrases[percentIndex]);
                    // Moves the selection to the row above the removed one: deleting row 3 selects
                    // row 2. Deleting row 0 passes -1, which leaves no row selected.
                    speechList.setSelectedIndex(phraseIndex-1);
                }
            }

            else if(source==addPhraseButton)
            {
                // Appends whatever the field holds to the selected tier. The list is then reloaded
                // from the Speech rather than edited in place.
                speech.situations[situationIndex].addSpeech(speechField.getText(),percentIndex);
                speechList.setListData((String[])speech.situations[situationIndex].phrases[percentIndex]);

            }

            else if(source==replaceButton)
            {
                if(phraseIndex>=0)
                {
                    speech.situations[situationIndex].replaceSpeech(speechField.getText(),phraseIndex,percentIndex);
                    speechList.setListData((String[])speech.situations[situationIndex].phrases[percentIndex]);
                    // Reselects the replaced row so it stays highlighted after the list data is
                    // swapped.
                    speechList.setSelectedIndex(phraseIndex);
                }
            }


            else if(source==addPercentageButton)
            {
                try
                {
                    // Only whole numbers from 1 to 100 become tiers. "50" adds a 50% tier using
                    // the current image, "0" or "150" is ignored, and "abc" only prints the
                    // message.
                    int p = (Integer.parseInt(speechField.getText()));
                    if(p > 0 && p < 101)
                    {
                        speech.situations[situationIndex].addTier(p,imageIndex);
                        // Reselecting the same situation still fires the listener, which rebuilds
                        // the tier box so the new tier appears.
                        situationBox.setSelectedIndex(situationIndex) ;
                    }
                }
                catch(NumberFormatException ex)
                {
                    System.out.println("Number Format Error");
                }
            }

            else if(source==deletePercentageButton)
            {
                // Removes the selected tier, then reselects the situation so the tier box is
                // rebuilt from the tiers that remain.
                speech.situations[situationIndex].removeTier(percentIndex);
                situationBox.setSelectedIndex(situationIndex) ;
            }

            else if(source==saveButton)
            {
                speech.saveSpeech();
            }

            else if(source==closeButton)
            {
                // Only hides the dialog; the widgets and the bound Speech remain until the next
                // showDialog.
                speechDialog.setVisible(false);
            }

        }
    }

}
