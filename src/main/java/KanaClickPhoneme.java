/**
 * Variant of the romaji quiz that labels the buttons with phonemes instead of romanizations. It
 * does not call the parent setLabels. With the inherited chances of 3, the third straight miss
 * reveals the phoneme and loads a new round. Earlier misses quote the wrongly picked kana.
 */
public class KanaClickPhoneme extends KanaClickRomaji {

	public KanaClickPhoneme( int rows ){
		super(rows);
	}
	
	public void setLabels(){
		for( int i = 0; i < numOfDisplayedChoices; i++){
			buttons[i].setText(displayedKana[i].phoneme());
		}
		if( Program.properties.getProperty("kana", "hiragana").equals("hiragana") )
			questionLabel.setText(kana.h);
		else
			questionLabel.setText(kana.k);
	}

	public void wrongChoice( int buttonClicked ){
		if( wrongInARow % chances == 0 ){
			Pal.forceNextQuestion(wrongInARow, kana.phoneme());
			renew(false);
		}else{
			randomizeChoices.wrongChoiceChosen();
			if( Program.properties.getProperty("kana", "hiragana").equals("hiragana") )
				Pal.wrongChoice(wrongInARow, "\"" + displayedKana[buttonClicked].h + "\"");
			else
				Pal.wrongChoice(wrongInARow, "\"" + displayedKana[buttonClicked].k + "\"");
		}
	}
}
