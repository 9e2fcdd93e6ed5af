/*
 * Quiz whose question shows a kana's romanization and phoneme, with kana on the buttons. Every
 * chances-th straight miss reveals the kana, in the script set by the kana property, and moves on.
 * Other misses report the clicked kana's phoneme.
 */
import java.awt.GridLayout;

public class KanaClickKana extends KanaGame {

	public KanaClickKana(){
	}
	
	public KanaClickKana( int numOfRows ){
		super(numOfRows);
	}
	
	protected void initCommandPanel(){
		commandPanel.setLayout(new GridLayout(1, 1, 10, 10));
		commandPanel.add(questionLabel);
	}
	
	public void wrongChoice( int buttonClicked ){
		if( wrongInARow % chances == 0 ){
			String answer;
			if( Program.properties.getProperty("kana", "hiragana").equals("hiragana") )
				answer = kana.h;
			else
				answer = kana.k;
			Pal.forceNextQuestion(wrongInARow, answer);
			renew(false);
		}else{
			randomizeChoices.wrongChoiceChosen();
			Pal.wrongChoice(wrongInARow, displayedKana[buttonClicked].phoneme());
		}
	}
	
	public void setLabels(){
		super.setLabels();
		questionLabel.setText(kana.romanization() +"  "+ kana.phoneme());
	}
}
