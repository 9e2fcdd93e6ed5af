/*
 * Runs a timed typing drill: the current vocab item's romanization is shown converted to hiragana
 * or katakana, and the player types it back in romaji. A one-second Swing timer, with this object
 * as its listener, counts timeRemaining down and counts a miss when it hits zero. keyReleased
 * checks the text field after every key and counts a hit on a match. Both outcomes reset the
 * countdown, call renew(false) and clear the field, so timer ticks and typing share the streak
 * counters and the current vocab.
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

public class VocabTypeRomaji extends VocabGame implements KeyListener
{
	private JLabel			timerLabel;
	private JButton			pauseButton;
	/**
	 * Seconds allowed per question; timeRemaining is reset to this after every hit or miss.
	 */
	protected int		time			= 12;
	protected int 		timeRemaining	= time;
	private Timer			timer;
	private JTextField		textField;

	public VocabTypeRomaji()
	{
		
	}
	
	public VocabTypeRomaji(int rows)
	{
		this.rows=1;
		numOfChoices = 1;
		numOfDisplayedChoices = Math.min(numOfChoices, SelectKana.getNumberOfKana());
		choicePanel = new JPanel();
		questionLabel = new JLabel();
		timerLabel = new JLabel(timeRemaining + " Seconds");
		
		setOpaque(false);
		setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		setPreferredSize(new Dimension(700, 692));
		choicePanel.setLayout(new GridLayout(1,1,0,0));
		choicePanel.setOpaque(false);
		choicePanel.setPreferredSize(new Dimension(700, 50));
		commandPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		commandPanel.setPreferredSize(new Dimension(700, 50));
		commandPanel.setOpaque(false);
		pauseButton = new JButton("Begin");
		pauseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The button's own text is the pause state: "Pause" means running, and both
				// "Begin" and "Resume" fall to the else branch and start the timer.
				if(pauseButton.getText().equals("Pause"))
				{
					pauseButton.setText("Resume");
					questionLabel.setVisible(false);
					textField.setEnabled(false);
					timer.stop();
				}
				else
				{
					pauseButton.setText("Pause");
					questionLabel.setVisible(true);
					textField.setEnabled(true);
					// Focus moves to the field so typing works at once after Begin or Resume
					// without clicking.
					textField.requestFocusInWindow();
					timer.start();
				}
			}
		});
		choicePanel.add(pauseButton);
		
		textField = new JTextField();
		textField.addKeyListener(this);
		choicePanel.add(textField);
		timerLabel.setPreferredSize(new Dimension(198, 50));
		timerLabel.setVerticalAlignment(SwingConstants.CENTER);
		timerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		timerLabel.setPreferredSize(new Dimension(198, 50));
		questionLabel.setVerticalAlignment(SwingConstants.CENTER);
		questionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		questionLabel.setPreferredSize(new Dimension(198, 50));
		questionLabel.setOpaque(false);
		
		initCommandPanel();
		renew(true);
		vocab=(VocabItem) randomizeChoices.getChoice();
		setAllFonts(Data.font);
		refreshColors();
		add(commandPanel);
		add(choicePanel);
		// ticks once per second; the game stays hidden until "Begin" is pressed
		timer = new Timer(1000, null);
		timer.setInitialDelay(1000);
		timer.addActionListener(this);
		timer.setRepeats(true);
		questionLabel.setVisible(false);
		textField.setEnabled(false);
	}
	
	public void setLables()
	{
		if(Program.properties.getProperty("kana", "hiragana").equals("hiragana"))
			questionLabel.setText(Kana.romajiLineToHiragana(vocab.getRomanization()));
		else
			questionLabel.setText(Kana.romajiLineToKatakana(vocab.getRomanization()));
	}
	
	@Override
	protected void initCommandPanel()
	{
		commandPanel.setLayout(new GridLayout(1, 2, 10, 10));
		commandPanel.add(timerLabel);
		commandPanel.add(questionLabel);
	}

	@Override
	public void wrongChoice(int i){}

	@Override
	public void disableExcessButtons(){}

	@Override
	public void setAllFonts(Font font)
	{
		timerLabel.setFont(font);
		questionLabel.setFont(font);
		textField.setFont(font);
		pauseButton.setFont(font);
	}

	@Override
	public void refreshColors()
	{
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
		// Removed first, so calling this more than once leaves one mouse listener on the pause
		// button.
		pauseButton.removeMouseListener(Program.bbListener);
		pauseButton.addMouseListener(Program.bbListener);
	}

	@Override
	public void setLabels()
	{
		if(Program.properties.getProperty("kana", "hiragana").equals("hiragana"))
			questionLabel.setText(Kana.romajiLineToHiragana(vocab.getRomanization()));
		else
			questionLabel.setText(Kana.romajiLineToKatakana(vocab.getRomanization()));
	}

	@Override
	public void keyTyped(KeyEvent e) {}

	@Override
	public void keyPressed(KeyEvent e) {}

	@Override
	public void keyReleased(KeyEvent e)
	{
		JTextField text = (JTextField) e.getSource();
		if(text.getText().equalsIgnoreCase(vocab.getRomanization()))
		{
			correctInARow++;
			wrongInARow = 0;
			Pal.correctChoice(correctInARow);
			// The timer is left running, so the next tick counts down from the full time again.
			timeRemaining = time;
	  		timerLabel.setText(timeRemaining + " seconds.");
			renew(false);
			textField.setText("");
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The timer keeps firing after another game replaces this one, so it is stopped and
		// dropped on the first tick after Program.game changes.
		if(Program.game != this)
		{
			timer.stop();
			timer = null;
		}
		else if(timeRemaining == 0)
		{
			correctInARow = 0;
			wrongInARow++;
			// A timeout counts as a wrong answer for the choice randomizer and resets the correct
			// streak.
			randomizeChoices.wrongChoiceChosen();
			Pal.forceNextQuestion(wrongInARow, vocab.getRomanization());
			timeRemaining = time;
	  		timerLabel.setText(timeRemaining + " seconds.");
			renew(false);
			textField.setText("");
		}
		else
		{
			// Only reached while timeRemaining is above zero, so the count never goes below 0.
			timeRemaining--;
	  		timerLabel.setText(timeRemaining + " seconds.");
		}
	}
}
