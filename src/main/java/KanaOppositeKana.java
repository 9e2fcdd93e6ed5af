/*
 * Quiz that shows a kana in the script chosen by the kana property and asks for the same kana in
 * the other script. Hiragana questions get katakana buttons, and katakana questions get hiragana
 * buttons.
 */
import java.awt.GridLayout;

public class KanaOppositeKana extends KanaGame {

	public KanaOppositeKana() {
	}
	
	public KanaOppositeKana( int numOfRows ){
		super(numOfRows);
	}

	protected void initCommandPanel() {
		commandPanel.setLayout(new GridLayout(1, 1, 10, 10));
		commandPanel.add(questionLabel);
	}

	public void wrongChoice(int buttonClicked) {
		// On each chances-th miss, the answer is revealed in the opposite script to match the
		// buttons before a new round. Other misses quote the clicked kana in the question's
		// script.
		if( wrongInARow % chances == 0 ){
			String answer;
			if( Program.properties.getProperty("kana", "hiragana").equals("hiragana") )
				answer = kana.k;
			else
				answer = kana.h;
			Pal.forceNextQuestion(wrongInARow, answer);
			renew(false);
		}else{
			randomizeChoices.wrongChoiceChosen();
			if( Program.properties.getProperty("kana", "hiragana").equals("hiragana") )
				Pal.wrongChoice(wrongInARow, "\"" + displayedKana[buttonClicked].h + "\"");
			else
				Pal.wrongChoice(wrongInARow, "\"" + displayedKana[buttonClicked].k + "\"");
		}
	}

	public void setLabels() {
		if( Program.properties.getProperty("kana", "hiragana").equals("hiragana") ){
			questionLabel.setText(kana.h);
			for( int i = 0; i < numOfDisplayedChoices; i++)
				buttons[i].setText(displayedKana[i].k);
		}else{
			questionLabel.setText(kana.k);
			for( int i = 0; i < numOfDisplayedChoices; i++)
				buttons[i].setText(displayedKana[i].h);
		}
	}
	
}
