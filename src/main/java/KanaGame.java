/*
 * Base panel for kana quizzes, with a command strip on top holding the question and a rows-by-rows
 * grid of buttons below. Clicks go from actionPerformed to choiceSelected, which compares the
 * clicked kana with the current one and updates both streak counters. It then either calls renew
 * for a fresh round or hands the miss to the subclass's wrongChoice. renew rebuilds the chooser
 * when the selection changed or a resize is asked, then draws new choices and a target kana and
 * relabels the buttons. Subclasses supply initCommandPanel and wrongChoice, and several override
 * setLabels.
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
import javax.swing.SwingConstants;

public abstract class KanaGame extends JPanel implements ActionListener, CustomizeableComponent{
	protected int correctInARow = 0;
	protected int wrongInARow = 0;
	/**
	 * Subclasses force a new question on every chances-th consecutive miss.
	 */
	protected int chances = 3;
	protected JPanel commandPanel;
	protected JPanel choicePanel;
	protected Kana kana;
	protected JLabel questionLabel;
	protected Kana[] displayedKana;
	protected JButton[] buttons;
	protected RandomizeChoices randomizeChoices;
	protected int numOfChoices;
	protected int rows;
	protected int numOfDisplayedChoices;	/* matches the number of used buttons to the number of Kana selected
											 * There may be numOfChoices buttons that show Kana items but the
											 * number of Kana displayed will be no higher than the number of Kana selected.
											 * If there are fewer selected, the excess buttons are disabled so they can't be used.
											 */
	
	public KanaGame(){
	}
	
	//provide the line size. (3 makes a 3x3 grid, etc.)
	public KanaGame( int _rows ){
		rows = _rows;
		numOfChoices = rows*rows;
		numOfDisplayedChoices = Math.min(numOfChoices, SelectKana.getNumberOfKana());	//there may be fewer selected Kana than the displayed Buttons (numOfChoices)
		choicePanel = new JPanel();
		questionLabel = new JLabel();
		setOpaque(false);
		setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		setPreferredSize(new Dimension(700, 692));
		
		choicePanel.setLayout(new GridLayout(rows, rows, 0, 0));
		choicePanel.setOpaque(false);
		choicePanel.setPreferredSize(new Dimension(700, 642));
		
		commandPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		commandPanel.setPreferredSize(new Dimension(700, 50));
		commandPanel.setOpaque(false);
		
		buttons = new JButton[numOfChoices];
		for(int i = 0; i < numOfChoices; i++){
			buttons[i] = new JButton();
			// The index string is parsed back in actionPerformed to find which kana was clicked.
			buttons[i].setActionCommand(""+i);
			buttons[i].addActionListener(this);
			buttons[i].addMouseListener(Program.bbListener);
			choicePanel.add(buttons[i]);
		}
		questionLabel.setVerticalAlignment(SwingConstants.CENTER);
		questionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		questionLabel.setPreferredSize(new Dimension(396, 50));
		questionLabel.setOpaque(false);
		// Called from the constructor, so overrides run before the subclass's own field
		// initializers and constructor body.
		initCommandPanel();
		// Passing true makes renew create randomizeChoices, which is still null at this point.
		renew(true);
		kana = (Kana)randomizeChoices.getChoice();
		setAllFonts(Data.font);
		refreshColors();
		add(commandPanel);
		add(choicePanel);
	}
	
	//disable excess buttons so end users can't select them
	protected void disableExcessButtons(){
		for(int i = 0; i < numOfChoices; i++){
			if( i < numOfDisplayedChoices )
				buttons[i].setEnabled(true);
			else{
				buttons[i].setEnabled(false);
				buttons[i].setText("");
			}
		}
	}
	
	public void renew( boolean _resize ){
		// Rebuilding only on a changed selection keeps the chooser's state between ordinary
		// rounds, and clearing the flag stops the next renew from rebuilding again.
		if( SelectKana.selectedChanged || _resize ){
			// Example: 9 buttons with 4 selected kana gives 4 enabled buttons and a chooser over
			// 4.
			numOfDisplayedChoices = Math.min(numOfChoices, SelectKana.getNumberOfKana());
			disableExcessButtons();
			randomizeChoices = new RandomizeChoices(SelectKana.getSelectedKana(), numOfDisplayedChoices);
			SelectKana.selectedChanged = false;
			displayedKana = new Kana[numOfDisplayedChoices];
		}
		// The returned array must hold at least numOfDisplayedChoices items, and all of them must
		// be Kana.
		Object[] displayedObjects = randomizeChoices.getNewChoices(correctInARow);
		for(int i = 0; i < numOfDisplayedChoices; i++){
			displayedKana[i] = (Kana)displayedObjects[i];
		}
		kana = (Kana)randomizeChoices.getChoice();
		setLabels();
	}
	
	protected abstract void initCommandPanel();
	
	public void setAllFonts( Font f ){
		// The question and every button use a 50-point copy of the given font.
		Font largeFont = f.deriveFont(50.0f);
		questionLabel.setFont(largeFont);
		for(int i = 0; i < numOfChoices; i++)
			buttons[i].setFont(largeFont);
	}
	
	public void refreshColors(){
		questionLabel.setForeground(ProgramColors.text);
		questionLabel.setBackground(ProgramColors.background);
		for(int i = 0; i < numOfChoices; i++){
			buttons[i].setBorder(ProgramColors.bevelBorderUp);
			buttons[i].setForeground(ProgramColors.text);
			buttons[i].setBackground(ProgramColors.button);
		}
	}
	
	public void setLabels(){
		if( Program.properties.getProperty("kana", "hiragana").equals("hiragana") ){
			for( int i = 0; i < numOfDisplayedChoices; i++)
				buttons[i].setText(displayedKana[i].h);
		}else{
			for( int i = 0; i < numOfDisplayedChoices; i++)
				buttons[i].setText(displayedKana[i].k);
		}
	}
	
	public void choiceSelected( int buttonClicked ){
		// A right answer ends any miss streak and starts a new round. A wrong one resets the
		// correct streak and leaves the rest to the subclass.
		if( displayedKana[buttonClicked].equals(kana) ){
			correctInARow++;
			wrongInARow = 0;
			Pal.correctChoice(correctInARow);
			renew(false);
		}else{
			wrongInARow++;
			correctInARow = 0;
			wrongChoice(buttonClicked);
		}
	}
	
	public abstract void wrongChoice( int buttonClicked );
	
	public void actionPerformed( ActionEvent e ){
		if( e.getSource() instanceof JButton ){
			// Relies on each button's action command being its numeric index, as set in the
			// constructor.
			choiceSelected(Integer.parseInt(e.getActionCommand()));
		}
	}
}
