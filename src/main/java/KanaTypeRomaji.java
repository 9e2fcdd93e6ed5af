/*
 * Timed typing quiz: one kana is shown and the player types its romanization into a text field.
 * The constructor builds its own one-row layout instead of using the grid-building base
 * constructor, but shares renew and RandomizeChoices with the other games. The pause button
 * starts, pauses and resumes a one-second Swing timer. Each tick counts down, and at zero the miss
 * is recorded, the answer revealed and a new kana drawn. Every key release compares the field with
 * the answer, so a match counts as soon as it is typed.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class KanaTypeRomaji extends KanaGame implements KeyListener {
	private JTextField textField;
	private JButton pauseButton;
	/**
	 * Seconds allowed per question. timeRemaining is reset to it after every answer or timeout.
	 */
	protected int time = 8;
	protected int timeRemaining = time;
	private JLabel timerLabel;
	private Timer timer;
	
	public KanaTypeRomaji(){
	}
	
	public KanaTypeRomaji( int numOfRows ){
		// Implicitly uses the empty base constructor, so the buttons array stays null. Every base
		// method that touches buttons is overridden below.
		rows = 1;
		numOfChoices = 1;
		numOfDisplayedChoices = Math.min(numOfChoices, SelectKana.getNumberOfKana());
		choicePanel = new JPanel();
		questionLabel = new JLabel();
		timerLabel = new JLabel(timeRemaining + " Seconds");
		setOpaque(false);
		setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		setPreferredSize(new Dimension(700, 692));
		
		choicePanel.setLayout(new GridLayout(1, 1, 0, 0));
		choicePanel.setOpaque(false);
		choicePanel.setPreferredSize(new Dimension(700, 50));
		
		commandPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		commandPanel.setPreferredSize(new Dimension(700, 50));
		commandPanel.setOpaque(false);
		
		pauseButton = new JButton("Begin");
		pauseButton.addActionListener(new ActionListener(){
			public void actionPerformed( ActionEvent e ){
				// The button text holds the state: "Begin" and "Resume" both fall to the else
				// branch and start the timer.
				if( pauseButton.getText().equals("Pause") ){
					pauseButton.setText("Resume");
					questionLabel.setVisible(false);
					textField.setEnabled(false);
					timer.stop();
				}else{
					pauseButton.setText("Pause");
					questionLabel.setVisible(true);
					textField.setEnabled(true);
					textField.requestFocusInWindow();
					timer.start();
				}
			}
		});
		choicePanel.add(pauseButton);
		textField = new JTextField();
		textField.addKeyListener(this);
		choicePanel.add(textField);
		
		timerLabel.setVerticalAlignment(SwingConstants.CENTER);
		timerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		timerLabel.setPreferredSize(new Dimension(198, 50));
		questionLabel.setVerticalAlignment(SwingConstants.CENTER);
		questionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		questionLabel.setPreferredSize(new Dimension(198, 50));
		questionLabel.setOpaque(false);
		
		initCommandPanel();
		renew(true);
		kana = (Kana)randomizeChoices.getChoice();
		setAllFonts(Data.font);
		refreshColors();
		add(commandPanel);
		add(choicePanel);
		
		timer = new Timer(1000, null);
		// Ticks once a second after a one-second delay, but only once the pause button calls
		// start.
		timer.setInitialDelay(1000);
		timer.addActionListener(this);
		timer.setRepeats(true);
		
		// Hidden and disabled until Begin is pressed, so the kana can't be seen or answered before
		// the clock runs.
		questionLabel.setVisible(false);
		textField.setEnabled(false);
	}

	public void setLables(){
		if( Program.properties.getProperty("kana", "hiragana").equals("hiragana") )
			questionLabel.setText(kana.h);
		else
			questionLabel.setText(kana.k);
	}	
	
	protected void initCommandPanel() {
		commandPanel.setLayout(new GridLayout(1, 2, 10, 10));
		commandPanel.add(timerLabel);
		commandPanel.add(questionLabel);
	}

	public void wrongChoice(int buttonClicked) {
	}
	
	//this game has no choice buttons to disable
	public void disableExcessButtons(){
	}
	
	public void setAllFonts( Font f ){
		timerLabel.setFont(f);
		questionLabel.setFont(f);
		textField.setFont(f);
		pauseButton.setFont(f);
	}
	
	public void refreshColors(){
		timerLabel.setForeground(ProgramColors.text);
		timerLabel.setBackground(ProgramColors.background);
		questionLabel.setForeground(ProgramColors.text);
		questionLabel.setBackground(ProgramColors.background);
		textField.setForeground(ProgramColors.text);
		textField.setBackground(ProgramColors.background);
		textField.setBorder(ProgramColors.bevelBorderUp);
		pauseButton.setForeground(ProgramColors.text);
		pauseButton.setBackground(ProgramColors.button);
		pauseButton.setBorder(ProgramColors.bevelBorderUp);
		// Removed first, so repeated color refreshes leave one listener on pauseButton.
		pauseButton.removeMouseListener(Program.bbListener);
		pauseButton.addMouseListener(Program.bbListener);
	}
	
	public void setLabels() {
		if( Program.properties.getProperty("kana", "hiragana").equals("hiragana") ){
			questionLabel.setText(kana.h);
		}else{
			questionLabel.setText(kana.k);
		}
		
	}

	public void keyTyped(KeyEvent arg0) {
		
	}

	public void keyPressed(KeyEvent arg0) {
	}

	public void keyReleased(KeyEvent arg0) {
		JTextField text = (JTextField)arg0.getSource();
		// Needs an exact, case-sensitive match with the romanization. Partial or wrong text just
		// stays in the field with no penalty.
		if( text.getText().equals(kana.romanization()) ){
			correctInARow++;
			wrongInARow = 0;
			Pal.correctChoice(correctInARow);
			timeRemaining = time;
			timerLabel.setText(timeRemaining +" seconds.");
			renew(false);
			textField.setText("");
		}
	}

	public void actionPerformed( ActionEvent e ){
		// If another game has replaced this one, the timer stops on its next tick and is dropped.
		if( Program.game != this ){
			timer.stop();
			timer = null;
		}else if( timeRemaining == 0 ){
			correctInARow = 0;
			wrongInARow++;
			// Recorded as a wrong choice in the chooser before the answer is revealed and a new
			// round is drawn.
			randomizeChoices.wrongChoiceChosen();
			Pal.forceNextQuestion(wrongInARow, kana.romanization());
			timeRemaining = time;
			timerLabel.setText(timeRemaining +" seconds.");
			renew(false);
			textField.setText("");
		}else
			timerLabel.setText(--timeRemaining +" seconds.");
	}
	
}
