/*
 * Quiz that shows one kana, in the script named by the kana property (hiragana unless set
 * otherwise), and asks the player to click its romanization among the grid buttons.
 */
import java.awt.GridLayout;

public class KanaClickRomaji extends KanaGame {

	public KanaClickRomaji(){
	}
	
	public KanaClickRomaji( int numOfRows ){
		super(numOfRows);
	}
	
	protected void initCommandPanel(){
		commandPanel.setLayout(new GridLayout(1, 1, 10, 10));
		commandPanel.add(questionLabel);
	}
	
	public void wrongChoice( int buttonClicked ){
		// With chances at 3, misses 3, 6 and 9 reveal the answer and load a new question, while
		// misses 1 and 2 let the player retry.
		if( wrongInARow % chances == 0 ){
			Pal.forceNextQuestion(wrongInARow, kana.romanization());
			renew(false);
		}else{
			randomizeChoices.wrongChoiceChosen();
			if( Program.properties.getProperty("kana", "hiragana").equals("hiragana") )
				Pal.wrongChoice(wrongInARow, "\"" + displayedKana[buttonClicked].h + "\"");
			else
				Pal.wrongChoice(wrongInARow, "\"" + displayedKana[buttonClicked].k + "\"");
		}
	}
	
	public void setLabels(){
		for( int i = 0; i < numOfDisplayedChoices; i++){
			buttons[i].setText(displayedKana[i].romanization());
		}
		if( Program.properties.getProperty("kana", "hiragana").equals("hiragana") )
			questionLabel.setText(kana.h);
		else
			questionLabel.setText(kana.k);
	}
}
