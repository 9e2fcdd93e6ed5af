/*
 * Practice grid with no question: clicking a button only passes its kana to Pal.say, without
 * touching the streak counters or starting a new round.
 */
import java.awt.GridLayout;

public class KanaPractice extends KanaGame {

	public KanaPractice(){
	}
	
	public KanaPractice( int numOfRows ){
		super(numOfRows);
	}

	protected void initCommandPanel() {
		commandPanel.setLayout(new GridLayout(1, 1, 10, 10));
	}

	public void wrongChoice( int buttonClicked ){
	}
	
	public void choiceSelected( int buttonClicked ){
		Pal.say(displayedKana[buttonClicked]);
	}
	
}
