import java.util.LinkedList;
import java.util.Random;

import javax.swing.JOptionPane;

/**
 * A class to facilitate the random choosing of Objects. Can store x
 * number of objects (aka choices) and randomly selects 1. 
 */
public class RandomizeChoices {
	private int numOfChoices;
	private static Random rand = new Random();
	private Object[] currentChoices; 
	private Object choice;
	private LinkedList<Object> choicesThisRound;
	private Object[] copyOfChoices;

	/**
	 * Default constructor should not be used. 
	 */
	public RandomizeChoices() {
		System.err.println("Default Constructor in RandomizeChoices should not be used");
	}

	/**
	 * Desired constructor
	 * 
	 * @param allChoices - all choices to choose from as an array of Objects
	 * @param numOfChoices - number of Objects to select from 
	 */
	public RandomizeChoices(Object[] allChoices, int numOfChoices) {
		if(allChoices.length < numOfChoices){  
			JOptionPane.showMessageDialog(null, "This program has performed an illegal operation " +
					"and must now close. Thank you, come again", "Error- sorry, select more vocab...",JOptionPane.ERROR_MESSAGE);
			System.err.println("allChoices not long enough. Now Exiting");
			System.exit(1);
		}
		else{
			copyOfChoices = allChoices;

			choicesThisRound = new LinkedList<Object>();
			this.numOfChoices = numOfChoices; 
			currentChoices = new Object[numOfChoices];
			newRound(0);
			// A new pool starts a round of its size in the score window; its later rounds are
			// counted there by newChoice.
			Program.scoreWindow.newRound(allChoices.length);
			Program.scoreWindow.refreshLabels();
		}	
	}

	/**
	 * Returns all current choices
	 * 
	 * @return an Object[] filled with the current options
	 */
	public Object[] getCurrentChoices() {
		return currentChoices;
	}

	/**
	 * Creates new Choices from the choice array that was passed along when 
	 * constructed. There is no checking in place to make sure the selected 
	 * choice did not occur in the immediately previous set of choices.  
	 * 
	 * @param numInARow - the total number of times the same object appears in a row
	 * @return currentChoices - choices selected to choose from this round
	 */
	public Object[] getNewChoices(int numInARow) {
		if (choicesThisRound.isEmpty()) {
			newRound(numInARow);
		}
		choice = choicesThisRound.removeFirst();
		reconstructCurrentChoices();
		return currentChoices;		
	}

	/**
	 * Returns the current choice (singular), not all the choices this round. 
	 * 
	 * @return the Object selected as the current choice
	 */
	public Object getChoice() {
		return choice;
	}

	/**
	 * Returns the total number of all choices. Use this if you want to pull more
	 * choices from the initial list, but want to make sure you dont go out of bounds.
	 * 
	 * @return Returns the length of the array passed when object was constructed
	 */
	public int getLengthOfAllChoices() {
		return copyOfChoices.length;
	}



	/**
	 * Should be called when new round begins.    
	 * 
	 * @param numInARow  same as getNewChoices
	 */
	private void newRound(int numInARow){
		Pal.newRound(numInARow);
		choicesThisRound.clear();
		randomize(copyOfChoices);
		for(int i = 0; i < copyOfChoices.length; i++) {
			choicesThisRound.add(copyOfChoices[i]);
		}

	}

	/**
	 * Used whenever the wrong choice has been selected. Adds wrong 
	 * choice back into the game when selected incorrectly. 
	 * You cannot add Choice consecutively. 
	 */
	public void wrongChoiceChosen(){
		if (choicesThisRound.isEmpty()) {
			choicesThisRound.addLast(choice);
		}
		else if (!choice.equals(choicesThisRound.getLast())) {
			choicesThisRound.addLast(choice);
		}
	}

	/**
	 * Reconstructs currentChoices so that path to the corresponding choice is randomized.
	 * Example: If numofChoices = 3 the aka Object[] currentChoices = 
	 * {A,B,choice} once this method it called the new choices might be  
	 * re-positioned to {A,choice,B}. 
	 */
	private void reconstructCurrentChoices() {
		//Scramble array before choosing nextNum 
		for(int i = 0; i < numOfChoices; i++) {
			int r = rand.nextInt(copyOfChoices.length);
			Object temp = copyOfChoices[i];
			copyOfChoices[i] = copyOfChoices[r];
			copyOfChoices[r] = temp;
		}

		//copy shuffled array into a current choices array
		for(int i = 0; i < numOfChoices; i++ ){
			currentChoices[i] = copyOfChoices[i];
		}

		//Make sure element 'choice' is in currentChoices, but randomly placed.
		boolean indexIsPresent = false;
		for(int i = 0; i < numOfChoices; i++){
			if(choice.equals(currentChoices[i])){
				indexIsPresent = true;
			}
		}
		if(!indexIsPresent){
			currentChoices[rand.nextInt(numOfChoices)] = choice;
		}
	}

	/**
	 * A randomize method similar to above, where numOfChoices do not have to be defined. 
	 * However, this does not allow you to limit results, eg get 3 choices from 7 word options. 
	 * 
	 * @param array an array of Objects.
	 */
	public static void randomize(Object[] array){
		for(int i = 0; i < array.length; i++) {
			int index = rand.nextInt(array.length);
			Object temp = array[i];
			array[i] = array[index];
			array[index] = temp;
		}

	}

}
